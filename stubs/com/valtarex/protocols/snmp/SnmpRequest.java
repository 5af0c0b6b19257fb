/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp.SnmpRequest: a GET (160), GETNEXT (161) or
 * SET (163) request with its varbinds and the error status/index of the answer. It is answered in-process by the
 * appliance stand-in appliance.ApplianceStandIn (no sockets; not the real library). */
package com.valtarex.protocols.snmp;

import appliance.ApplianceStandIn;

public class SnmpRequest
{
    private static final String[] ERROR_TEXT = { "noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr" };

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

    /** Sends the request to the appliance at this address; 0 when it answered, 1 when none answers there. */
    public int sendTo(String ipAddress)
    {
        ApplianceStandIn appliance = ApplianceStandIn.at(ipAddress);
        if (appliance == null)
        {
            return 1;
        }
        errorStatus = 0;
        errorIndex = 0;
        synchronized (appliance)
        {
            for (int i = 0; i < varBindList.size() && errorStatus == 0; i++)
            {
                VarBind vb = varBindList.varbindAt(i);
                String name = vb.getRelativeName();
                if (type == 160)
                {
                    Object value = appliance.get(name);
                    if (value == null)
                    {
                        errorStatus = ApplianceStandIn.NO_SUCH_NAME;
                    }
                    vb.answer(name, value);
                }
                else if (type == 161)
                {
                    String next = appliance.nextName(name);
                    if (next == null)
                    {
                        errorStatus = ApplianceStandIn.NO_SUCH_NAME;
                    }
                    else
                    {
                        vb.answer(next, appliance.get(next));
                    }
                }
                else if (type == 163)
                {
                    errorStatus = appliance.set(name, vb.getValue());
                }
                else
                {
                    errorStatus = 5;
                }
                if (errorStatus != 0)
                {
                    errorIndex = i + 1;
                }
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
        String text = errorStatus >= 0 && errorStatus < ERROR_TEXT.length ? ERROR_TEXT[errorStatus]
            : "error " + errorStatus;
        return errorIndex > 0 ? text + " (varbind " + errorIndex + ")" : text;
    }
}
