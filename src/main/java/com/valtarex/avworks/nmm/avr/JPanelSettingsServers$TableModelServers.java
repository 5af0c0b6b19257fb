/*
 * Table model for the servers settings panel: each row is one connection path entry, column 0
 * returns the entry itself and column 1 returns its display name. loadTableData, reached through
 * _access$300, asks the appliance for its servers over the controller's connection. It matches
 * each server by name, ignoring case, against the database server list, builds a path from the
 * appliance name, the RIP ID and, for switch-connected servers, the channel ID, and replaces all
 * rows through setTableData, which notifies listeners. Cells are never editable from the table, so
 * setValueAt runs only when called directly. getModifiedServers and getUnmodifiedServers split the
 * rows by whether their name was changed.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ResourceManager;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class JPanelSettingsServers$TableModelServers extends AbstractTableModel {

	/**
	 * Owning panel: it gives access to the controller and is passed into every entry that
	 * loadTableData builds.
	 */
	private final JPanelSettingsServers servers;

	JPanelSettingsServers$TableModelServers(JPanelSettingsServers servers) {
		this.servers = servers;
	}

	static ResourceManager resources = ResourceManager.getManager(zkmToString(""));
	String serverName = AVWorksBranding.getServerName(false);
	/**
	 * Two titles, so getColumnCount returns 2.
	 */
	private String[] columnNames = { resources.getString(zkmToString("")),
			serverName };

	/**
	 * Starts empty, so the table has no rows until setTableData is called.
	 */
	JPanelSettingsServers$ConnectionPathInfo[] connectionPaths = new JPanelSettingsServers$ConnectionPathInfo[0];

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
		// Negative and too-large indexes both give an empty title and a trace line instead of
		// throwing.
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
				// Columns 0 and 1 index the array without a guard, so an out-of-range row throws
				// here.
				return connectionPaths[row];
			case 1 :
				return connectionPaths[row].getDisplayName();
			default :
				String val;
				// The array access sits inside the try, so an out-of-range row raises
				// ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException; it is
				// caught, logged and replaced by a fallback text.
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
				// Only a ConnectionPathInfo replaces the row, and any other value is traced; a bad
				// row index or a null array throws a runtime exception in setTableData, which is
				// caught and traced, so this branch never throws.
				try {
					if (value instanceof JPanelSettingsServers$ConnectionPathInfo) {
						setTableData((JPanelSettingsServers$ConnectionPathInfo) value, row);
					} else {
						Trace.logError(zkmToString(""), zkmToString(""));
					}
				} catch (RuntimeException e) {
					Trace.logError("", e.toString());
				}
				break;
			case 1 :
				// Column 1 records the new name on the existing entry instead of replacing it; the
				// value must be a String, or the cast throws.
				JPanelSettingsServers$ConnectionPathInfo pathInfo = connectionPaths[row];
				pathInfo.setNewServerName((String) value);
				break;
		}
	}

	public void setTableData(JPanelSettingsServers$ConnectionPathInfo[] tableData) {
		// The caller's array becomes the row store directly, so later writes through setValueAt
		// change that same array; it must not be null, because getRowCount reads its length.
		connectionPaths = tableData;
		fireTableDataChanged();
	}

	private void setTableData(JPanelSettingsServers$ConnectionPathInfo path, int row)
			throws IndexOutOfBoundsException, NullPointerException {
		// Declares the exceptions that the column-0 branch of setValueAt catches.
		connectionPaths[row] = path;
	}

	// the servers whose name was changed by the user
	ArrayList getModifiedServers() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < connectionPaths.length; i++)
			if (connectionPaths[i].isNameModified())
				list.add(connectionPaths[i]);
		return list;
	}

	/**
	 * The complement of getModifiedServers: together the two lists hold every row once, in row
	 * order.
	 */
	ArrayList getUnmodifiedServers() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < connectionPaths.length; i++)
			if (!connectionPaths[i].isNameModified())
				list.add(connectionPaths[i]);
		return list;
	}

	// Reads the servers of the appliance and the database servers they are known as
	private void loadTableData() throws Exception {
		// Exceptions from the appliance query propagate to whoever calls _access$300; only the
		// database lookup below is guarded.
		String applianceName = servers.getController().getApplianceInfo().getName();
		AvrServerInfo[] infos = AvrSnmpHelper.getServerInfo(servers.getController().getAsmpConnection());
		JPanelSettingsServers$ConnectionPathInfo[] paths = new JPanelSettingsServers$ConnectionPathInfo[infos.length];
		for (int i = 0; i < infos.length; i++) {
			AvrServerInfo info = infos[i];
			String dbName = JPanelSettingsServers.resources.getString("");
			// An ID of 0 and the resource name are kept when no database server matches or the
			// database query fails.
			int dbID = 0;
			try {
				// The database list is fetched again for each appliance server, and when several
				// names match the last one wins; a failed query is only traced.
				ServerInfo[] dbServers = ServersDb.getServerList();
				for (int j = 0; j < dbServers.length; j++) {
					if (dbServers[j].getName().equalsIgnoreCase(info.getServerName())) {
						dbName = dbServers[j].getName();
						dbID = dbServers[j].getID();
					}
				}
			} catch (Exception e) {
				Trace.logInfo("", "" + info.getServerName());
			}
			String path = applianceName + "" + info.getRipID();
			Vector switchInterfaces = new Vector();
			// A switch-connected server gets the channel ID appended to its path and its RIP ID
			// recorded as its switch interface, while a directly connected server keeps an empty
			// interface vector.
			if (info.isSwitchConnected()) {
				path = path + "" + info.getChannelID();
				switchInterfaces.add(info.getRipID());
			}
			paths[i] = new JPanelSettingsServers$ConnectionPathInfo(servers, path, dbName, info.isSwitchConnected(),
					info.getIndex(), info.getRipID(), info.getChannelID(), switchInterfaces, dbID, info.getIndex());
		}
		// One call replaces every row and fires a full data-changed event.
		setTableData(paths);
	}

	/**
	 * Gives code outside this class the entry of a row; it throws for an out-of-range row.
	 */
	static JPanelSettingsServers$ConnectionPathInfo _access$000(JPanelSettingsServers$TableModelServers model, int row) {
		return model.connectionPaths[row];
	}

	static void _access$300(JPanelSettingsServers$TableModelServers model) throws Exception {
		model.loadTableData();
	}

	// Decodes an obfuscated string constant.
	private static String zkmToString(String s) {
		// Each character is XORed with a mask picked by its position modulo 5 (99, 46, 43, 33, 16,
		// then repeating), e.g. position 7 uses 7 % 5 = 2 and so mask 43; applying it twice gives
		// back the input.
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
