/* Stand-in for the host management console's services (not the real console): unit names of the console database. */
package com.valtarex.avworks.services;

public class Unit
{
    /** The name, or the name followed by " (N)" with the lowest N from 2 on, so that no appliance or server has it. */
    public static String getUniqueName(String name)
    {
        String unique = name;
        for (int n = 2; AppliancesDb.isNameDefined(unique) || ServersDb.isNameDefined(unique); n++)
            unique = name + " (" + n + ")";
        return unique;
    }
}
