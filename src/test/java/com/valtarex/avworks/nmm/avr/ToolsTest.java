package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import appliance.ApplianceStandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The tools of the appliance window, as its tool buttons call the controller. */
class ToolsTest
{
    /** Waits for an option pane shown over the window (or a window it owns) and answers it. */
    static void answer(Window owner, Object value) throws InterruptedException
    {
        for (int tries = 0; tries < 100; tries++)
        {
            for (Window window : Window.getWindows())
            {
                Window above = window.getOwner();
                while (above != null && above != owner)
                    above = above.getOwner();
                JOptionPane pane = window.isShowing() && above == owner ? find(window, JOptionPane.class, any -> true) : null;
                if (pane != null)
                {
                    pane.setValue(value);
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no option pane shown");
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

    @Test
    void rebootAsksAndThenRebootsTheAppliance() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        int boots = appliance.getBootCount();
        Thread action = new Thread(() -> controller.rebootAction(null));
        action.start();
        answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.YES_OPTION));
        action.join(10000);
        for (int tries = 0; tries < 100 && appliance.getBootCount() == boots; tries++)
            Thread.sleep(100);
        assertEquals(boots + 1, appliance.getBootCount());
    }

    /** Waits for the file dialog, enters the path and presses OK. */
    static void choose(File file) throws Exception
    {
        for (int tries = 0; tries < 100; tries++)
        {
            for (Window window : Window.getWindows())
            {
                if (window instanceof JDialogFileSelection && window.isShowing())
                {
                    JDialogFileSelection dialog = (JDialogFileSelection) window;
                    SwingUtilities.invokeLater(() -> {
                        dialog.fileField.setText(file.getPath());
                        dialog.okActionPerformed();
                    });
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no file dialog shown");
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException
    {
        for (int tries = 0; tries < 300 && !done.getAsBoolean(); tries++)
            Thread.sleep(100);
    }

    @Test
    void theConfigurationFileIsRestoredFromALocalFile() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        File restored = File.createTempFile("config", ".cfg");
        Files.write(restored.toPath(), "appliance configuration".getBytes());

        SwingUtilities.invokeLater(() -> controller.readConfigFileAction(null));
        choose(restored);
        answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.YES_OPTION));
        waitFor(() -> appliance.readFile("") != null);
        assertArrayEquals(Files.readAllBytes(restored.toPath()), appliance.readFile(""));
        restored.delete();
    }
}
