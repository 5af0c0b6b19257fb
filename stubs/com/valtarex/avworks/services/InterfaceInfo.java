/* Stand-in for the host management console's services (not the real console): an interface record of the console
 * database: a named link of a given type from an appliance to a unit (a server or a cascade switch). */
package com.valtarex.avworks.services;

import java.util.LinkedHashMap;
import java.util.Map;

public class InterfaceInfo
{
    int id;
    private final String name;
    private final int type;
    final int applianceID;
    int unitID;

    public InterfaceInfo(int id, String name, int type, int applianceID, int unitID)
    {
        this.id = id;
        this.name = name == null ? "" : name;
        this.type = type;
        this.applianceID = applianceID;
        this.unitID = unitID;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }

    public int getUnitID()
    {
        return unitID;
    }

    InterfaceInfo copy()
    {
        return new InterfaceInfo(id, name, type, applianceID, unitID);
    }

    /** The record's columns, for where clauses. */
    Map<String, String> columns()
    {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("ID", String.valueOf(id));
        columns.put("NAME", name);
        columns.put("TYPE", String.valueOf(type));
        columns.put("APPLIANCE_ID", String.valueOf(applianceID));
        columns.put("UNIT_ID", String.valueOf(unitID));
        return columns;
    }
}
