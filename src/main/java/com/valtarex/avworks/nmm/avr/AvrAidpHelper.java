package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.MibEnum;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.protocols.aidp.AidpSession;
import com.valtarex.protocols.snmp.ExceptionUnknownMibName;
import com.valtarex.protocols.snmp.ExceptionVarBindIncompatibleSyntax;
import com.valtarex.protocols.snmp.Mib;
import com.valtarex.protocols.snmp.SnmpRequest;
import com.valtarex.protocols.snmp.VarBind;
import com.valtarex.protocols.snmp.VarBindList;

import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Helper class that gathers appliance status information using AIDP.
 */
public class AvrAidpHelper implements InterfaceDsSnmpConstants
{
    /**
     * Trace tag for use by Trace class.
     */
    protected static String traceTag = zkmToString("");

    private static Object[] messageArgs = {
            AVWorksBranding.getApplianceName(true)
    };

    private static String charsetName = zkmToString("");

    static ResourceManager resourceManager = ResourceManager.getManager(zkmToString(""));

    static
    {
        // make sure the mibs needed for our snmp requests are registered.
        AvrSnmpHelper.initialize();
        try
        {
            Mib.register(zkmToString(""));
            Mib.register(zkmToString(""));
        }
        catch (ClassNotFoundException cfe)
        {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            // ignore
        }
    }

    // don't allow the class to be instantiated.
    private AvrAidpHelper()
    {
        // do nothing
    }

    public static AvrServerInfo[] getServerInfo(String address) throws ExceptionRequestFailed
    {
        try
        {
            InetAddress ipAddress = InetAddress.getByName(address);
            AidpSession aidpSession = new AidpSession(ipAddress);
            Vector serverVector = new Vector();

            String tableBase = zkmToString("");
            String vbIndex = tableBase + zkmToString("");
            String vbRIPServerId = tableBase + zkmToString("");
            String vbChannelIndex = tableBase + zkmToString("");
            String vbServerName = tableBase + zkmToString("");
            String vbTable = tableBase + zkmToString("");

            do
            {
                VarBind varBind0 = new VarBind(vbIndex);
                VarBind varBind1 = new VarBind(vbRIPServerId);
                VarBind varBind2 = new VarBind(vbChannelIndex);
                VarBind varBind3 = new VarBind(vbServerName);
                VarBindList varBindList = new VarBindList();

                varBindList.addVarBind(varBind0);
                varBindList.addVarBind(varBind1);
                varBindList.addVarBind(varBind2);
                varBindList.addVarBind(varBind3);

                SnmpRequest request = new SnmpRequest(varBindList, null, "", 161, 0, 0);
                int status = aidpSession.snmpRequest(request);

                // This could cause an unknown object if there is nothing in the table.
                if (status == 0 && request.getErrorStatus() == 0)
                {
                    VarBindList result = request.getVarBindList();

                    if (result.size() == 4)
                    {
                        VarBind res = result.varbindAt(0);
                        vbIndex = res.getRelativeName();
                        String strValue = res.getStringValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("") + vbIndex
                                + zkmToString("") + strValue);

                        // if index is no longer part of our table, exit
                        if (!stillOnTable(vbTable, vbIndex))
                        {
                            break;
                        }

                        res = result.varbindAt(1);
                        vbRIPServerId = res.getRelativeName();
                        byte[] byteValue = res.getOctetStringValue();
                        String serverId = new String(byteValue, charsetName);
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                                + vbRIPServerId + zkmToString("") + serverId);

                        res = result.varbindAt(2);
                        vbChannelIndex = res.getRelativeName();
                        String channelValue = res.getStringValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                                + vbChannelIndex + zkmToString("") + channelValue);

                        res = result.varbindAt(3);
                        vbServerName = res.getRelativeName();
                        byteValue = res.getOctetStringValue();
                        String serverName = new String(byteValue, charsetName);
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                                + vbServerName + zkmToString("") + serverName);

                        AvrServerInfo svr = new AvrServerInfo(Integer.parseInt(strValue), serverId,
                                Integer.parseInt(channelValue), serverName, !channelValue.equals(""));
                        serverVector.add(svr);
                        varBindList.removeVarBinds();
                    }
                    else
                    {
                        Trace.logError(
                                traceTag + zkmToString(""),
                                zkmToString("")
                                        + Integer.toHexString(result.size()));
                        throw new ExceptionRequestFailed();
                    }
                }
                else
                {
                    Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                            + status + zkmToString("")
                            + request.getErrorStatusMessage());

                    if (request.getErrorStatus() != 2)
                    {
                        throw new ExceptionRequestFailed();
                    }
                    break;
                }
            } while (true);
            // we have the server info in the vector now; convert it into an array and return it
            AvrServerInfo[] svrInfo = new AvrServerInfo[serverVector.size()];
            serverVector.copyInto(svrInfo);
            return svrInfo;
        }
        catch (Exception ex)
        {
            Trace.logError(traceTag + zkmToString(""),
                    zkmToString(""), ex);
            throw new ExceptionRequestFailed();
        }
    }

    public static AvrRipInfo[] getRipInfo(String address) throws ExceptionRequestFailed
    {
        try
        {
            InetAddress ipAddress = InetAddress.getByName(address);
            AidpSession aidpSession = new AidpSession(ipAddress);
            Vector ripVector = new Vector();

            String tableBase = zkmToString("");
            String vbIndex = tableBase + zkmToString("");
            String vbRIPId = tableBase + zkmToString("");
            String vbTypeId = tableBase + zkmToString("");
            String vbRIPName = tableBase + zkmToString("");
            String vbRIPStatus = tableBase + zkmToString("");
            String vbServerStatus = tableBase + zkmToString("");
            String vbTable = tableBase + zkmToString("");
            String vbRIPTypeEnum = tableBase + zkmToString("");
            String vbRIPTypeStatus = tableBase + zkmToString("");

            do
            {
                VarBind varBind0 = new VarBind(vbIndex);
                VarBind varBind1 = new VarBind(vbRIPId);
                VarBind varBind2 = new VarBind(vbTypeId);
                VarBind varBind3 = new VarBind(vbRIPName);
                VarBind varBind4 = new VarBind(vbRIPStatus);
                VarBind varBind5 = new VarBind(vbServerStatus);
                VarBindList varBindList = new VarBindList();

                varBindList.addVarBind(varBind0);
                varBindList.addVarBind(varBind1);
                varBindList.addVarBind(varBind2);
                varBindList.addVarBind(varBind3);
                varBindList.addVarBind(varBind4);
                varBindList.addVarBind(varBind5);

                SnmpRequest request = new SnmpRequest(varBindList, null, "", 161, 0, 0);
                int status = aidpSession.snmpRequest(request);

                // This could cause an unknown object if there is nothing in the table.
                if (status == 0 && request.getErrorStatus() == 0)
                {
                    VarBindList result = request.getVarBindList();

                    if (result.size() == 6)
                    {
                        VarBind res = result.varbindAt(0);
                        vbIndex = res.getRelativeName();
                        String strValue = result.varbindAt(0).getStringValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("") + vbIndex
                                + zkmToString("") + strValue);

                        // if index is no longer part of our table, exit
                        if (!stillOnTable(vbTable, vbIndex))
                        {
                            break;
                        }

                        res = result.varbindAt(1);
                        vbRIPId = res.getRelativeName();
                        int ripId = result.varbindAt(1).getIntegerValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("") + vbRIPId
                                + "" + ripId);

                        res = result.varbindAt(2);
                        vbTypeId = res.getRelativeName();
                        byte[] byteValue = result.varbindAt(2).getOctetStringValue();
                        String ripType = new String(byteValue, charsetName);
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("") + vbTypeId
                                + "" + ripType);

                        res = result.varbindAt(3);
                        vbRIPName = res.getRelativeName();
                        String typeValue = result.varbindAt(3).getStringValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("") + vbRIPName
                                + "" + typeValue);

                        res = result.varbindAt(4);
                        vbRIPStatus = res.getRelativeName();
                        String statusValue = result.varbindAt(4).getStringValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                                + vbRIPStatus + "" + statusValue);

                        res = result.varbindAt(5);
                        vbServerStatus = res.getRelativeName();
                        String serverStatusValue = result.varbindAt(5).getStringValue();
                        Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                                + vbServerStatus + "" + serverStatusValue);

                        String typeEnum = MibEnum.getEnumForValue(vbRIPTypeEnum, Integer
                                .parseInt(typeValue));
                        String statusEnum = MibEnum.getEnumForValue(vbRIPTypeStatus, Integer
                                .parseInt(statusValue));

                        AvrRipInfo rip = new AvrRipInfo(Integer.parseInt(strValue), ripId, ripType,
                                typeEnum, statusEnum, "", !serverStatusValue.equals(""),
                                ripType);
                        ripVector.add(rip);
                        varBindList.removeVarBinds();
                    }
                    else
                    {
                        Trace.logError(
                                traceTag + zkmToString(""),
                                zkmToString("")
                                        + Integer.toHexString(result.size()));
                        throw new ExceptionRequestFailed();
                    }
                }
                else
                {
                    Trace.logInfo(traceTag + zkmToString(""), zkmToString("")
                            + status + zkmToString("")
                            + request.getErrorStatusMessage());
                    if (request.getErrorStatus() != 2)
                    {
                        throw new ExceptionRequestFailed();
                    }
                    break;
                }
            } while (true);
            // we have the rip info in the vector now; convert it into an array and return it
            AvrRipInfo[] ripInfo = new AvrRipInfo[ripVector.size()];
            ripVector.copyInto(ripInfo);
            return ripInfo;
        }
        catch (Exception ex)
        {
            Trace.logError(traceTag + zkmToString(""),
                    zkmToString(""), ex);
            throw new ExceptionRequestFailed();
        }
    }

    /**
     * This function queries the AIDP agent to determine any current error condition for the DS
     * managed by the specified aidpSession.
     * @param session the aidp session to use for communication.
     * @return status a value which is representative of the appliances error condition
     * @throws ExceptionRequestFailed An exception instance to indicate failure.
     */
    public static int getApplianceStatus(AidpSession session) throws ExceptionRequestFailed
    {
        try
        {
            VarBind varBind = new VarBind(zkmToString(""));
            boolean validResult = session.snmpGet(varBind);
            if (!validResult)
            {
                throw new Exception();
            }
            return varBind.getIntegerValue();
        }
        catch (Exception ex)
        {
            Trace.logError(traceTag, zkmToString("") + ex.getMessage(), ex);
            String messageText = MessageFormat.format(resourceManager
                    .getString(zkmToString("")), messageArgs);
            throw new ExceptionRequestFailed(messageText);
        }
    }

    /**
     * This function communicates with the device over AIDP and returns the updated status.
     * @param session AidpSession object that has been previously created w/the device.
     * @param xmitErrorOut return value that contains the AIDP transmission error.
     * @return the appliance status, or -1 if the request did not succeed.
     * @throws ExceptionRequestFailed Represents a AIDP request failed.
     */
    public static int getApplianceStatus(AidpSession session, int[] xmitErrorOut) throws Exception
    {
        try
        {
            VarBind varBind = new VarBind(zkmToString(""));
            VarBindList varBindList = new VarBindList();
            varBindList.addVarBind(varBind);

            SnmpRequest snmpRequest = new SnmpRequest(varBindList, null, "",
                    160, 0, 0);

            int requestStatus = session.snmpRequest(snmpRequest);

            // if any object has been passed in, insert request status into object.
            if (xmitErrorOut != null && xmitErrorOut.length > 0)
            {
                xmitErrorOut[0] = requestStatus;
            }

            // only a successful request yields the status value; otherwise -1 is returned.
            varBind = snmpRequest.getVarBindList().varbindAt(0);
            return requestStatus == 0 ? varBind.getIntegerValue() : -1;
        }
        catch (ExceptionUnknownMibName ex)
        {
            Trace.logError(traceTag, zkmToString("") + ex.getMessage(), ex);
        }
        catch (ExceptionVarBindIncompatibleSyntax ex)
        {
            Trace.logError(traceTag, zkmToString("") + ex.getMessage(), ex);
        }
        String messageText = MessageFormat.format(resourceManager
                .getString(zkmToString("")), messageArgs);
        throw new ExceptionRequestFailed(messageText);
    }

    /**
     * This function obtains the ip address of the device and communicates to it over AIDP (as a
     * one-shot attempt) and returns the updated status.
     * @param deviceIpAddress the ip address of the device to communicate with.
     * @return status a value which is representative of the appliances error condition
     * @throws ExceptionRequestFailed Defines a exception that provides request failure details.
     */
    public static int getApplianceStatus(String deviceIpAddress) throws ExceptionRequestFailed
    {
        try
        {
            InetAddress ipAddress = InetAddress.getByName(deviceIpAddress);
            AidpSession aidpSession = new AidpSession(ipAddress);
            return getApplianceStatus(aidpSession);
        }
        catch (ExceptionRequestFailed rfe)
        {
            // device reported an error on last attempt, rethrow original exception
            throw rfe;
        }
        catch (Throwable t)
        {
            Trace.logError(traceTag, zkmToString("") + t.getMessage(), t);
            String messageText = MessageFormat.format(resourceManager
                    .getString(zkmToString("")), messageArgs);
            throw new ExceptionRequestFailed(messageText);
        }
    }
    
    /**
     * Determines if the passed in index is still in the current table. This is needed when doing
     * GetNext since it always will return a result, even if it is not part of the table.
     * @param tableName The name of the table that for which we want to get objects.
     * @param indexStrOID The object id which is an index.
     * @return true if the passed in indexOID is part of the table, false otherwise.
     */
    private static boolean stillOnTable(String tableName, String indexStrOID)
    {
        return indexStrOID.startsWith(tableName);
    }

    // decodes an encoded string constant by xor-ing each character with a repeating key
    private static String zkmToString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            char current = chars[i];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
