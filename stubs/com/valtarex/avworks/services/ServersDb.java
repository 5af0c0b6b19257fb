/* Stand-in for the host management console's database (not the real console): the servers table, kept in memory
 * (loaded from the data file's server.N.* records); ids are given on add. */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class ServersDb
{
    private static final Map<Integer, ServerInfo> servers = new TreeMap<Integer, ServerInfo>();
    private static int nextID = 1;

    static synchronized void load(Properties p)
    {
        servers.clear();
        nextID = 1;
        for (int id : AVWorksService.ids(p, "server"))
        {
            String k = "server." + id + ".";
            ServerInfo info = new ServerInfo(id, p.getProperty(k + "name", ""));
            info.policy = new UnitInfo$CredPolicy(AVWorksService.intValue(p, k + "cacheMode", 1),
                AVWorksService.boolValue(p, k + "useCache", false));
            for (int nmmID : AVWorksService.ids(p, k + "index"))
                info.setApplianceIndex(nmmID, AVWorksService.intValue(p, k + "index." + nmmID, 0));
            servers.put(id, info);
            nextID = Math.max(nextID, id + 1);
        }
    }

    /** Tells whether a server has the name (case not considered). */
    public static boolean isNameDefined(String name)
    {
        return getServerIdOf(name) != 0;
    }

    /** The id of the server of the name (case not considered), 0 when there is none. */
    public static int getServerId(String name) throws ExceptionRequestFailed
    {
        return getServerIdOf(name);
    }

    /** The server of the id (a copy), or null when there is none. */
    public static ServerInfo getServerInfo(int id) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (ServersDb.class)
        {
            ServerInfo info = servers.get(id);
            return info == null ? null : info.copy();
        }
    }

    /** Adds the server under a new id, which it returns. */
    public static int add(ServerInfo info) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (ServersDb.class)
        {
            ServerInfo record = info.copy();
            record.setID(nextID++);
            servers.put(record.getID(), record);
            return record.getID();
        }
    }

    /** Replaces the record of the server's id. */
    public static void update(ServerInfo info) throws ExceptionNoValue, ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (ServersDb.class)
        {
            if (!servers.containsKey(info.getID()))
                throw new ExceptionNoValue("no server " + info.getID());
            servers.put(info.getID(), info.copy());
        }
    }

    /** Deletes the servers (ids not known are passed over); their interfaces stay until merged or deleted. */
    public static void delete(int[] ids) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (ServersDb.class)
        {
            for (int id : ids)
                servers.remove(id);
        }
    }

    public static void rename(int id, String name) throws ExceptionNoValue, ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (ServersDb.class)
        {
            ServerInfo info = servers.get(id);
            if (info == null)
                throw new ExceptionNoValue("no server " + id);
            info.setName(name);
        }
    }

    /** All servers (none: ExceptionNoValue). */
    public static ServerInfo[] getServerList() throws ExceptionNoValue, ExceptionRequestFailed
    {
        return getServerList("");
    }

    /** The servers meeting the where clause (none: ExceptionNoValue). */
    public static ServerInfo[] getServerList(String where) throws ExceptionNoValue, ExceptionRequestFailed
    {
        AVWorksService.data();
        List<ServerInfo> found = new ArrayList<ServerInfo>();
        synchronized (ServersDb.class)
        {
            for (ServerInfo info : servers.values())
            {
                if (AVWorksService.matches(info.columns(), where))
                    found.add(info.copy());
            }
        }
        if (found.isEmpty())
            throw new ExceptionNoValue("no server");
        return found.toArray(new ServerInfo[found.size()]);
    }

    private static int getServerIdOf(String name)
    {
        AVWorksService.data();
        synchronized (ServersDb.class)
        {
            for (ServerInfo info : servers.values())
            {
                if (info.getName().equalsIgnoreCase(name))
                    return info.getID();
            }
        }
        return 0;
    }
}
