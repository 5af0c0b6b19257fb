package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.renderers.TableCellIconName;
import com.valtarex.lib.util.ResourceManager;

import javax.swing.table.AbstractTableModel;

public class AbstractTableModelAssignSwitches
	extends AbstractTableModel
{
	static ResourceManager resourceManager =
		ResourceManager.getManager(zkmToString(""));
	AvrAssignSwitchInfo[] assignSwitchInfos = new AvrAssignSwitchInfo[] {
	};
	String cascadeSwitchName = AVWorksBranding.getCascadeSwitchName(true);
	String[] columnNames = new String[] {resourceManager.getString(zkmToString("")),
			resourceManager.getString(zkmToString("")), cascadeSwitchName, " "};

	private TableCellIconName iconCell = new TableCellIconName();
	private boolean cascadeSwitchAmpPanel = false;

	public int getRowCount()
	{
		return assignSwitchInfos.length;
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	/** This is used by the table to configure column headers */
	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object retval = null;

		try
		{
			AvrAssignSwitchInfo assignSwitchInfo = assignSwitchInfos[rowIndex];

			switch (columnIndex)
			{
			case 0:
				retval = assignSwitchInfo.getInputPort();
				break;

			case 1:
				retval = assignSwitchInfo.getRipID();
				break;

			case 2:

				retval = ConnectionPath.parseSwitchName(assignSwitchInfo.getAssignedSwitch());
				break;

			case 3:
				if (assignSwitchInfo.isSwitchDetected())
				{
					iconCell.setName("");

					iconCell.setIcon(zkmToString(""));
				}
				else
				{
					iconCell.setName("");
					iconCell.setIcon("");
				}

				retval = iconCell;
				break ;
			default:
				retval = "";
				break ;
			}
		}
		catch (Exception e)
		{
			Trace.logError(zkmToString(""),
					zkmToString("") + rowIndex + "" + columnIndex + "", e);
			retval = "";
		}
		return (retval);
	}

	public void setValueAt(Object newValue, int rowIndex, int columnIndex)
			throws IllegalArgumentException
	{
		if (newValue == null)
		{
			return ;
		}

		if ( (rowIndex < 0) || (rowIndex < 0) || (rowIndex >= getRowCount()) ||
				(columnIndex < 0) || (columnIndex >= getColumnCount()))
		{
			Trace.logError(zkmToString(""), zkmToString(""));
			throw (new IllegalArgumentException());
		}

		AvrAssignSwitchInfo assignSwitchInfo = assignSwitchInfos[rowIndex];

		switch (columnIndex)
		{
		case 0:
			assignSwitchInfo.setInputPort(newValue.toString());
			break;

		case 1:
			assignSwitchInfo.setRipID(newValue.toString());
			break;

		case 2:
			assignSwitchInfos[rowIndex].setAssignedSwitch( (String)newValue);
			break;

		case 3:
			if (newValue instanceof TableCellIconName)
			{
				TableCellIconName iconCell = (TableCellIconName)newValue;

				if (iconCell.getIcon().equals(zkmToString("")))
				{
					assignSwitchInfo.setSwitchDetected(true);
				}
				else
				{
					assignSwitchInfo.setSwitchDetected(false);
				}
			}
			else
			{
				String error = zkmToString("");
				error += newValue.getClass().getName();
				throw (new IllegalArgumentException(error));
			}
			break;

		default:
			break;
		}
	}

	public boolean isCellEditable(int row, int column)
	{
		if (column == 2 &&
				!cascadeSwitchAmpPanel)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public AvrAssignSwitchInfo[] getTableData()
	{
		return (assignSwitchInfos);
	}

	public void setTableData(AvrAssignSwitchInfo[] assignSwitchInfos)
	{
		this.assignSwitchInfos = assignSwitchInfos;
		fireTableDataChanged();
	}

	public AvrAssignSwitchInfo getAssignedSwitchEntry(int index)
	{
		if (index < 0)
		{
			Trace.logError(zkmToString(""),
					zkmToString(""));
			return (null);
		}
		else if (index < assignSwitchInfos.length)
		{
			return (assignSwitchInfos[index]);
		}
		else
		{
			Trace.logError(zkmToString(""),
					zkmToString(""));
			return (null);
		}
	}

	public void setCascadeSwitchAmpPanel(boolean cascadeSwitchAmpPanel)
	{
		this.cascadeSwitchAmpPanel = cascadeSwitchAmpPanel;
	}

	/** Decodes an XOR-encoded string constant. */
	private static String zkmToString(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 14;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 40;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 115;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
