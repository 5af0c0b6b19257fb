/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp: a MIB object name that cannot be used
 * (not the real library). */
package com.valtarex.protocols.snmp;

public class ExceptionUnknownMibName extends Exception
{
    public ExceptionUnknownMibName(String message)
    {
        super(message);
    }
}
