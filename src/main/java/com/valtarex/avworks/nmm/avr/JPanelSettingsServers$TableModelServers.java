package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.lib.database.SqlCmd;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ResourceManager;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class JPanelSettingsServers$TableModelServers extends AbstractTableModel {

	private final JPanelSettingsServers servers;

	JPanelSettingsServers$TableModelServers(JPanelSettingsServers servers) {
		this.servers = servers;
	}

	static ResourceManager resources = ResourceManager.getManager("");
	String serverName = AVWorksBranding.getServerName(false);
	private String[] columnNames = { resources.getString(""),
			serverName };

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
		if (column < 0) {
			columnName = "";
			Trace.logInfo("", "");
		} else if (column < columnNames.length) {
			columnName = columnNames[column];
		} else {
			columnName = "";
			Trace.logInfo("", "");
		}
		return columnName;
	}

	@Override
	public Object getValueAt(int row, int column) {
		switch (column) {
			case 0 :
				return connectionPaths[row];
			case 1 :
				return connectionPaths[row].getDisplayName();
			default :
				String val;
				try {
					val = connectionPaths[row].toString();
				} catch (IndexOutOfBoundsException e) {
					Trace.logError("", e.toString());
					val = "";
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
					if (value instanceof JPanelSettingsServers$ConnectionPathInfo) {
						setTableData((JPanelSettingsServers$ConnectionPathInfo) value, row);
					} else {
						Trace.logError("", "");
					}
				} catch (RuntimeException e) {
					Trace.logError("", e.toString());
				}
				break;
			case 1 :
				JPanelSettingsServers$ConnectionPathInfo pathInfo = connectionPaths[row];
				pathInfo.setNewServerName((String) value);
				break;
		}
	}

	public void setTableData(JPanelSettingsServers$ConnectionPathInfo[] tableData) {
		connectionPaths = tableData;
		fireTableDataChanged();
	}

	private void setTableData(JPanelSettingsServers$ConnectionPathInfo path, int row)
			throws IndexOutOfBoundsException, NullPointerException {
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

	ArrayList getUnmodifiedServers() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < connectionPaths.length; i++)
			if (!connectionPaths[i].isNameModified())
				list.add(connectionPaths[i]);
		return list;
	}

	// Reads the servers of the appliance and the database servers they are known as
	private void loadTableData() throws Exception {
		String applianceName = servers.getController().getApplianceInfo().getName();
		AvrServerInfo[] infos = AvrSnmpHelper.getServerInfo(servers.getController().getAsmpConnection());
		JPanelSettingsServers$ConnectionPathInfo[] paths = new JPanelSettingsServers$ConnectionPathInfo[infos.length];
		for (int i = 0; i < infos.length; i++) {
			AvrServerInfo info = infos[i];
			String dbName = JPanelSettingsServers.resources.getString("");
			int dbID = 0;
			try {
				ServerInfo[] dbServers = ServersDb.getServerList("" + SqlCmd.quote(info.getServerName()));
				if (dbServers.length == 1) {
					dbName = dbServers[0].getName();
					dbID = dbServers[0].getID();
				}
			} catch (Exception e) {
				Trace.logInfo("", "" + info.getServerName());
			}
			String path = applianceName + "" + info.getRipID();
			Vector switchInterfaces = new Vector();
			if (info.isSwitchConnected()) {
				path = path + "" + info.getChannelID();
				switchInterfaces.add(info.getRipID());
			}
			paths[i] = new JPanelSettingsServers$ConnectionPathInfo(servers, path, dbName, info.isSwitchConnected(),
					info.getIndex(), info.getRipID(), info.getChannelID(), switchInterfaces, dbID, info.getIndex());
		}
		setTableData(paths);
	}

	static JPanelSettingsServers$ConnectionPathInfo _access$000(JPanelSettingsServers$TableModelServers model, int row) {
		return model.connectionPaths[row];
	}

	static void _access$300(JPanelSettingsServers$TableModelServers model) throws Exception {
		model.loadTableData();
	}

}
