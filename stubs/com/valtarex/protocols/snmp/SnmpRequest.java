/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp.SnmpRequest: a GET (160) or GETNEXT (161) request
 * with its varbinds and the error status of the answer. It is answered in-process by the appliance stand-in
 * appliance.ApplianceStandIn (no sockets; not the real library). */
package com.valtarex.protocols.snmp;

import appliance.ApplianceStandIn;

public class SnmpRequest
{
    private static final int GET = 160;
    private static final int GETNEXT = 161;
    private final VarBindList varBindList;
    private final int type;
    private int errorStatus;
    private int errorIndex;

    public SnmpRequest(VarBindList varBindList, Object listener, String community, int type, int requestId,
        int retries)
    {
        this.varBindList = varBindList;
        this.type = type;
    }

    /** Sends the request to the appliance answering at this address: 0 when it answered (see getErrorStatus),
     *  1 when none answers there (transmission error). */
    public int sendTo(String ipAddress)
    {
        ApplianceStandIn appliance = ApplianceStandIn.at(ipAddress);
        if (appliance == null)
            return 1;
        errorStatus = 0;
        errorIndex = 0;
        synchronized (appliance)
        {
            for (int i = 0; i < varBindList.size() && errorStatus == 0; i++)
            {
                VarBind vb = varBindList.varbindAt(i);
                String name = vb.getRelativeName();
                if (type == GET)
                {
                    Object value = appliance.get(name);
                    if (value == null)
                        errorStatus = ApplianceStandIn.NO_SUCH_NAME;
                    else
                        vb.answer(name, value);
                }
                else if (type == GETNEXT)
                {
                    String next = appliance.nextName(name);
                    if (next == null)
                        errorStatus = ApplianceStandIn.NO_SUCH_NAME;
                    else
                        vb.answer(next, appliance.get(next));
                }
                else
                {
                    errorStatus = ApplianceStandIn.GEN_ERR;
                }
                if (errorStatus != 0)
                    errorIndex = i + 1;
            }
        }
        return 0;
    }

    public VarBindList getVarBindList()
    {
        return varBindList;
    }

    public int getErrorStatus()
    {
        return errorStatus;
    }

    public String getErrorStatusMessage()
    {
        String text = ApplianceStandIn.errorText(errorStatus);
        return errorIndex > 0 ? text + " (varbind " + errorIndex + ")" : text;
    }
}
