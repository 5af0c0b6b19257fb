/*
 * Builds a read-only four-column table of the cascade switches that belong to the current
 * appliance. initialize clears the row vector and scans every appliance in the database. It keeps
 * those whose name holds the switch separator and whose parsed parent ID equals this appliance's
 * ID. For each match it gathers this appliance's switch-type interfaces that point at the switch,
 * and it counts the switch's own server-type interfaces. Each switch becomes one String[] row,
 * which the anonymous table model reads. The finally block refreshes the model and packs the
 * columns whether the load succeeded, found nothing or failed.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.avworks.services.InterfaceInfo;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

/**
 * Settings panel listing the cascade switches of the appliance as the console's database has them (written by
 * the add and resync wizards): each switch's name, its type, the RIPs it is reached through and the number of
 * servers behind it. Read only: switches are added, changed and removed with the resync wizard.
 */
public class JPanelSettingsCascadeSwitches extends JPanelAmpPanel
{
	/**
	 * Shared by every call to text(); it is created once, when the class is loaded.
	 */
	static ResourceManager resourceManager = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

	private final AmpControllerAvr avrController;

	/** One String[] { name, type, RIPs, server count } per switch. */
	private final Vector rows = new Vector();

	/**
	 * The column count is fixed at 4 and must match the length of every String[] in rows, because
	 * getValueAt indexes the array directly.
	 */
	private final AbstractTableModel tableModel = new AbstractTableModel()
	{
		public int getRowCount()
		{
			return rows.size();
		}

		public int getColumnCount()
		{
			return 4;
		}

		public String getColumnName(int column)
		{
			switch (column)
			{
				case 0:
					return text("CascadeSwitchesColumnName", "Name");
				case 1:
					return text("CascadeSwitchesColumnType", "Type");
				case 2:
					return text("CascadeSwitchesColumnRips", "RIPs");
				// Column 3 and any other index fall to this branch, so an out-of-range column gets
				// the servers title.
				default:
					return text("CascadeSwitchesColumnServers", "Servers");
			}
		}

		public Object getValueAt(int row, int column)
		{
			return ((String[]) rows.elementAt(row))[column];
		}
	};

	private final JTableValtarex table = new JTableValtarex(tableModel);

	public JPanelSettingsCascadeSwitches(AmpControllerAvr controller) throws ExceptionConstructorFailed
	{
		super(controller, AVWorksBranding.getCascadeSwitchName(false), AVWorksBranding.getCascadeSwitchName(false),
			text("CascadeSwitchesPanelDescription", "The cascade switches attached to the appliance."), "CascadeSwitchesPanelHelp");
		avrController = controller;
		// The table is for display only: rows can't be selected and column headers can't be
		// dragged.
		table.setRowSelectionAllowed(false);
		table.getTableHeader().setReorderingAllowed(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Reads the appliance's switches (appliances named applianceID:name) and their interfaces from the database.
	 */
	public boolean initialize()
	{
		// Rows are cleared first so that a second initialize doesn't append duplicates; if a later
		// step throws, the table keeps only the rows added before the failure.
		rows.removeAllElements();
		try
		{
			int applianceID = avrController.getApplianceInfo().getID();
			InterfaceInfo[] applianceInterfaces = interfacesOf(applianceID);
			ApplianceInfo[] all = AppliancesDb.getAllAppliances();
			for (int i = 0; i < all.length; i++)
			{
				String name = all[i].getName();
				// A name without the separator is an ordinary appliance and is skipped. A name
				// with it is kept only when the ID parsed from it equals this appliance's ID, so
				// switches of other appliances are left out.
				if (name.indexOf(AvrDatabaseHelper.SWITCH_NAME_SEPARATOR) == -1
					|| ConnectionPath.parseSwitchNameForParentID(name) != applianceID)
					continue;
				StringBuffer rips = new StringBuffer();
				// An interface counts as a RIP of this switch when it is of switch type and its
				// unit ID is the switch's appliance ID; names are joined with a comma, e.g. RIPs A
				// and B give "A, B" and none gives an empty cell.
				for (int j = 0; j < applianceInterfaces.length; j++)
				{
					if (applianceInterfaces[j].getType() == AvrDatabaseHelper.INTERFACE_TYPE_SWITCH
						&& applianceInterfaces[j].getUnitID() == all[i].getID())
						rips.append(rips.length() == 0 ? "" : ", ").append(applianceInterfaces[j].getName());
				}
				int serverCount = 0;
				InterfaceInfo[] switchInterfaces = interfacesOf(all[i].getID());
				for (int j = 0; j < switchInterfaces.length; j++)
				{
					if (switchInterfaces[j].getType() == AvrDatabaseHelper.INTERFACE_TYPE_SERVER)
						serverCount++;
				}
				// The name column shows only the name part parsed from the stored name, and
				// typeName turns the product ID into a type name or, if the ID is unknown, its
				// number.
				rows.addElement(new String[] { ConnectionPath.parseSwitchName(name), typeName(all[i].getProductID()),
					rips.toString(), String.valueOf(serverCount) });
			}
			return true;
		}
		catch (ExceptionNoValue e)
		{
			// No appliances in the database: no switches.
			return true;
		}
		catch (Exception e)
		{
			// Any other failure is logged and reported as false; the rows collected before it stay
			// in the table.
			logError(e.getMessage(), e);
			return false;
		}
		finally
		{
			// Runs on every exit path, including both early returns, so the view always matches
			// rows before the columns are resized.
			tableModel.fireTableDataChanged();
			new JPanelUsersSettings.TableColumnPacker(table).packAllColumns(2);
		}
	}

	/**
	 * Treats ExceptionNoValue as an empty result, so callers loop zero times; any other exception
	 * is rethrown to initialize, which logs it and returns false.
	 */
	private static InterfaceInfo[] interfacesOf(int unitID) throws Exception
	{
		try
		{
			return InterfacesDb.getApplianceInterfaces(unitID);
		}
		catch (Exception e)
		{
			if (e instanceof ExceptionNoValue)
				return new InterfaceInfo[0];
			throw e;
		}
	}

	private static String typeName(int switchType)
	{
		// A linear search in which the matched position, not the ID, is passed to
		// getSwitchTypeName: an ID found at position 1 shows getSwitchTypeName(1), and an ID not
		// found, e.g. 7, shows "7".
		for (int i = 0; i < AvrDatabaseHelper.SWITCH_TYPE_IDS.length; i++)
		{
			if (AvrDatabaseHelper.SWITCH_TYPE_IDS[i] == switchType)
				return AvrDatabaseHelper.getSwitchTypeName(i);
		}
		return String.valueOf(switchType);
	}

	/** A resource text, or the default text when the resources lack it. */
	static String text(String key, String defaultText)
	{
		String text = resourceManager.getString(key);
		// A null value and a zero-length value both count as missing.
		return text == null || text.length() == 0 ? defaultText : text;
	}
}
