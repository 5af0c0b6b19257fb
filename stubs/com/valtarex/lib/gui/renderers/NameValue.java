/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a value shown by its name. */
package com.valtarex.lib.gui.renderers;

public class NameValue
{
    private String name;
    private Object value;

    public NameValue(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public String toString()
    {
        return name;
    }
}
