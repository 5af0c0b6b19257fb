/* Stand-in for the host management console's services (not the real console): a unit (appliance or server) of the
 * console database: its id (0 until the database adds it), name and credential policy. */
package com.valtarex.avworks.services;

public class UnitInfo
{
    private int id;
    private String name;
    UnitInfo$CredPolicy policy;

    UnitInfo(int id, String name, UnitInfo$CredPolicy policy)
    {
        this.id = id;
        this.name = name == null ? "" : name;
        this.policy = policy;
    }

    public int getID()
    {
        return id;
    }

    public void setID(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    void setName(String name)
    {
        this.name = name == null ? "" : name;
    }

    public UnitInfo$CredPolicy getPolicy()
    {
        return policy;
    }
}
