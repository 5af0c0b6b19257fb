/* Stand-in for the maker's library com.valtarex.lib.exceptions (not the real library). */
package com.valtarex.lib.exceptions;

public class ExceptionNoValue extends Exception
{
    public ExceptionNoValue()
    {
    }

    public ExceptionNoValue(String message)
    {
        super(message);
    }
}
