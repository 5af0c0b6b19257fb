package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.services.AVWorksService;
import com.valtarex.avworks.services.AppliancesDb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Reads and writes of the appliance through AvrSnmpHelper, against the appliance stand-in. */
class AvrSnmpHelperTest
{
    private AsmpConnection connection;
    private ApplianceStandIn appliance;

    @BeforeEach
    void connect() throws Exception
    {
        AVWorksService.start();
        String address = AppliancesDb.getApplianceInfo(3).getAddress();
        appliance = ApplianceStandIn.at(address);
        connection = new AsmpConnection();
        assertEquals(1, connection.openConnection(address, null, null, false));
    }

    @AfterEach
    void restore() throws Exception
    {
        appliance.set(new String[] { ".2", ".3" }, new Object[] { "2", Integer.valueOf(6) });
        connection.closeAsmpSession();
    }

    @Test
    void tableReadsFollowTheRowsTheApplianceHolds() throws Exception
    {
        AvrServerInfo[] servers = AvrSnmpHelper.getServerInfo(connection);
        assertEquals(2, servers.length);
        AvrSnmpHelper.set(connection, new Object[] { "" }, new Object[] { "3" }, "3");
        assertEquals(3, AvrSnmpHelper.getServerInfo(connection).length);
        assertEquals(3, AvrSnmpHelper.getRipInfo(connection).length);
        AvrSnmpHelper.set(connection, new Object[] { "" }, new Object[] { Integer.valueOf(6) }, "3");
        assertEquals(2, AvrSnmpHelper.getServerInfo(connection).length);
    }

    @Test
    void aValueThatIsNoNumberOrAClosedSessionFailsTheRequest() throws Exception
    {
        appliance.set(new String[] { ".2" }, new Object[] { "x" });
        assertThrows(ExceptionAsmpRequestFailed.class, () -> AvrSnmpHelper.getServerInfo(connection));
        assertThrows(ExceptionAsmpRequestFailed.class, () -> AvrSnmpHelper.getRipInfo(connection));
        connection.closeAsmpSession();
        assertThrows(ExceptionAsmpRequestFailed.class,
            () -> AvrSnmpHelper.getValues(connection, new Object[] { "" }));
    }
}
