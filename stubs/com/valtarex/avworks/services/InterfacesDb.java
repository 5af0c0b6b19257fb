/* Stand-in for the host management console's database (not the real console): the interfaces table (links from an
 * appliance to a server or cascade switch), kept in memory (loaded from the data file's interface.N.* records); ids
 * are given on add. */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class InterfacesDb
{
    private static final Map<Integer, InterfaceInfo> interfaces = new TreeMap<Integer, InterfaceInfo>();
    private static int nextID = 1;

    static synchronized void load(Properties p)
    {
        interfaces.clear();
        nextID = 1;
        for (int id : AVWorksService.ids(p, "interface"))
        {
            String k = "interface." + id + ".";
            interfaces.put(id, new InterfaceInfo(id, p.getProperty(k + "name", ""),
                AVWorksService.intValue(p, k + "type", 0), AVWorksService.intValue(p, k + "appliance", 0),
                AVWorksService.intValue(p, k + "unit", 0)));
            nextID = Math.max(nextID, id + 1);
        }
    }

    /** Adds the interface under a new id, which it returns. */
    public static int add(InterfaceInfo info) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (InterfacesDb.class)
        {
            InterfaceInfo record = info.copy();
            record.id = nextID++;
            interfaces.put(record.id, record);
            return record.id;
        }
    }

    /** Deletes the interfaces from the appliance. */
    public static void deleteApplianceInterfaces(int applianceID) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (InterfacesDb.class)
        {
            for (Iterator<InterfaceInfo> it = interfaces.values().iterator(); it.hasNext();)
            {
                if (it.next().applianceID == applianceID)
                    it.remove();
            }
        }
    }

    /** The interfaces from the appliance (none: ExceptionNoValue). */
    public static InterfaceInfo[] getApplianceInterfaces(int applianceID) throws ExceptionNoValue,
        ExceptionRequestFailed
    {
        return select("APPLIANCE_ID = " + applianceID);
    }

    /** The interfaces meeting the where clause (none: ExceptionNoValue). */
    public static InterfaceInfo[] getInterfaceInfoList(String where) throws ExceptionNoValue, ExceptionRequestFailed
    {
        return select(where);
    }

    /** The interfaces leading to one unit are made to lead to another. */
    public static void merge(int fromUnitID, int toUnitID) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (InterfacesDb.class)
        {
            for (InterfaceInfo info : interfaces.values())
            {
                if (info.unitID == fromUnitID)
                    info.unitID = toUnitID;
            }
        }
    }

    /** Copies of all interfaces. */
    static InterfaceInfo[] all()
    {
        AVWorksService.data();
        synchronized (InterfacesDb.class)
        {
            List<InterfaceInfo> found = new ArrayList<InterfaceInfo>();
            for (InterfaceInfo info : interfaces.values())
                found.add(info.copy());
            return found.toArray(new InterfaceInfo[found.size()]);
        }
    }

    private static InterfaceInfo[] select(String where) throws ExceptionNoValue
    {
        AVWorksService.data();
        List<InterfaceInfo> found = new ArrayList<InterfaceInfo>();
        synchronized (InterfacesDb.class)
        {
            for (InterfaceInfo info : interfaces.values())
            {
                if (AVWorksService.matches(info.columns(), where))
                    found.add(info.copy());
            }
        }
        if (found.isEmpty())
            throw new ExceptionNoValue("no interface");
        return found.toArray(new InterfaceInfo[found.size()]);
    }
}
