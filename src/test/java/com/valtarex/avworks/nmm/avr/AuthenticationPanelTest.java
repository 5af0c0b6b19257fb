package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.avr.authentication.AvrAuthSettingsPanelController;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The authentication panel: a setting switched is written to the appliance (yes 1, no 2). */
class AuthenticationPanelTest
{
    @Test
    void anAuthenticationSettingSwitchedIsWritten() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        AvrAuthSettingsPanelController panel = ApplianceWindowTest.panel(controller, AvrAuthSettingsPanelController.class);
        boolean[] done = new boolean[3];
        SwingUtilities.invokeAndWait(() -> {
            done[0] = panel.onSetActive();
            JCheckBox box = ToolsTest.find(panel, JCheckBox.class, JCheckBox::isEnabled);
            box.setSelected(!box.isSelected());
            done[2] = box.isSelected();
            done[1] = panel.onApply();
        });
        try
        {
            assertTrue(done[0] && done[1]);
            assertEquals(Integer.valueOf(done[2] ? 1 : 2), appliance.get(""));
        }
        finally
        {
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
