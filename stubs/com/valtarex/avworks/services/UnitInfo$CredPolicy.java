/* Stand-in for the host management console's services (not the real console): the credential policy of a unit of
 * the console database: cache mode (1: take the policy of the appliance the unit is reached through) and whether
 * cached credentials are used. */
package com.valtarex.avworks.services;

public class UnitInfo$CredPolicy
{
    private final int cacheMode;
    private final boolean useCache;

    UnitInfo$CredPolicy(int cacheMode, boolean useCache)
    {
        this.cacheMode = cacheMode;
        this.useCache = useCache;
    }

    public int getCacheMode()
    {
        return cacheMode;
    }

    public boolean getUseCache()
    {
        return useCache;
    }
}
