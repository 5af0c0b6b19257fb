/*
 * Walks the Users panel from load to add and delete, checking both the panel and the
 * ApplianceStandIn. Loading must show Admin as the only appliance administrator. A user added
 * through the Add dialog and applied must appear as avrUser.name.3 on the appliance. Deleting the
 * first row is answered with OK and must leave Admin in place. Deleting the added user and
 * applying removes it from both. done carries results out of the Swing tasks.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The Users panel of the appliance window: the appliance's users, one added and one deleted on the appliance;
 *  the last appliance administrator can't be deleted. */
class UsersPanelTest
{
    @Test
    void listsAddsAndDeletesUsersButNotTheLastAdministrator() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        JPanelUsersSettings panel = ApplianceWindowTest.panel(controller, JPanelUsersSettings.class);
        boolean[] done = new boolean[2];
        // onSetActive runs on the event thread and reports whether the users were loaded.
        SwingUtilities.invokeAndWait(() -> done[0] = panel.onSetActive());
        assertTrue(done[0]);
        assertTrue(panel.userExists("Admin"));
        assertFalse(panel.userExists("operator"));
        assertEquals(1, panel.getApplianceAdministratorCount());

        JButton add = ApplianceWindowTest.find(panel, JButton.class, b -> "Add...".equals(b.getText()));
        SwingUtilities.invokeAndWait(() -> controller.setActivePanel(panel));
        // invokeLater so the click can open the Add dialog without blocking the test thread, which
        // waits for it to show and then types into it.
        SwingUtilities.invokeLater(add::doClick);
        JDialogAddUser[] dialog = new JDialogAddUser[1];
        // The assignment inside the lambda keeps the dialog found by the poll that succeeded.
        ApplianceWindowTest.waitFor(() -> (dialog[0] = ApplianceWindowTest.shown(JDialogAddUser.class)) != null);
        ApplianceWindowTest.type(dialog[0].userNameField, "operator");
        ApplianceWindowTest.type(dialog[0].passwordField, "Secret12");
        ApplianceWindowTest.type(dialog[0].confirmPasswordField, "Secret12");
        SwingUtilities.invokeAndWait(dialog[0].okButton::doClick);
        // applyValues must succeed; the new user then appears both in the panel and on the
        // appliance.
        SwingUtilities.invokeAndWait(() -> done[1] = panel.applyValues());
        assertTrue(done[1]);
        assertTrue(panel.userExists("operator"));
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        assertEquals("operator", String.valueOf(appliance.get("avrUser.name.3")));

        JTable table = ApplianceWindowTest.find(panel, JTable.class, c -> true);
        JButton delete = ApplianceWindowTest.find(panel, JButton.class, b -> "Delete".equals(b.getText()));
        SwingUtilities.invokeAndWait(() -> {
            controller.setActivePanel(panel);
            table.setRowSelectionInterval(0, 0);
        });
        SwingUtilities.invokeLater(delete::doClick);
        // This deletion is met with a message answered with OK, and Admin must still exist
        // afterwards: the last appliance administrator is kept.
        ApplianceWindowTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> {
            done[0] = panel.userExists("Admin");
            // Row 2 is the user added above, which the assertions after the next apply expect to
            // be gone.
            table.setRowSelectionInterval(2, 2);
        });
        assertTrue(done[0]);
        SwingUtilities.invokeLater(delete::doClick);
        // This deletion asks for Yes; applyValues below carries it to the panel and the appliance.
        ApplianceWindowTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.YES_OPTION));
        SwingUtilities.invokeAndWait(() -> done[1] = panel.applyValues());
        assertTrue(done[1]);
        assertFalse(panel.userExists("operator"));
        // ApplianceStandIn.get gives null for a name no longer in its MIB, so the added user's
        // name instance was removed.
        assertEquals(null, appliance.get("avrUser.name.3"));
        controller.closeAmp();
    }
}
