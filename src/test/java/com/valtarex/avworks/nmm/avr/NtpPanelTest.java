/*
 * Drives the NTP panel through the window. With NTP enabled, a poll interval of 30, and the same
 * address as primary and secondary server, Apply must be refused with one message and nothing
 * written. After the secondary is changed, Apply must write it to the ApplianceStandIn at the
 * window's address. The finally block resets the checked instance and closes the window.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import appliance.ApplianceStandIn;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The NTP panel, typed into and applied in the window: the same address for both servers is refused with one
 *  message, distinct ones are written. */
class NtpPanelTest
{
    @Test
    void refusesTheSameServerTwiceAndWritesDistinctServers() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelNTPSettings ntp = ApplianceWindowTest.panel(controller, JPanelNTPSettings.class);
        JButton apply = ApplianceWindowTest.find(controller.getMainFrame(), JButton.class, b -> "Apply".equals(b.getText()));
        // Activating the panel and ticking its checkbox run together on the event thread, before
        // any typing.
        SwingUtilities.invokeAndWait(() -> {
            controller.setActivePanel(ntp);
            ntp.enableCheckBox.setSelected(true);
        });
        ApplianceWindowTest.type(ntp.pollIntervalField, "30");
        ApplianceWindowTest.type(ntp.primaryServerField, "10.0.0.1");
        ApplianceWindowTest.type(ntp.secondaryServerField, "10.0.0.1");
        // invokeLater keeps the modal refusal message from blocking the test thread, which answers
        // it with OK.
        SwingUtilities.invokeLater(apply::doClick);
        ApplianceWindowTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
        // Gives any further message half a second to appear; none may be showing.
        Thread.sleep(500);
        try
        {
            assertNull(ApplianceWindowTest.shownPane(controller.getMainFrame()));
            assertNotEquals("10.0.0.1", String.valueOf(appliance.get("")));
            ApplianceWindowTest.type(ntp.secondaryServerField, "10.0.0.2");
            SwingUtilities.invokeLater(apply::doClick);
            // The write follows the queued click on the event thread, so the appliance is polled
            // for it.
            ApplianceWindowTest.waitFor(() -> "10.0.0.2".equals(String.valueOf(appliance.get(""))));
            assertEquals("10.0.0.2", String.valueOf(appliance.get("")));
        }
        finally
        {
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
