/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a Swing table with the maker's
 * standard features (SORT_FEATURE: rows sorted by a clicked column header) and view row -> model row mapping. */
package com.valtarex.lib.gui.components;

import java.util.Collections;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;

public class JTableValtarex extends JTable
{
    /** Standard feature flag: sorting by column. */
    public static final int SORT_FEATURE = 1;

    private int features;
    private int initialSortColumn;

    public JTableValtarex()
    {
        super();
    }

    public JTableValtarex(TableModel model)
    {
        super(model);
    }

    /** A table with the standard features (flags) to enable. */
    public JTableValtarex(int features)
    {
        super();
        this.features = features;
    }

    public void setAvctStdTableFeatures(int features)
    {
        this.features = features;
    }

    /** Turns the chosen standard features on: with SORT_FEATURE a header click sorts the rows by its column
     *  (unless a TableModelColumnSorted, which sorts itself, is the model). */
    public void enableAvctStdTableFeatures()
    {
        boolean sort = (features & SORT_FEATURE) != 0 && !(getModel() instanceof TableModelColumnSorted);
        setAutoCreateRowSorter(sort);
        if (!sort)
            setRowSorter(null);
    }

    /** Sorts the rows by the model column, ascending. */
    public void sortTableData(int column)
    {
        if (getModel() instanceof TableModelColumnSorted)
        {
            ((TableModelColumnSorted) getModel()).sortByColumn(column, true);
            return;
        }
        RowSorter<? extends TableModel> sorter = getRowSorter();
        if (sorter != null && column >= 0 && column < getModel().getColumnCount())
            sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(column, SortOrder.ASCENDING)));
    }

    /** The model row shown at the view row, -1 for no row. */
    public int mapIndex(int row)
    {
        if (row < 0 || row >= getRowCount())
            return -1;
        if (getModel() instanceof TableModelColumnSorted)
            return ((TableModelColumnSorted) getModel()).getSortedRowIndexAt(row);
        return convertRowIndexToModel(row);
    }

    public void setInitialSortColumn(int column)
    {
        initialSortColumn = column;
    }

    /** Sorts by the column given to setInitialSortColumn. */
    public void doInitialColumnSorting()
    {
        sortTableData(initialSortColumn);
    }
}
