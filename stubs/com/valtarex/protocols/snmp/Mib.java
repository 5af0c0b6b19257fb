/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp.Mib: the registry of MIB modules whose object
 * names requests may use (not the real library). */
package com.valtarex.protocols.snmp;

import java.util.Set;
import java.util.TreeSet;

public class Mib
{
    private static final Set<String> REGISTERED = new TreeSet<>();

    /** Registers a MIB module by name. */
    public static synchronized void register(String mibName) throws ClassNotFoundException
    {
        if (mibName == null)
        {
            throw new ClassNotFoundException("no MIB name");
        }
        REGISTERED.add(mibName);
    }
}
