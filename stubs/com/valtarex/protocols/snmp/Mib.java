/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp.Mib: the registry of MIB modules whose object
 * names requests may use (not the real library; the appliance stand-in answers every name, so nothing is kept). */
package com.valtarex.protocols.snmp;

public class Mib
{
    /** Registers a MIB module by name. */
    public static synchronized void register(String mibName) throws ClassNotFoundException
    {
        if (mibName == null)
        {
            throw new ClassNotFoundException("no MIB name");
        }
    }
}
