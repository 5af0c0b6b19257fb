/* Stand-in for the host management console's services (not the real console): connection paths to a server through
 * the console database. A path text is "appliance name/interface name", and for a server behind a cascade switch
 * "appliance name/RIP interface name/switch channel"; a cascade switch is named "applianceID:switch name". */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPath
{
    private static final String SEPARATOR = "/";
    private static final String SWITCH_SEPARATOR = ":";

    private final String text;
    private final ApplianceInfo appliance;

    private ConnectionPath(String text, ApplianceInfo appliance)
    {
        this.text = text;
        this.appliance = appliance;
    }

    /** The switch name without its "applianceID:" part (a name without one is given as it is). */
    public static String parseSwitchName(String name)
    {
        if (name == null || parseSwitchNameForParentID(name) < 0)
            return name;
        return name.substring(name.indexOf(SWITCH_SEPARATOR) + 1);
    }

    /** The id of the appliance a switch name "applianceID:name" belongs to, -1 for a name of no switch. */
    public static int parseSwitchNameForParentID(String name)
    {
        int at = name == null ? -1 : name.indexOf(SWITCH_SEPARATOR);
        if (at <= 0)
            return -1;
        try
        {
            return Integer.parseInt(name.substring(0, at).trim());
        }
        catch (NumberFormatException ex)
        {
            return -1;
        }
    }

    /** The names of the appliances the server is reached through (no path: ExceptionNoValue). */
    public static String[] getConnectionPaths(int serverID) throws ExceptionNoValue
    {
        List<String> names = new ArrayList<String>();
        for (ConnectionPath path : pathsTo(serverID))
        {
            if (!names.contains(path.appliance.getName()))
                names.add(path.appliance.getName());
        }
        if (names.isEmpty())
            throw new ExceptionNoValue("no connection path to server " + serverID);
        return names.toArray(new String[names.size()]);
    }

    /** The paths to the server through appliances of the NMM (none at all: ExceptionNoValue; none of it: empty). */
    public static ConnectionPath[] getConnectionPaths(int serverID, int nmmID) throws ExceptionNoValue
    {
        List<ConnectionPath> all = pathsTo(serverID);
        if (all.isEmpty())
            throw new ExceptionNoValue("no connection path to server " + serverID);
        List<ConnectionPath> found = new ArrayList<ConnectionPath>();
        for (ConnectionPath path : all)
        {
            if (path.appliance.getNmmID() == nmmID)
                found.add(path);
        }
        return found.toArray(new ConnectionPath[found.size()]);
    }

    /** Follows a path text through the database to the appliance (or switch) it ends at and its interface there. */
    public static ApplianceInterface getApplianceInterface(String path) throws ExceptionRequestFailed
    {
        String[] parts = path == null ? new String[0] : path.split(SEPARATOR, -1);
        ApplianceInfo current = parts.length < 2 ? null : AppliancesDb.find(parts[0]);
        if (current == null)
            throw new ExceptionRequestFailed("not a connection path of the database: " + path);
        for (int i = 1; i < parts.length - 1; i++)
        {
            ApplianceInfo next = null;
            for (InterfaceInfo link : InterfacesDb.all())
            {
                if (next == null && link.applianceID == current.getID() && link.getName().equals(parts[i]))
                    next = AppliancesDb.find(link.getUnitID());
            }
            if (next == null)
                throw new ExceptionRequestFailed("no appliance behind " + parts[i] + " in " + path);
            current = next;
        }
        if (interfaceOf(current.getID(), parts[parts.length - 1]) == null)
            throw new ExceptionRequestFailed("no interface " + parts[parts.length - 1] + " in " + path);
        return new ApplianceInterface(current.getName(), parts[parts.length - 1]);
    }

    public String toString()
    {
        return text;
    }

    /** The paths to a unit: one through each interface leading to it, from its appliance or, for a switch, from
     *  the switch's appliance through each interface leading to the switch. */
    private static List<ConnectionPath> pathsTo(int unitID)
    {
        List<ConnectionPath> paths = new ArrayList<ConnectionPath>();
        InterfaceInfo[] all = InterfacesDb.all();
        for (InterfaceInfo link : all)
        {
            if (link.getUnitID() != unitID)
                continue;
            ApplianceInfo from = AppliancesDb.find(link.applianceID);
            if (from == null)
                continue;
            ApplianceInfo parent = AppliancesDb.find(parseSwitchNameForParentID(from.getName()));
            if (parent == null)
            {
                paths.add(new ConnectionPath(from.getName() + SEPARATOR + link.getName(), from));
                continue;
            }
            for (InterfaceInfo toSwitch : all)
            {
                if (toSwitch.applianceID == parent.getID() && toSwitch.getUnitID() == from.getID())
                    paths.add(new ConnectionPath(parent.getName() + SEPARATOR + toSwitch.getName() + SEPARATOR
                        + link.getName(), parent));
            }
        }
        return paths;
    }

    private static InterfaceInfo interfaceOf(int applianceID, String name)
    {
        for (InterfaceInfo link : InterfacesDb.all())
        {
            if (link.applianceID == applianceID && link.getName().equals(name))
                return link;
        }
        return null;
    }
}
