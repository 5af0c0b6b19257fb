/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a table cell value made of an
 * icon (a resource path, "" for none) and a name. */
package com.valtarex.lib.gui.renderers;

public class TableCellIconName
{
    private String icon = "";
    private String name = "";

    public TableCellIconName()
    {
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = (icon == null) ? "" : icon;
    }

    public void setName(String name)
    {
        this.name = (name == null) ? "" : name;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }
}
