/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: one value of a MIB enumeration; an entry with an OID starts the enumeration of that OID and the entries after it
 * with a null OID belong to it (not the real framework). */
package com.valtarex.avworks.nmm.common;

public class MibEnumObject
{
    private final String oid;
    private final int value;
    private final String strValue;

    public MibEnumObject(String oid, int value, String strValue)
    {
        this.oid = oid;
        this.value = value;
        this.strValue = strValue;
    }

    public String getOid()
    {
        return oid;
    }

    public int getValue()
    {
        return value;
    }

    public String getStrValue()
    {
        return strValue;
    }
}
