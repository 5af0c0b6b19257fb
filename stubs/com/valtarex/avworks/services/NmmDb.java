/* Stand-in for the host management console's database (not the real console): the NMMs (plug-ins managing the
 * products), kept in memory (loaded from the data file's nmm.N.* records). An NMM adds an appliance to the database
 * and tells the console. */
package com.valtarex.avworks.services;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class NmmDb
{
    private static final Map<Integer, NmmDb> nmms = new TreeMap<Integer, NmmDb>();

    private final int id;
    private final String name;

    private NmmDb(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    static synchronized void load(Properties p)
    {
        nmms.clear();
        for (int id : AVWorksService.ids(p, "nmm"))
            nmms.put(id, new NmmDb(id, p.getProperty("nmm." + id + ".name", "")));
    }

    /** The NMM of the index (none: ExceptionNoValue). */
    public static NmmDb getNmm(int index) throws ExceptionNoValue
    {
        AVWorksService.data();
        synchronized (NmmDb.class)
        {
            NmmDb nmm = nmms.get(index);
            if (nmm == null)
                throw new ExceptionNoValue("no NMM " + index);
            return nmm;
        }
    }

    /** Adds the appliance to the database (a new one gets its id; a known one is updated) and tells the console. */
    public void addAppliance(ApplianceInfo info) throws ExceptionNoValue, ExceptionRequestFailed
    {
        Trace.logInfo("NmmDb", "NMM " + id + " (" + name + ") adds " + info.getName());
        if (info.getID() == 0)
        {
            info.setID(AppliancesDb.add(info));
            AVWorksEventBroadcaster.fireDatabaseAppliancesAddedEvent(new UnitInfo[] { info });
        }
        else
        {
            AppliancesDb.update(info);
            AVWorksEventBroadcaster.fireDatabaseAppliancesModifiedEvent(new UnitInfo[] { info });
        }
        AVWorksEventBroadcaster.fireDatabaseModifiedEvent();
    }
}
