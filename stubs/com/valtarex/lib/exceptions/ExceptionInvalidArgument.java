/* Stand-in for the maker's library com.valtarex.lib.exceptions (not the real library):
 * an argument (a typed value, an address, Base64 text) is not valid. */
package com.valtarex.lib.exceptions;

public class ExceptionInvalidArgument extends Exception
{
    public ExceptionInvalidArgument()
    {
    }

    public ExceptionInvalidArgument(String message)
    {
        super(message);
    }
}
