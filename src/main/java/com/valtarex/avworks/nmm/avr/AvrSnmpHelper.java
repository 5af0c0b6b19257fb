package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.AsmpSession;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.MibEnum;
import com.valtarex.avworks.nmm.common.SnmpHelper;
import com.valtarex.avworks.nmm.common.SnmpValueObject;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.exceptions.ExceptionUserCancelled;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.protocols.snmp.Mib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Vector;

/**
 * SNMP helper of the AVR plug-in.
 * It registers the AVR MIB and its enumerations, reads and writes the appliance through the
 * management connection it is given, hands the values of enumerated objects to the callers as
 * NameValue pairs (text, Integer) and writes such pairs back as their integer, sends files to the
 * appliance and reads the server and RIP tables into AvrServerInfo / AvrRipInfo objects.
 */
public class AvrSnmpHelper extends SnmpHelper
{
    /**
     * Trace tag for use by Trace class.
     */
    protected static String traceTag = "";

    private static AvrSnmpHelper instance = null;

    private static boolean initialized = false;

    /**
     * A value of an enumerated object: its value is a NameValue, its integer the pair's value.
     */
    private static class EnumValueObject extends SnmpValueObject
    {
        EnumValueObject(String oid, NameValue value)
        {
            super(oid, value);
        }

        public Integer getInteger()
        {
            Object value = getValue();
            if (value instanceof NameValue)
            {
                return (Integer) ((NameValue) value).getValue();
            }
            return super.getInteger();
        }
    }

    protected AvrSnmpHelper()
    {
        super();
    }

    /**
     * Returns the one helper of the plug-in, registering the AVR MIB first.
     * @return the AVR SNMP helper.
     */
    public static synchronized AvrSnmpHelper getInstance()
    {
        if (instance == null)
        {
            initialize();
            instance = new AvrSnmpHelper();
        }
        return instance;
    }

    /**
     * Registers the AVR MIB module and the AVR enumerations (once).
     */
    public static synchronized void initialize()
    {
        if (initialized)
        {
            return;
        }
        initialized = true;
        MibEnum.register(MibEnumValtarexAvr.enumObjects);
        try
        {
            Mib.register("");
        }
        catch (ClassNotFoundException cfe)
        {
            Trace.logError(traceTag + "", "", cfe);
        }
    }

    //###########################################################################
    // Reads and writes
    //###########################################################################

    /**
     * Reads the values of the named objects.
     */
    public static InterfaceValueObject[] getValues(AsmpConnection connection, Object[] oids)
            throws ExceptionAsmpRequestFailed
    {
        return getValues(connection, oids, null);
    }

    /**
     * Reads the values of the named objects for the table row index.
     */
    public static InterfaceValueObject[] getValues(AsmpConnection connection, Object[] oids, String index)
            throws ExceptionAsmpRequestFailed
    {
        initialize();
        InterfaceValueObject[] values = SnmpHelper.getValues(connection, oids, index);
        for (int i = 0; i < values.length; i++)
        {
            values[i] = toCallerValue(String.valueOf(oids[i]), values[i]);
        }
        return values;
    }

    /**
     * Walks a table: one row per instance of the first column, with the values of all columns.
     */
    public static InterfaceValueObject[][] getTableValues(AsmpConnection connection, Object[] columns)
            throws ExceptionAsmpRequestFailed
    {
        initialize();
        InterfaceValueObject[][] rows = SnmpHelper.getTableValues(connection, columns);
        for (int row = 0; row < rows.length; row++)
        {
            for (int column = 0; column < rows[row].length; column++)
            {
                rows[row][column] = toCallerValue(String.valueOf(columns[column]), rows[row][column]);
            }
        }
        Trace.logInfo(traceTag + "", "" + rows.length);
        return rows;
    }

    /**
     * Writes values[i] to oids[i]; a NameValue is written as its integer.
     */
    public static void set(AsmpConnection connection, Object[] oids, Object[] values)
            throws ExceptionAsmpRequestFailed
    {
        set(connection, oids, values, null);
    }

    /**
     * Writes values[i] to oids[i] of the table row index; a NameValue is written as its integer.
     */
    public static void set(AsmpConnection connection, Object[] oids, Object[] values, String index)
            throws ExceptionAsmpRequestFailed
    {
        SnmpHelper.set(connection, oids, toApplianceValues(values), index);
    }

    /**
     * Writes each value object's value to its name; a NameValue is written as its integer.
     */
    public static void setValues(AsmpConnection connection, InterfaceValueObject[] values)
            throws ExceptionAsmpRequestFailed
    {
        Object[] oids = new Object[values.length];
        Object[] data = new Object[values.length];
        for (int i = 0; i < values.length; i++)
        {
            oids[i] = values[i].getOid();
            data[i] = values[i].getValue();
        }
        set(connection, oids, data);
    }

    /**
     * The value object handed to the caller: for an enumerated object an integer becomes a
     * NameValue of its enumeration text and the integer.
     */
    private static InterfaceValueObject toCallerValue(String oid, InterfaceValueObject value)
    {
        Object raw = value.getValue();
        if (!(raw instanceof Integer) || !isEnumerated(oid))
        {
            return value;
        }
        String text = MibEnum.getEnumForValue(enumerationName(oid), ((Integer) raw).intValue());
        return new EnumValueObject(value.getOid(), new NameValue(text, raw));
    }

    private static boolean isEnumerated(String oid)
    {
        return MibEnum.getEnumObjectsForOID(enumerationName(oid)).length > 0;
    }


    /** The enumeration an object's values belong to: its OID without a numeric instance index. */
    private static String enumerationName(String oid)
    {
        int dot = oid.lastIndexOf('.');
        return dot > 0 && isNumber(oid.substring(dot + 1)) ? oid.substring(0, dot) : oid;
    }

    private static boolean isNumber(String text)
    {
        if (text.length() == 0)
        {
            return false;
        }
        for (int i = 0; i < text.length(); i++)
        {
            if (!Character.isDigit(text.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    private static Object[] toApplianceValues(Object[] values)
    {
        Object[] data = new Object[values.length];
        for (int i = 0; i < values.length; i++)
        {
            data[i] = values[i] instanceof NameValue ? ((NameValue) values[i]).getValue() : values[i];
        }
        return data;
    }

    //###########################################################################
    // File transfer
    //###########################################################################

    /**
     * Sends a file to the appliance over the management session.
     * @param session the open management session.
     * @param in the file's data; a progress-monitoring stream throws an InterruptedIOException when
     *        the user cancels.
     * @param length the number of bytes to send.
     * @param fileName the name the appliance stores the file under.
     * @throws ExceptionUserCancelled the user cancelled the transfer.
     * @throws ExceptionRequestFailed the stream ended before length bytes.
     */
    public static void sendFile(AsmpSession session, InputStream in, long length, String fileName)
            throws IOException, ExceptionAsmpRequestFailed, ExceptionRequestFailed, ExceptionUserCancelled
    {
        if (session == null)
        {
            throw new ExceptionAsmpRequestFailed("", 1);
        }
        if (length < 0 || length > Integer.MAX_VALUE)
        {
            throw new ExceptionRequestFailed("" + length);
        }

        byte[] data = new byte[(int) length];
        int offset = 0;
        try
        {
            while (offset < data.length)
            {
                int count = in.read(data, offset, data.length - offset);
                if (count < 0)
                {
                    break;
                }
                offset += count;
            }
        }
        catch (InterruptedIOException ex)
        {
            Trace.logInfo(traceTag + "", "" + fileName);
            throw new ExceptionUserCancelled(ex.getMessage());
        }
        if (offset != data.length)
        {
            throw new ExceptionRequestFailed("" + offset + "" + length);
        }

        Trace.logInfo(traceTag + "", "" + fileName + "" + length);
        session.sendFile(fileName, data);
    }

    //###########################################################################
    // Server and RIP tables
    //###########################################################################

    /**
     * Reads the server table of the appliance.
     * @param connection the management connection.
     * @return one AvrServerInfo per server.
     */
    public static AvrServerInfo[] getServerInfo(AsmpConnection connection) throws ExceptionAsmpRequestFailed
    {
        initialize();
        Object[] columns = {
                "", // index
                "", // RIP id
                "", // channel
                "" }; // server name
        InterfaceValueObject[][] rows = SnmpHelper.getTableValues(connection, columns);

        Vector servers = new Vector();
        try
        {
            for (int row = 0; row < rows.length; row++)
            {
                int index = rows[row][0].getInteger().intValue();
                String ripId = rows[row][1].getString();
                int channel = rows[row][2].getInteger().intValue();
                String serverName = rows[row][3].getString();
                Trace.logInfo(traceTag + "", "" + index + "" + ripId
                        + "" + channel + "" + serverName);
                servers.add(new AvrServerInfo(index, ripId, channel, serverName, channel > 0));
            }
        }
        catch (NumberFormatException ex)
        {
            throw new ExceptionAsmpRequestFailed("" + ex.getMessage(), 1);
        }

        AvrServerInfo[] serverInfo = new AvrServerInfo[servers.size()];
        servers.copyInto(serverInfo);
        return serverInfo;
    }

    /**
     * Reads the RIP table of the appliance.
     * @param connection the management connection.
     * @return one AvrRipInfo per RIP.
     */
    public static AvrRipInfo[] getRipInfo(AsmpConnection connection) throws ExceptionAsmpRequestFailed
    {
        initialize();
        Object[] columns = {
                "", // index
                "", // input port
                "", // RIP id
                "", // type
                "", // status
                "" }; // server (switch) status
        String typeEnum = "";
        String statusEnum = "";
        InterfaceValueObject[][] rows = SnmpHelper.getTableValues(connection, columns);

        Vector rips = new Vector();
        try
        {
            for (int row = 0; row < rows.length; row++)
            {
                int index = rows[row][0].getInteger().intValue();
                int inputPort = rows[row][1].getInteger().intValue();
                String ripId = rows[row][2].getString();
                String type = MibEnum.getEnumForValue(typeEnum, rows[row][3].getInteger().intValue());
                String status = MibEnum.getEnumForValue(statusEnum, rows[row][4].getInteger().intValue());
                String serverStatus = rows[row][5].getString();
                Trace.logInfo(traceTag + "", "" + index + "" + ripId
                        + "" + type + "" + status);
                rips.add(new AvrRipInfo(index, inputPort, ripId, type, status, "", !serverStatus.equals(""), ripId));
            }
        }
        catch (NumberFormatException ex)
        {
            throw new ExceptionAsmpRequestFailed("" + ex.getMessage(), 1);
        }

        AvrRipInfo[] ripInfo = new AvrRipInfo[rips.size()];
        rips.copyInto(ripInfo);
        return ripInfo;
    }

}
