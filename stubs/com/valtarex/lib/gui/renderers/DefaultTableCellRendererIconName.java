/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): draws a TableCellIconName as
 * its icon (loaded from the class path, none if the path is "" or not found) and its name, without focus border. */
package com.valtarex.lib.gui.renderers;

import java.awt.Component;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultTableCellRendererIconName extends DefaultTableCellRenderer
{
    private final Map<String, Icon> icons = new HashMap<String, Icon>();

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
            int row, int column)
    {
        super.getTableCellRendererComponent(table, value, selected, false, row, column);
        Icon icon = null;
        if (value instanceof TableCellIconName)
        {
            TableCellIconName cell = (TableCellIconName) value;
            icon = loadIcon(cell.getIcon());
            setText(cell.getName());
        }
        setIcon(icon);
        return this;
    }

    private Icon loadIcon(String path)
    {
        if (path == null || path.length() == 0)
            return null;
        if (!icons.containsKey(path))
        {
            URL url = getClass().getResource(path.startsWith("/") ? path : "/" + path);
            icons.put(path, (url == null) ? null : new ImageIcon(url));
        }
        return icons.get(path);
    }
}
