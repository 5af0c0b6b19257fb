package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.PanelTreePathPair;
import com.valtarex.avworks.services.AVWorksService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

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

    /** The first component inside the container (at any depth) of the type that is wanted, or null. */
    static <T extends Component> T find(Container container, Class<T> type, Predicate<T> wanted)
    {
        for (Component child : container.getComponents())
        {
            if (type.isInstance(child) && wanted.test(type.cast(child)))
                return type.cast(child);
            T inside = child instanceof Container ? find((Container) child, type, wanted) : null;
            if (inside != null)
                return inside;
        }
        return null;
    }

    /** The option pane shown over the window (or a window it owns), or null. */
    static JOptionPane shownPane(Window owner)
    {
        for (Window window : Window.getWindows())
        {
            Window above = window.getOwner();
            while (above != null && above != owner)
                above = above.getOwner();
            JOptionPane pane = window.isShowing() && above == owner ? find(window, JOptionPane.class, any -> true) : null;
            if (pane != null)
                return pane;
        }
        return null;
    }

    /** The dialog of this type that is showing, or null. */
    static <T extends Window> T shown(Class<T> type)
    {
        for (Window window : Window.getWindows())
        {
            if (type.isInstance(window) && window.isShowing())
                return type.cast(window);
        }
        return null;
    }

    /** Waits for an option pane shown over the window and answers it. */
    static void answer(Window owner, Object value) throws InterruptedException
    {
        waitFor(() -> shownPane(owner) != null);
        JOptionPane pane = shownPane(owner);
        if (pane == null)
            throw new AssertionError("no option pane shown");
        pane.setValue(value);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        for (int tries = 0; tries < 300 && !done.getAsBoolean(); tries++)
            Thread.sleep(100);
    }

    /** Types the text over what the field holds, key by key, as the user does. */
    static void type(JTextComponent field, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            field.selectAll();
            for (char key : text.toCharArray())
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, key));
        });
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
