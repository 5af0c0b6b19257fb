/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common.model: maps an SNMP integer (yes value / no value) to a boolean setting and back (not the real framework). */
package com.valtarex.avworks.nmm.common.model;

public class BooleanToYesNo
{
    private final int yesValue;
    private final int noValue;
    private final boolean defaultValue;

    public BooleanToYesNo(int yesValue, int noValue, boolean defaultValue)
    {
        this.yesValue = yesValue;
        this.noValue = noValue;
        this.defaultValue = defaultValue;
    }

    public Boolean toSetting(Object snmpValue)
    {
        if (snmpValue instanceof Integer)
        {
            int v = (Integer) snmpValue;
            if (v == yesValue)
                return Boolean.TRUE;
            if (v == noValue)
                return Boolean.FALSE;
        }
        return Boolean.valueOf(defaultValue);
    }

    public Integer toSnmp(Object setting)
    {
        return Integer.valueOf(Boolean.TRUE.equals(setting) ? yesValue : noValue);
    }
}
