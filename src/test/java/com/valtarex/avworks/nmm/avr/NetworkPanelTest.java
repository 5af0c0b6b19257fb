package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.services.AVWorksEventBroadcaster;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.lib.gui.renderers.NameValue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The Network panel: a new IP address is written to the appliance and to the console's database. */
class NetworkPanelTest
{
    @Test
    void aNewAddressUpdatesTheConsoleDatabaseAndAnInvalidOneIsRefused() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        JPanelNetworkSettings network = ApplianceWindowTest.panel(controller, JPanelNetworkSettings.class);
        String address = controller.getIpAddress();
        List<Integer> events = new ArrayList<>();
        AVWorksEventBroadcaster.addListener((source, event) -> events.add(event), new int[0]);
        boolean[] applied = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            network.onSetActive();
            for (int i = 0; i < network.bootpCombo.getItemCount(); i++)
            {
                if (Integer.valueOf(1).equals(((NameValue) network.bootpCombo.getItemAt(i)).getValue()))
                    network.bootpCombo.setSelectedIndex(i);
            }
            network.netmaskField.setText("255.0.0.0");
            network.gatewayField.setText(address);
            network.ipField.setText("not an address");
            network.setIsModified(true);
        });
        SwingUtilities.invokeLater(() -> applied[0] = network.onApply());
        ToolsTest.answer(controller.getMainFrame(), Integer.valueOf(0));
        SwingUtilities.invokeAndWait(() -> {
            network.ipField.setText(address.substring(0, address.lastIndexOf('.')) + ".9");
            network.setIsModified(true);
            applied[1] = network.onApply();
        });
        try
        {
            assertFalse(applied[0]);
            assertTrue(applied[1]);
            assertEquals(network.ipField.getText(), AppliancesDb.getApplianceInfo(3).getAddress());
            assertFalse(events.isEmpty());
        }
        finally
        {
            AppliancesDb.setIPAddress(3, address);
            ApplianceStandIn.at(address).set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
