/*
 * Opens the appliance window and finds its status panel. Waits until the session table lists two
 * rows, selects the first and disconnects it, answering the confirmation with Yes. The
 * ApplianceStandIn instance must then read "2", and the finally block puts "1" back.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import appliance.ApplianceStandIn;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The status panel of the appliance window: the appliance's sessions, a selected one disconnected. */
class StatusPanelTest
{
    @Test
    void listsTheSessionsAndDisconnectsTheSelectedOne() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        JPanelStatusAvr status = null;
        // Keeps the last JPanelStatusAvr among the content pane's direct children; status stays
        // null if there is none.
        for (Component part : controller.getMainFrame().getContentPane().getComponents())
        {
            if (part instanceof JPanelStatusAvr)
                status = (JPanelStatusAvr) part;
        }
        // status is reassigned in the loop, so the lambdas below need this copy, which never is.
        JPanelStatusAvr panel = status;
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        // The count is polled before it is asserted, as the rows may arrive after the window
        // opens.
        ApplianceWindowTest.waitFor(() -> panel.table.getRowCount() == 2);
        assertEquals(2, panel.table.getRowCount());

        SwingUtilities.invokeAndWait(() -> panel.table.setRowSelectionInterval(0, 0));
        // invokeLater because the disconnect asks for confirmation in a modal dialog that the test
        // thread answers.
        SwingUtilities.invokeLater(panel::disconnectActionPerformed);
        ApplianceWindowTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.YES_OPTION));
        ApplianceWindowTest.waitFor(() -> "2".equals(String.valueOf(appliance.get(".1"))));
        try
        {
            assertEquals("2", String.valueOf(appliance.get(".1")));
        }
        finally
        {
            appliance.set(new String[] { ".1" }, new Object[] { "1" });
            controller.closeAmp();
        }
    }
}
