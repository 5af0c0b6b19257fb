/*
 * Works the Sessions panel's controls on the event thread and checks what applyValues reports and
 * what reaches the ApplianceStandIn. The flags array carries results out of the Swing tasks: [0]
 * is the apply with a timeout of 500, [1] the apply with a timeout of 15, and [2] whether any
 * encryption box stayed selected after all were cleared. The first apply must fail once its
 * message is answered; the second must succeed and write to the appliance.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The Sessions panel: the last encryption level stays selected, a timeout out of range is refused with its
 *  message, valid settings are written. */
class SessionsPanelTest
{
    @Test
    void keepsAnEncryptionLevelRefusesABadTimeoutAndWritesTheSettings() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelSessionsSettings sessions = ApplianceWindowTest.panel(controller, JPanelSessionsSettings.class);
        boolean[] applied = new boolean[3];
        SwingUtilities.invokeAndWait(() -> {
            controller.setActivePanel(sessions);
            // Clearing every box in turn must still leave one selected, which the OR into
            // applied[2] records.
            for (JCheckBox box : sessions.encryptionCheckBoxes)
            {
                box.setSelected(false);
                applied[2] |= box.isSelected();
            }
            sessions.timeoutField.setText("500");
        });
        // invokeLater because the refused timeout shows a modal message, answered with OK below.
        SwingUtilities.invokeLater(() -> applied[0] = sessions.applyValues());
        ApplianceWindowTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> {
            sessions.timeoutField.setText("15");
            // With the share mode on and its fourth option chosen, a timeout of 15 must be
            // accepted, after which the appliance holds Integer 2.
            sessions.shareModeToggle.setSelected(true);
            sessions.fourthShareOption.setSelected(true);
            applied[1] = sessions.applyValues();
        });
        try
        {
            assertTrue(applied[2]);
            assertFalse(applied[0]);
            assertTrue(applied[1]);
            assertEquals(Integer.valueOf(2), appliance.get(""));
        }
        finally
        {
            // Resets the checked instance to 1 and closes the window whether or not an assertion
            // failed.
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
