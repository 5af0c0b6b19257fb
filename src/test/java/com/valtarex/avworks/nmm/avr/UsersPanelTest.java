package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.common.PanelTreePathPair;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The Users panel of the appliance window: the appliance's users, an added user written to it. */
class UsersPanelTest
{
    @Test
    void listsTheAppliancesUsersAndWritesAnAddedOne() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        JPanelUsersSettings users = null;
        for (Object item : controller.getPanelList())
        {
            if (((PanelTreePathPair) item).getPanel() instanceof JPanelUsersSettings)
                users = (JPanelUsersSettings) ((PanelTreePathPair) item).getPanel();
        }
        JPanelUsersSettings panel = users;
        boolean[] done = new boolean[2];
        SwingUtilities.invokeAndWait(() -> done[0] = panel.onSetActive());
        assertTrue(done[0]);
        assertTrue(panel.userExists("Admin"));
        assertFalse(panel.userExists("operator"));
        assertEquals(1, panel.getApplianceAdministratorCount());

        JPanelUsersSettings.User user = panel.new User();
        user.setUserName("operator");
        user.setPassword("secret");
        panel.addToAddUserList(user);
        SwingUtilities.invokeAndWait(() -> done[1] = panel.applyValues());
        assertTrue(done[1]);
        assertTrue(panel.userExists("operator"));
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        assertEquals("operator", String.valueOf(appliance.get("avrUser.name.3")));

        appliance.set(new String[] { "avrUser.status.3" }, new Object[] { Integer.valueOf(6) });
        controller.closeAmp();
    }
}
