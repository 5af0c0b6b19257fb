/* Stand-in for the maker's SNMP library com.valtarex.protocols.snmp.VarBindList: the ordered varbinds of a request
 * (not the real library). */
package com.valtarex.protocols.snmp;

import java.util.ArrayList;
import java.util.List;

public class VarBindList
{
    private final List<VarBind> varBinds = new ArrayList<>();

    public void addVarBind(VarBind varBind)
    {
        varBinds.add(varBind);
    }

    public int size()
    {
        return varBinds.size();
    }

    public VarBind varbindAt(int index)
    {
        return varBinds.get(index);
    }

    public void removeVarBinds()
    {
        varBinds.clear();
    }
}
