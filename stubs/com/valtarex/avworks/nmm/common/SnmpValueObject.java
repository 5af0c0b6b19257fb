/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: an SNMP variable (MIB name and its String/Integer/byte[] value) (not the real framework). */
package com.valtarex.avworks.nmm.common;

public class SnmpValueObject implements InterfaceValueObject
{
    private final String oid;
    private Object value;

    public SnmpValueObject(String oid, Object value)
    {
        this.oid = oid;
        this.value = value;
    }

    public String getOid()
    {
        return oid;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public Integer getInteger()
    {
        if (value instanceof Integer)
            return (Integer) value;
        return value == null ? null : Integer.valueOf(getString().trim());
    }

    public String getString()
    {
        if (value instanceof byte[])
            return new String((byte[]) value);
        return value == null ? "" : value.toString();
    }

    public String toString()
    {
        return getString();
    }
}
