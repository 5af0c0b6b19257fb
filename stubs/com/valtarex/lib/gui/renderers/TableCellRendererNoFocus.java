/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a table cell renderer that draws no focus border. */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCellRendererNoFocus extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
            int row, int column)
    {
        return super.getTableCellRendererComponent(table, value, selected, false, row, column);
    }
}
