package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.lib.debug.Trace;

/**
 * Helper class that reads appliance information over an (authenticated or anonymous) ASMP
 * management connection.
 */
public class AvrAsmpHelper
{
    /**
     * Trace tag for use by Trace class.
     */
    protected static String traceTag = "";

    // don't allow the class to be instantiated.
    private AvrAsmpHelper()
    {
        // do nothing
    }

    /**
     * Reads the hardware address of the appliance.
     * @param connection the management connection to the appliance.
     * @return the MAC address as colon-separated upper-case hex octets, or null if it cannot be read.
     */
    public static String getMacAddress(AsmpConnection connection)
    {
        try
        {
            InterfaceValueObject[] values = AvrSnmpHelper.getValues(connection, new Object[] { "" });
            Object value = values[0].getValue();
            if (value instanceof byte[])
            {
                byte[] octets = (byte[]) value;
                if (octets.length == 0)
                {
                    return null;
                }
                StringBuffer text = new StringBuffer();
                for (int i = 0; i < octets.length; i++)
                {
                    if (i > 0)
                    {
                        text.append(':');
                    }
                    String hex = Integer.toHexString(octets[i] & 0xff).toUpperCase();
                    if (hex.length() < 2)
                    {
                        text.append('0');
                    }
                    text.append(hex);
                }
                return text.toString();
            }
            String text = values[0].getString().trim();
            return text.length() == 0 ? null : text;
        }
        catch (Exception ex)
        {
            Trace.logError(traceTag + "", "" + ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Reads the status of the appliance (as the reboot monitor polls it) over the connection.
     * @param connection an open management connection, e.g. an anonymous one.
     * @return the status value the appliance reports.
     * @throws ExceptionAsmpRequestFailed no connection, or the appliance did not answer the request.
     */
    public static int getApplianceStatus(AsmpConnection connection) throws ExceptionAsmpRequestFailed
    {
        if (connection == null || !connection.isConnected())
        {
            throw new ExceptionAsmpRequestFailed("", 1);
        }
        Integer status = AvrSnmpHelper.getValues(connection, new Object[] { "" })[0].getInteger();
        if (status == null)
        {
            throw new ExceptionAsmpRequestFailed("", 1);
        }
        Trace.logInfo(traceTag + "", "" + status);
        return status.intValue();
    }

}
