/* Stand-in for the maker's library com.valtarex.lib.exceptions (not the real library):
 * a request (to the appliance, the database, a file) failed. */
package com.valtarex.lib.exceptions;

public class ExceptionRequestFailed extends Exception
{
    public ExceptionRequestFailed()
    {
    }

    public ExceptionRequestFailed(String message)
    {
        super(message);
    }

    public ExceptionRequestFailed(Throwable cause)
    {
        super(cause);
    }

    public ExceptionRequestFailed(String message, Throwable cause)
    {
        super(message, cause);
    }
}
