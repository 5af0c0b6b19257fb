/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the registry of MIB enumerations (value -> text per OID) (not the real framework). */
package com.valtarex.avworks.nmm.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MibEnum
{
    private static final Map<String, List<MibEnumObject>> ENUMS = new LinkedHashMap<>();

    private MibEnum()
    {
    }

    /** Registers enumerations given as MibEnumObject lists (an entry with an OID starts the enumeration of that OID). */
    public static synchronized void register(MibEnumObject[] objects)
    {
        List<MibEnumObject> current = null;
        for (MibEnumObject object : objects)
        {
            if (object.getOid() != null)
            {
                current = new ArrayList<>();
                ENUMS.putIfAbsent(object.getOid(), current);
            }
            if (current != null)
                current.add(object);
        }
    }

    public static synchronized MibEnumObject[] getEnumObjectsForOID(String oid)
    {
        List<MibEnumObject> list = ENUMS.get(oid);
        return list == null ? new MibEnumObject[0] : list.toArray(new MibEnumObject[0]);
    }

    /** Text of the value in the OID's enumeration, or the value itself as text when it is not listed. */
    public static String getEnumForValue(String oid, int value)
    {
        for (MibEnumObject object : getEnumObjectsForOID(oid))
        {
            if (object.getValue() == value)
                return object.getStrValue();
        }
        return String.valueOf(value);
    }
}
