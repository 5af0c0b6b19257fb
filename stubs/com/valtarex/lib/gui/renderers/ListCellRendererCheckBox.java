/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): draws the items of a list as
 * check boxes, checked when a CheckableItem is selected. */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListCellRendererCheckBox extends JCheckBox implements ListCellRenderer
{
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
            boolean focus)
    {
        setComponentOrientation(list.getComponentOrientation());
        setFont(list.getFont());
        setEnabled(list.isEnabled());
        setBackground(selected ? list.getSelectionBackground() : list.getBackground());
        setForeground(selected ? list.getSelectionForeground() : list.getForeground());
        setSelected((value instanceof CheckableItem) && ((CheckableItem) value).isSelected());
        setText((value == null) ? "" : value.toString());
        return this;
    }
}
