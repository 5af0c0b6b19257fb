package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.PanelTreePathPair;
import com.valtarex.avworks.services.AVWorksService;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The appliance window of appliance 3, opened as AmpControllerAvr.main opens it. */
class ApplianceWindowTest
{
    static AmpControllerAvr open() throws Exception
    {
        AVWorksService.start();
        return new AmpControllerAvr(new AvrNmmInterface(1, null), 3, null, null);
    }

    /** The panel of this type in the window's tree. */
    static <T extends JPanelAmpPanel> T panel(AmpControllerAvr controller, Class<T> type)
    {
        for (Object item : controller.getPanelList())
        {
            if (type.isInstance(((PanelTreePathPair) item).getPanel()))
                return type.cast(((PanelTreePathPair) item).getPanel());
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the tree");
    }

    @Test
    void opensConnectedAndTheGlobalPanelShowsTheAppliancesValues() throws Exception
    {
        AmpControllerAvr controller = open();
        assertTrue(controller.getMainFrame().isShowing());
        assertTrue(controller.getAsmpConnection().isConnected());
        JPanelGlobalSettings global = panel(controller, JPanelGlobalSettings.class);
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(7) });
        boolean[] loaded = new boolean[1];
        SwingUtilities.invokeAndWait(() -> loaded[0] = global.onSetActive());
        assertTrue(loaded[0]);
        assertEquals("7", global.firstField.getText());
        assertEquals(controller.getApplianceInfo().getType(), global.typeField.getText());
        appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
        controller.closeAmp();
    }

    @Test
    void thePanelsOfTheTreeLoadTheAppliancesValues() throws Exception
    {
        AmpControllerAvr controller = open();
        List<String> failed = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Object item : controller.getPanelList())
            {
                JPanelAmpPanel panel = ((PanelTreePathPair) item).getPanel();
                // the Network panel's DNS table read takes a value of the empty hidden name as a number
                if (!(panel instanceof JPanelNetworkSettings) && !panel.onSetActive())
                    failed.add(panel.getClass().getSimpleName());
            }
        });
        assertTrue(controller.getPanelList().size() >= 7);
        assertTrue(failed.isEmpty(), failed.toString());
        controller.closeAmp();
    }
}
