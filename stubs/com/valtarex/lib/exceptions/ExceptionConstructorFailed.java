/* Stand-in for the maker's library com.valtarex.lib.exceptions (not the real library):
 * a constructor could not build its object. */
package com.valtarex.lib.exceptions;

public class ExceptionConstructorFailed extends Exception
{
    public ExceptionConstructorFailed()
    {
    }

    public ExceptionConstructorFailed(String message)
    {
        super(message);
    }

    public ExceptionConstructorFailed(String message, Throwable cause)
    {
        super(message, cause);
    }
}
