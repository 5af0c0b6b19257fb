/*
 * Checks AvrSnmpHelper's table reads, value reads and writes over an AsmpConnection against the
 * ApplianceStandIn that answers at the connection's address. connect() opens a fresh connection
 * before each test. restore() puts back the instances the tests change and closes the session
 * afterwards, so the tests don't rely on their order. Each test changes the appliance on one side,
 * through the helper or directly with ApplianceStandIn.set, and reads the result back on the
 * other.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.services.AVWorksService;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.lib.gui.renderers.NameValue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Reads and writes of the appliance through AvrSnmpHelper, against the appliance stand-in. */
class AvrSnmpHelperTest
{
    private AsmpConnection connection;
    /**
     * The object behind the connection's address; tests set its MIB directly to prepare what the
     * helper reads, or read it to check what the helper wrote.
     */
    private ApplianceStandIn appliance;

    @BeforeEach
    void connect() throws Exception
    {
        AVWorksService.start();
        String address = AppliancesDb.getApplianceInfo(3).getAddress();
        appliance = ApplianceStandIn.at(address);
        connection = new AsmpConnection();
        // openConnection must report 1 here, so no test goes on with a connection that did not
        // open.
        assertEquals(1, connection.openConnection(address, null, null, false));
    }

    @AfterEach
    void restore() throws Exception
    {
        // The String goes back into one instance. Integer 6, which ApplianceStandIn.set treats as
        // RowStatus destroy, removes a row a test may have added, so the next test's row counts
        // start from the same MIB.
        appliance.set(new String[] { ".2", ".3" }, new Object[] { "2", Integer.valueOf(6) });
        connection.closeAsmpSession();
    }

    @Test
    void tableReadsFollowTheRowsTheApplianceHolds() throws Exception
    {
        // Each read walks the rows the appliance holds at that moment: two server rows to begin
        // with, three after one more row is written, two again after that row is destroyed.
        AvrServerInfo[] servers = AvrSnmpHelper.getServerInfo(connection);
        assertEquals(2, servers.length);
        AvrSnmpHelper.set(connection, new Object[] { "" }, new Object[] { "3" }, "3");
        assertEquals(3, AvrSnmpHelper.getServerInfo(connection).length);
        assertEquals(3, AvrSnmpHelper.getRipInfo(connection).length);
        // For ApplianceStandIn, Integer 6 is RowStatus destroy, which drops every instance of that
        // row's index in its table, so the server read is back to two.
        AvrSnmpHelper.set(connection, new Object[] { "" }, new Object[] { Integer.valueOf(6) }, "3");
        assertEquals(2, AvrSnmpHelper.getServerInfo(connection).length);
    }

    @Test
    void anEnumeratedIntegerComesAsItsNameAndValueAndIsWrittenAsItsValue() throws Exception
    {
        // The instance is set directly, so the read below has a known number to show.
        appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
        InterfaceValueObject value = AvrSnmpHelper.getValues(connection, new Object[] { "" })[0];
        // The helper turns the enumerated integer into a NameValue, a name with its number, while
        // getInteger still gives the plain number 1.
        assertTrue(value.getValue() instanceof NameValue);
        assertEquals(Integer.valueOf(1), value.getInteger());
        // Writing a NameValue stores only its number: the appliance then holds Integer 3.
        AvrSnmpHelper.set(connection, new Object[] { "" }, new Object[] { new NameValue("", Integer.valueOf(3)) });
        assertEquals(Integer.valueOf(3), appliance.get(""));
        // restore() does not put this instance back, so the test resets it itself.
        appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
    }

    @Test
    void aValueThatIsNoNumberOrAClosedSessionFailsTheRequest() throws Exception
    {
        // "x" can't be read as a number, so both table reads fail with ExceptionAsmpRequestFailed
        // instead of returning rows; restore() later writes "2" back.
        appliance.set(new String[] { ".2" }, new Object[] { "x" });
        assertThrows(ExceptionAsmpRequestFailed.class, () -> AvrSnmpHelper.getServerInfo(connection));
        assertThrows(ExceptionAsmpRequestFailed.class, () -> AvrSnmpHelper.getRipInfo(connection));
        // Once the session is closed, even a plain value read fails with the same exception.
        connection.closeAsmpSession();
        assertThrows(ExceptionAsmpRequestFailed.class,
            () -> AvrSnmpHelper.getValues(connection, new Object[] { "" }));
    }
}
