package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The NTP panel: the same address for both servers is refused with its message, distinct ones are written. */
class NtpPanelTest
{
    @Test
    void refusesTheSameServerTwiceAndWritesDistinctServers() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelNTPSettings ntp = ApplianceWindowTest.panel(controller, JPanelNTPSettings.class);
        boolean[] applied = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            controller.setActivePanel(ntp);
            ntp.enableCheckBox.setSelected(true);
            ntp.pollIntervalField.setText("30");
            ntp.primaryServerField.setText("10.0.0.1");
            ntp.secondaryServerField.setText("10.0.0.1");
            ntp.setIsModified(true);
        });
        SwingUtilities.invokeLater(() -> applied[0] = ntp.onApply());
        ToolsTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> {
            ntp.secondaryServerField.setText("10.0.0.2");
            ntp.setIsModified(true);
            applied[1] = ntp.onApply();
        });
        try
        {
            assertFalse(applied[0]);
            assertTrue(applied[1]);
            assertEquals("10.0.0.2", String.valueOf(appliance.get("")));
        }
        finally
        {
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
