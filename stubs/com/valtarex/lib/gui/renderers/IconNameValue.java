/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a value shown by an icon and a name. */
package com.valtarex.lib.gui.renderers;

public class IconNameValue
{
    private final String icon;
    private final String name;
    private final Object value;

    /** The icon is a resource path ("" for none). */
    public IconNameValue(String icon, String name, Object value)
    {
        this.icon = icon;
        this.name = name;
        this.value = value;
    }

    public String toString()
    {
        return name;
    }
}
