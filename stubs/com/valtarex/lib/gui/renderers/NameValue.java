/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a value shown by its name. */
package com.valtarex.lib.gui.renderers;

public class NameValue
{
    private final String name;
    private final Object value;

    public NameValue(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

    public String toString()
    {
        return name;
    }
}
