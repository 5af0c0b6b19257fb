/* Stand-in for the host management console's services (not the real console): a server record of the console
 * database, with the index the server has on the appliances of each NMM (0: none). */
package com.valtarex.avworks.services;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServerInfo extends UnitInfo
{
    private final Map<Integer, Integer> applianceIndexes = new HashMap<Integer, Integer>();

    public ServerInfo(int id, String name)
    {
        super(id, name, new UnitInfo$CredPolicy(1, false));
    }

    public int getApplianceIndex(int nmmID)
    {
        Integer index = applianceIndexes.get(nmmID);
        return index == null ? 0 : index.intValue();
    }

    public void setApplianceIndex(int nmmID, int index)
    {
        applianceIndexes.put(nmmID, index);
    }

    /** A copy of the record (the database keeps its own). */
    ServerInfo copy()
    {
        ServerInfo copy = new ServerInfo(getID(), getName());
        copy.policy = policy;
        copy.applianceIndexes.putAll(applianceIndexes);
        return copy;
    }

    /** The record's columns, for where clauses. */
    Map<String, String> columns()
    {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("ID", String.valueOf(getID()));
        columns.put("NAME", getName());
        return columns;
    }
}
