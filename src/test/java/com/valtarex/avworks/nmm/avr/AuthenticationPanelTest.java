package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.avr.authentication.AvrAuthSettingsPanelController;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.PanelTreePathPair;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The authentication panel: a setting switched is written to the appliance (yes 1, no 2). */
class AuthenticationPanelTest
{
    static JCheckBox firstBox(Container container)
    {
        for (Component child : container.getComponents())
        {
            if (child instanceof JCheckBox && child.isEnabled())
                return (JCheckBox) child;
            JCheckBox box = child instanceof Container ? firstBox((Container) child) : null;
            if (box != null)
                return box;
        }
        return null;
    }

    static void switchAndApply(Class<?> type) throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelAmpPanel found = null;
        for (Object item : controller.getPanelList())
        {
            if (type.isInstance(((PanelTreePathPair) item).getPanel()))
                found = ((PanelTreePathPair) item).getPanel();
        }
        JPanelAmpPanel panel = found;
        boolean[] done = new boolean[3];
        SwingUtilities.invokeAndWait(() -> {
            done[0] = panel.onSetActive();
            JCheckBox box = firstBox(panel);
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

    @Test
    void anAuthenticationSettingSwitchedIsWritten() throws Exception
    {
        switchAndApply(AvrAuthSettingsPanelController.class);
    }
}
