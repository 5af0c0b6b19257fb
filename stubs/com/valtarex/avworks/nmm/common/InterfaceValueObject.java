/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: one SNMP variable (name, value) read from or written to the appliance (not the real framework). */
package com.valtarex.avworks.nmm.common;

public interface InterfaceValueObject
{
    String getOid();

    Object getValue();

    void setValue(Object value);

    Integer getInteger();

    String getString();
}
