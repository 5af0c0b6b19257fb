/* Stand-in for the maker's library com.valtarex.lib.exceptions (not the real library):
 * a look-up found no value (e.g. no row in the database). */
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
