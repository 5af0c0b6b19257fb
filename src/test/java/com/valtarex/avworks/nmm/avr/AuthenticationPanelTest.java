/*
 * Opens the appliance window, switches the first enabled authentication check box and presses
 * Apply, then checks that the appliance holds 1 for a selected box or 2 for a cleared one and
 * still answers over the window's connection.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.avr.authentication.AvrAuthSettingsPanelController;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The authentication panel: a setting switched and applied in the window is written to the appliance (yes 1, no 2),
 *  and the window stays connected. */
class AuthenticationPanelTest
{
    @Test
    void anAuthenticationSettingSwitchedIsWrittenAndTheWindowStaysConnected() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        AvrAuthSettingsPanelController panel = ApplianceWindowTest.panel(controller, AvrAuthSettingsPanelController.class);
        JButton apply = ApplianceWindowTest.find(controller.getMainFrame(), JButton.class, b -> "Apply".equals(b.getText()));
        boolean[] selected = new boolean[1];
        // Activation, click and apply run in order on the event thread and finish before the
        // assertions read the appliance.
        SwingUtilities.invokeAndWait(() -> {
            controller.setActivePanel(panel);
            // Only an enabled box is written by apply, so a disabled one would leave the appliance
            // unchanged.
            JCheckBox box = ApplianceWindowTest.find(panel, JCheckBox.class, JCheckBox::isEnabled);
            box.doClick();
            selected[0] = box.isSelected();
            apply.doClick();
        });
        try
        {
            assertEquals(Integer.valueOf(selected[0] ? 1 : 2), appliance.get(""));
            assertNotNull(AvrSnmpHelper.getValues(controller.getAsmpConnection(), new Object[] { "" })[0]);
        }
        finally
        {
            // Puts the value back to 1 and closes the window even when an assertion fails.
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
