/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the SNMP helper (not the real framework). Gets,
 * sets and table walks go over the open management session to the in-process appliance stand-in; it also gives the MIB
 * enumerations as name/value pairs and reads files back from the appliance. */
package com.valtarex.avworks.nmm.common;

import appliance.ApplianceStandIn;
import com.valtarex.lib.gui.renderers.NameValue;

import java.util.List;

public class SnmpHelper
{
    protected SnmpHelper()
    {
    }

    public static InterfaceValueObject[] getValues(AsmpConnection connection, Object[] oids)
        throws ExceptionAsmpRequestFailed
    {
        return getValues(connection, oids, null);
    }

    /** Reads the objects, each of the table row index when one is given. */
    public static InterfaceValueObject[] getValues(AsmpConnection connection, Object[] oids, String index)
        throws ExceptionAsmpRequestFailed
    {
        ApplianceStandIn appliance = appliance(connection);
        InterfaceValueObject[] values = new InterfaceValueObject[oids.length];
        for (int i = 0; i < oids.length; i++)
            values[i] = read(appliance, instance(oids[i], index), i + 1);
        return values;
    }

    /** Walks a table: one row per instance of the first column, with the values of all columns of that row. */
    public static InterfaceValueObject[][] getTableValues(AsmpConnection connection, Object[] columns)
        throws ExceptionAsmpRequestFailed
    {
        ApplianceStandIn appliance = appliance(connection);
        String first = String.valueOf(columns[0]);
        List<String> instances = appliance.instancesOf(first);
        InterfaceValueObject[][] rows = new InterfaceValueObject[instances.size()][columns.length];
        for (int row = 0; row < rows.length; row++)
        {
            String index = instances.get(row).substring(first.length() + 1);
            for (int column = 0; column < columns.length; column++)
                rows[row][column] = read(appliance, instance(columns[column], index), column + 1);
        }
        return rows;
    }

    public static void set(AsmpConnection connection, Object[] oids, Object[] values) throws ExceptionAsmpRequestFailed
    {
        set(connection, oids, values, null);
    }

    /** Writes values[i] to oids[i] (of the table row index when one is given) in one request. */
    public static void set(AsmpConnection connection, Object[] oids, Object[] values, String index)
        throws ExceptionAsmpRequestFailed
    {
        ApplianceStandIn appliance = appliance(connection);
        String[] names = new String[oids.length];
        for (int i = 0; i < oids.length; i++)
            names[i] = instance(oids[i], index);
        int[] answer = appliance.set(names, values);
        if (answer[0] != ApplianceStandIn.NO_ERROR)
            throw new ExceptionSnmpRequestFailed(ApplianceStandIn.errorText(answer[0]) + " " + names[answer[1] - 1], answer[0], answer[1]);
    }

    /** The values of the OID's MIB enumeration as (text, Integer) pairs. */
    public static NameValue[] getMibEnumPairs(String oid)
    {
        MibEnumObject[] objects = MibEnum.getEnumObjectsForOID(oid);
        NameValue[] pairs = new NameValue[objects.length];
        for (int i = 0; i < objects.length; i++)
            pairs[i] = new NameValue(objects[i].getStrValue(), Integer.valueOf(objects[i].getValue()));
        return pairs;
    }

    /** Reads back the file the appliance keeps under this name. */
    public static byte[] receiveFile(AsmpSession session, String fileName) throws ExceptionAsmpRequestFailed
    {
        if (session == null)
            throw new ExceptionAsmpRequestFailed("no open session", 1);
        byte[] data = session.getAppliance().readFile(fileName);
        if (data == null)
            throw new ExceptionAsmpRequestFailed("the appliance has no file " + fileName, ApplianceStandIn.NO_SUCH_NAME);
        return data;
    }

    private static ApplianceStandIn appliance(AsmpConnection connection) throws ExceptionAsmpRequestFailed
    {
        AsmpSession session = connection == null ? null : connection.getAsmpSession();
        if (session == null)
            throw new ExceptionAsmpRequestFailed("no open session with the appliance", 1);
        return session.getAppliance();
    }

    private static InterfaceValueObject read(ApplianceStandIn appliance, String name, int position)
        throws ExceptionSnmpRequestFailed
    {
        Object value = appliance.get(name);
        if (value == null)
            throw new ExceptionSnmpRequestFailed(ApplianceStandIn.errorText(ApplianceStandIn.NO_SUCH_NAME) + " " + name,
                ApplianceStandIn.NO_SUCH_NAME, position);
        return new SnmpValueObject(name, value);
    }

    private static String instance(Object oid, String index)
    {
        String name = String.valueOf(oid);
        return index == null || index.length() == 0 ? name : ApplianceStandIn.instanceName(name, index);
    }
}
