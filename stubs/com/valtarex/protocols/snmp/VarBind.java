/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp.VarBind: one MIB object name and the value
 * (Integer, String or byte[] octets) the appliance answered for it (not the real library). */
package com.valtarex.protocols.snmp;

import java.nio.charset.StandardCharsets;

public class VarBind
{
    private String name;
    private Object value;

    /** Names arrive as the project gives them (hidden names are ""); only a missing name is unknown. */
    public VarBind(String name) throws ExceptionUnknownMibName
    {
        if (name == null)
            throw new ExceptionUnknownMibName("no MIB name");
        this.name = name;
    }

    /** The object name (after a GETNEXT: the name of the instance that answered). */
    public String getRelativeName()
    {
        return name;
    }

    void answer(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public int getIntegerValue() throws ExceptionVarBindIncompatibleSyntax
    {
        if (value instanceof Integer)
            return (Integer) value;
        try
        {
            return Integer.parseInt(getStringValue().trim());
        }
        catch (NumberFormatException e)
        {
            throw new ExceptionVarBindIncompatibleSyntax("'" + name + "' is not an integer");
        }
    }

    public String getStringValue()
    {
        if (value instanceof byte[])
            return new String((byte[]) value, StandardCharsets.UTF_8);
        return value == null ? "" : value.toString();
    }

    public byte[] getOctetStringValue() throws ExceptionVarBindIncompatibleSyntax
    {
        if (value instanceof byte[])
            return ((byte[]) value).clone();
        if (value instanceof String)
            return ((String) value).getBytes(StandardCharsets.UTF_8);
        throw new ExceptionVarBindIncompatibleSyntax("'" + name + "' is not an octet string");
    }
}
