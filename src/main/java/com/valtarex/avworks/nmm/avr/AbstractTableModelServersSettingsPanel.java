package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ResourceManager;

import javax.swing.table.AbstractTableModel;

public class AbstractTableModelServersSettingsPanel extends AbstractTableModel {

	static ResourceManager resources = ResourceManager.getManager(zkmToString(""));
	String serverName = AVWorksBranding.getServerName(false);
	private String[] columnNames = { resources.getString(zkmToString("")),
			serverName };

	ServersSettingsConnectionPathInfo[] connectionPaths = new ServersSettingsConnectionPathInfo[0];

	@Override
	public int getRowCount() {
		return connectionPaths.length;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		String columnName;
		if (column < 0) {
			columnName = "";
			Trace.logInfo(zkmToString(""), zkmToString(""));
		} else if (column < columnNames.length) {
			columnName = columnNames[column];
		} else {
			columnName = "";
			Trace.logInfo(zkmToString(""), zkmToString(""));
		}
		return columnName;
	}

	@Override
	public Object getValueAt(int row, int column) {
		switch (column) {
			case 0 :
				return connectionPaths[row];
			case 1 :
				return connectionPaths[row].getServer();
			default :
				String val;
				try {
					val = connectionPaths[row].toString();
				} catch (IndexOutOfBoundsException e) {
					Trace.logError(zkmToString(""), e.toString());
					val = zkmToString("");
				}
				return val;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		switch (column) {
			case 0 :
				try {
					if (value instanceof ServersSettingsConnectionPathInfo) {
						setTableData((ServersSettingsConnectionPathInfo) value, row);
					} else {
						Trace.logError(zkmToString(""), zkmToString(""));
					}
				} catch (RuntimeException e) {
					Trace.logError("", e.toString());
				}
				break;
			case 1 :
				ServersSettingsConnectionPathInfo pathInfo = connectionPaths[row];
				pathInfo.setServer((String) value);
				break;
		}
	}

	public void setTableData(ServersSettingsConnectionPathInfo[] tableData) {
		connectionPaths = tableData;
		fireTableDataChanged();
	}

	private void setTableData(ServersSettingsConnectionPathInfo path, int row)
			throws IndexOutOfBoundsException, NullPointerException {
		connectionPaths[row] = path;
	}

	// Decodes an obfuscated string constant.
	private static String zkmToString(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int mask;
			switch (i % 5) {
				case 0 :
					mask = 99;
					break;
				case 1 :
					mask = 46;
					break;
				case 2 :
					mask = 43;
					break;
				case 3 :
					mask = 33;
					break;
				default :
					mask = 16;
					break;
			}
			chars[i] = (char) (c ^ mask);
		}
		return new String(chars);
	}
}
