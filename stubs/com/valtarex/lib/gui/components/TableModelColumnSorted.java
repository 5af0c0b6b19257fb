/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a table model over another one
 * that shows its rows sorted by a column; it becomes the table's model and a click on a column header sorts by that
 * column (again: the other way round). */
package com.valtarex.lib.gui.components;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class TableModelColumnSorted extends AbstractTableModel
{
    private final TableModel model;
    private final JTable table;
    private final List<Integer> rows = new ArrayList<Integer>();
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableModelColumnSorted(TableModel model, JTable table)
    {
        this.model = model;
        this.table = table;
        reindex();
        model.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                reindex();
                if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
                    fireTableStructureChanged();
                else
                    fireTableDataChanged();
            }
        });
        table.setAutoCreateRowSorter(false);
        table.setRowSorter(null);
        table.setModel(this);
        table.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int view = TableModelColumnSorted.this.table.columnAtPoint(e.getPoint());
                if (view < 0)
                    return;
                int column = TableModelColumnSorted.this.table.convertColumnIndexToModel(view);
                sortByColumn(column, column == sortColumn ? !ascending : true);
            }
        });
    }

    /** Sorts the rows by the column of the underlying model. */
    public void sortByColumn(int column, boolean ascending)
    {
        this.sortColumn = column;
        this.ascending = ascending;
        reindex();
        fireTableDataChanged();
    }

    /** The row of the underlying model shown at the table row. */
    public int getSortedRowIndexAt(int row)
    {
        return (row < 0 || row >= rows.size()) ? row : rows.get(row).intValue();
    }

    /** Widens every column to its header and cells plus the margin on each side. */
    public void packAllColumns(int margin)
    {
        for (int c = 0; c < table.getColumnCount(); c++)
        {
            TableColumn column = table.getColumnModel().getColumn(c);
            TableCellRenderer renderer = column.getHeaderRenderer();
            if (renderer == null)
                renderer = table.getTableHeader().getDefaultRenderer();
            Component comp = renderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c);
            int width = comp.getPreferredSize().width;
            for (int r = 0; r < table.getRowCount(); r++)
            {
                comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                width = Math.max(width, comp.getPreferredSize().width);
            }
            column.setPreferredWidth(width + 2 * margin);
        }
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column)
    {
        return model.getValueAt(getSortedRowIndexAt(row), column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return model.isCellEditable(getSortedRowIndexAt(row), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        model.setValueAt(value, getSortedRowIndexAt(row), column);
    }

    private void reindex()
    {
        rows.clear();
        for (int r = 0; r < model.getRowCount(); r++)
            rows.add(Integer.valueOf(r));
        if (sortColumn < 0 || sortColumn >= model.getColumnCount())
            return;
        final Collator collator = Collator.getInstance();
        Collections.sort(rows, new Comparator<Integer>()
        {
            public int compare(Integer a, Integer b)
            {
                int result = compareValues(model.getValueAt(a.intValue(), sortColumn),
                    model.getValueAt(b.intValue(), sortColumn), collator);
                return ascending ? result : -result;
            }
        });
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b, Collator collator)
    {
        if (a == null || b == null)
            return (a == null) ? ((b == null) ? 0 : -1) : 1;
        if (a instanceof Comparable && a.getClass().isInstance(b) && !(a instanceof String))
            return ((Comparable<Object>) a).compareTo(b);
        return collator.compare(a.toString(), b.toString());
    }
}
