/* Stand-in for the host management console's services (not the real console): delivers the console's database events
 * to the registered listeners, on the calling thread. A listener registered with no event codes gets every event. */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVWorksEventBroadcaster
{
    private static final int DATABASE_MODIFIED = 1;
    private static final int APPLIANCES_ADDED = 2;
    private static final int APPLIANCES_MODIFIED = 3;
    private static final int APPLIANCE_RESYNCHED = 4;
    private static final int SERVERS_MODIFIED = 5;
    private static final int SERVERS_MERGED = 6;

    private static final Map<InterfaceAVWorksEventBroadcasterListener, int[]> listeners =
        new LinkedHashMap<InterfaceAVWorksEventBroadcasterListener, int[]>();

    public static synchronized void addListener(InterfaceAVWorksEventBroadcasterListener listener, int[] events)
    {
        listeners.put(listener, events == null ? new int[0] : events.clone());
    }

    public static synchronized void removeListener(InterfaceAVWorksEventBroadcasterListener listener)
        throws ExceptionInvalidArgument
    {
        if (listeners.remove(listener) == null)
            throw new ExceptionInvalidArgument("listener not registered");
    }

    public static void fireDatabaseModifiedEvent()
    {
        fire(null, DATABASE_MODIFIED);
    }

    public static void fireDatabaseAppliancesAddedEvent(UnitInfo[] units)
    {
        fire(units, APPLIANCES_ADDED);
    }

    public static void fireDatabaseAppliancesModifiedEvent(UnitInfo[] units)
    {
        fire(units, APPLIANCES_MODIFIED);
    }

    public static void fireDatabaseApplianceResynchedEvent(ApplianceInfo appliance)
    {
        fire(appliance, APPLIANCE_RESYNCHED);
    }

    public static void fireDatabaseServersModifiedEvent(UnitInfo[] units)
    {
        fire(units, SERVERS_MODIFIED);
    }

    /** Servers merged: each old server mapped to the one it was merged into. */
    public static void fireDatabaseServersMergedEvent(HashMap merged)
    {
        fire(merged, SERVERS_MERGED);
    }

    private static void fire(Object source, int event)
    {
        List<InterfaceAVWorksEventBroadcasterListener> targets = new ArrayList<InterfaceAVWorksEventBroadcasterListener>();
        synchronized (AVWorksEventBroadcaster.class)
        {
            for (Map.Entry<InterfaceAVWorksEventBroadcasterListener, int[]> entry : listeners.entrySet())
            {
                boolean wanted = entry.getValue().length == 0;
                for (int code : entry.getValue())
                    wanted |= code == event;
                if (wanted)
                    targets.add(entry.getKey());
            }
        }
        for (InterfaceAVWorksEventBroadcasterListener listener : targets)
            listener.doHandleEvent(source, event);
    }
}
