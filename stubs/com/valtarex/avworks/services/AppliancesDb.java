/* Stand-in for the host management console's database (not the real console): the appliances table, kept in memory
 * (loaded from the data file's appliance.N.* records); ids are given on add. */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class AppliancesDb
{
    private static final Map<Integer, ApplianceInfo> appliances = new TreeMap<Integer, ApplianceInfo>();
    private static int nextID = 1;

    static synchronized void load(Properties p)
    {
        appliances.clear();
        nextID = 1;
        for (int id : AVWorksService.ids(p, "appliance"))
        {
            String k = "appliance." + id + ".";
            ApplianceInfo info = new ApplianceInfo(id, p.getProperty(k + "name", ""), p.getProperty(k + "type", ""),
                AVWorksService.intValue(p, k + "product", 0), p.getProperty(k + "description", ""),
                p.getProperty(k + "address", ""), p.getProperty(k + "contact", ""), p.getProperty(k + "location", ""),
                AVWorksService.intValue(p, k + "nmm", 0), AVWorksService.boolValue(p, k + "managed", true));
            info.policy = new UnitInfo$CredPolicy(AVWorksService.intValue(p, k + "cacheMode", 0),
                AVWorksService.boolValue(p, k + "useCache", false));
            appliances.put(id, info);
            nextID = Math.max(nextID, id + 1);
        }
    }

    /** Adds the appliance under a new id, which it returns. */
    public static int add(ApplianceInfo info) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            ApplianceInfo record = info.copy();
            record.setID(nextID++);
            appliances.put(record.getID(), record);
            return record.getID();
        }
    }

    /** Replaces the record of the appliance's id. */
    public static void update(ApplianceInfo info) throws ExceptionNoValue, ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            if (!appliances.containsKey(info.getID()))
                throw new ExceptionNoValue("no appliance " + info.getID());
            appliances.put(info.getID(), info.copy());
        }
    }

    /** Deletes the appliances (ids not known are passed over) with their properties. */
    public static void delete(int[] ids) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        for (int id : ids)
        {
            synchronized (AppliancesDb.class)
            {
                appliances.remove(id);
            }
            AppliancePropertiesDb.removeAll(id);
        }
    }

    public static ApplianceInfo getApplianceInfo(int id) throws ExceptionNoValue, ExceptionRequestFailed
    {
        ApplianceInfo info = find(id);
        if (info == null)
            throw new ExceptionNoValue("no appliance " + id);
        return info;
    }

    /** All appliances (none: ExceptionNoValue). */
    public static ApplianceInfo[] getAllAppliances() throws ExceptionNoValue, ExceptionRequestFailed
    {
        return getAllAppliances("");
    }

    /** The appliances meeting the where clause (none: ExceptionNoValue). */
    public static ApplianceInfo[] getAllAppliances(String where) throws ExceptionNoValue, ExceptionRequestFailed
    {
        AVWorksService.data();
        List<ApplianceInfo> found = new ArrayList<ApplianceInfo>();
        synchronized (AppliancesDb.class)
        {
            for (ApplianceInfo info : appliances.values())
            {
                if (AVWorksService.matches(info.columns(), where))
                    found.add(info.copy());
            }
        }
        if (found.isEmpty())
            throw new ExceptionNoValue("no appliance");
        return found.toArray(new ApplianceInfo[found.size()]);
    }

    /** Tells whether an appliance has the name (case not considered). */
    public static boolean isNameDefined(String name)
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            for (ApplianceInfo info : appliances.values())
            {
                if (info.getName().equalsIgnoreCase(name))
                    return true;
            }
        }
        return false;
    }

    /** Tells whether an appliance has the address. */
    public static boolean isAddressDefined(String address) throws ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            for (ApplianceInfo info : appliances.values())
            {
                if (info.getAddress().length() > 0 && info.getAddress().equals(address))
                    return true;
            }
        }
        return false;
    }

    public static void setIPAddress(int id, String address) throws ExceptionNoValue, ExceptionRequestFailed
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            ApplianceInfo info = appliances.get(id);
            if (info == null)
                throw new ExceptionNoValue("no appliance " + id);
            info.address = address == null ? "" : address;
        }
    }

    /** The appliance of the id (a copy), or null. */
    static ApplianceInfo find(int id)
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            ApplianceInfo info = appliances.get(id);
            return info == null ? null : info.copy();
        }
    }

    /** The appliance of the name (a copy), or null. */
    static ApplianceInfo find(String name)
    {
        AVWorksService.data();
        synchronized (AppliancesDb.class)
        {
            for (ApplianceInfo info : appliances.values())
            {
                if (info.getName().equals(name))
                    return info.copy();
            }
        }
        return null;
    }
}
