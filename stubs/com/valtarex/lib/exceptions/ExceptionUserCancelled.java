/* Stand-in for the maker's library com.valtarex.lib.exceptions (not the real library):
 * the user cancelled an operation. */
package com.valtarex.lib.exceptions;

public class ExceptionUserCancelled extends Exception
{
    public ExceptionUserCancelled()
    {
    }

    public ExceptionUserCancelled(String message)
    {
        super(message);
    }
}
