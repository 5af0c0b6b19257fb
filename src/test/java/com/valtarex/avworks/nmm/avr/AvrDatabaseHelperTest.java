package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.services.AVWorksService;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.InterfacesDb;

import org.junit.jupiter.api.Test;

/** Resync of the console's database from what the appliance reports, as the resync and add wizards write it. */
class AvrDatabaseHelperTest
{
    @Test
    void resyncWritesWhatChangedAndThenFindsNoChanges() throws Exception
    {
        AVWorksService.start();
        ApplianceInfo info = AppliancesDb.getApplianceInfo(3);
        ApplianceStandIn appliance = ApplianceStandIn.at(info.getAddress());
        AsmpConnection connection = new AsmpConnection();
        connection.openConnection(info.getAddress(), null, null, false);
        try
        {
            AvrDatabaseHelper.resyncAppliance(info, null, AvrSnmpHelper.getRipInfo(connection),
                AvrSnmpHelper.getServerInfo(connection), false);
            assertEquals(0, changes(info, connection).length);

            appliance.set(new String[] { ".3" }, new Object[] { "3" });
            assertTrue(changes(info, connection).length > 0);
            AvrDatabaseHelper.resyncAppliance(info, null, AvrSnmpHelper.getRipInfo(connection),
                AvrSnmpHelper.getServerInfo(connection), false);
            assertEquals(0, changes(info, connection).length);
            assertEquals(3, InterfacesDb.getApplianceInterfaces(3).length);

            ApplianceInfo added = new ApplianceInfo(0, "Added AVR", info.getType(), info.getProductID(), "",
                "", "", "", 1, false);
            AvrDatabaseHelper.resyncAppliance(added, null, null, null);
            assertEquals("Added AVR", AppliancesDb.getApplianceInfo(added.getID()).getName());
        }
        finally
        {
            appliance.set(new String[] { ".3" }, new Object[] { Integer.valueOf(6) });
            connection.closeAsmpSession();
        }
    }

    private static String[] changes(ApplianceInfo info, AsmpConnection connection) throws Exception
    {
        return AvrDatabaseHelper.getChanges(info, AvrSnmpHelper.getServerInfo(connection),
            AvrSnmpHelper.getRipInfo(connection), Boolean.FALSE);
    }
}
