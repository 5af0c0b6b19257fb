/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): draws a table cell as a check
 * box, checked when the CheckableItem (or Boolean) is selected. */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableCellRendererCheckBox extends JCheckBox implements TableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
            int row, int column)
    {
        setFont(table.getFont());
        setEnabled(table.isEnabled());
        setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        setForeground(selected ? table.getSelectionForeground() : table.getForeground());
        if (value instanceof CheckableItem)
        {
            setSelected(((CheckableItem) value).isSelected());
            setText(value.toString());
        }
        else
        {
            setSelected(Boolean.TRUE.equals(value));
            setText("");
        }
        return this;
    }
}
