package com.valtarex.avworks.nmm.avr;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A combo box of switch names, used both to draw the assigned switch cell of a table and (wrapped in a
 * DefaultCellEditor) to edit it.
 */
public class JComboBoxCellRenderer extends JComboBox implements TableCellRenderer
{
	public JComboBoxCellRenderer()
	{
		super();
	}

	/**
	 * Replaces the items of the combo box.
	 *
	 * @param items The names to show.
	 */
	public void addItems(String[] items)
	{
		removeAllItems();
		for (int i = 0; i < items.length; i++)
		{
			addItem(items[i]);
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		if (isSelected)
		{
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		}
		else
		{
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		setSelectedItem(value);
		return this;
	}
}
