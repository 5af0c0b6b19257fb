/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp: a varbind value read as a syntax it does not
 * have (not the real library). */
package com.valtarex.protocols.snmp;

public class ExceptionVarBindIncompatibleSyntax extends Exception
{
    public ExceptionVarBindIncompatibleSyntax(String message)
    {
        super(message);
    }
}
