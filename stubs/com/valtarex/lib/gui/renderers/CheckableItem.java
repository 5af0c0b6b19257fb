/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): an item with a check mark, shown by its text. */
package com.valtarex.lib.gui.renderers;

public class CheckableItem
{
    private final Object item;
    private boolean selected;

    public CheckableItem(Object item, boolean selected)
    {
        this.item = item;
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String toString()
    {
        return String.valueOf(item);
    }
}
