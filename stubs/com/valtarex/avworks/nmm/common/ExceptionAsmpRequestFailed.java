/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: a failed ASMP (management session) request with the appliance's error code (not the real framework). */
package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class ExceptionAsmpRequestFailed extends ExceptionRequestFailed
{
    private final int errorCode;

    public ExceptionAsmpRequestFailed()
    {
        this("the request to the appliance failed", 0);
    }

    public ExceptionAsmpRequestFailed(String message, int errorCode)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
