/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: a failed SNMP request carried over the ASMP session; the error code is the SNMP error status, the error index the 1-based position of the variable that failed (not the real framework). */
package com.valtarex.avworks.nmm.common;

public class ExceptionSnmpRequestFailed extends ExceptionAsmpRequestFailed
{
    private final int errorIndex;

    public ExceptionSnmpRequestFailed(String message, int errorStatus, int errorIndex)
    {
        super(message, errorStatus);
        this.errorIndex = errorIndex;
    }

    public int getErrorIndex()
    {
        return errorIndex;
    }
}
