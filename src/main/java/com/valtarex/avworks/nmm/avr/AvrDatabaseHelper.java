package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksEventBroadcaster;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.avworks.services.InterfaceInfo;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.avworks.services.UnitInfo;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.ResourceManager;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Writes an AVR appliance as read from the appliance (its RIPs, the servers behind them and the cascade
 * switches assigned to them) into the console's database, and compares the two.
 * <p>
 * In the database the appliance is an appliance row; each cascade switch is an appliance row named
 * <code>applianceID:switchName</code> whose product id is the switch type; each server is a server row.
 * Interfaces join them: a switch interface (named by the RIP) from the appliance to a switch, and a server
 * interface from the appliance (named by the RIP) or from a switch (named by the switch channel) to a server.
 */
public class AvrDatabaseHelper
{
	static ResourceManager resources = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

	/** NMM id of the AVR appliances: the index a server has on an AVR appliance is kept under this id. */
	static final int AVR_NMM_ID = 1;

	/** Interface from the appliance, or from one of its cascade switches, to a server. */
	static final int INTERFACE_TYPE_SERVER = 1;

	/** Interface from the appliance to one of its cascade switches, named by the RIP the switch is behind. */
	static final int INTERFACE_TYPE_SWITCH = 2;

	/** Separator between the appliance id and the switch name in the name of a cascade switch. */
	static final String SWITCH_NAME_SEPARATOR = ":";

	/** Cascade switch types: their product ids ... */
	static final int[] SWITCH_TYPE_IDS = { 101, 102, 103 };

	/** ... the number of users (RIPs) each can take ... */
	static final int[] SWITCH_USER_COUNTS = { 1, 2, 4 };

	/** ... and the resource keys and default texts of their names. */
	static final String[] SWITCH_TYPE_KEYS = { "CascadeSwitch.Type1User", "CascadeSwitch.Type2User",
			"CascadeSwitch.Type4User" };

	static final String[] SWITCH_TYPE_DEFAULTS = { "1-user switch", "2-user switch", "4-user switch" };

	/** Number of users taken for a switch type that is not known. */
	static final int DEFAULT_SWITCH_USER_COUNT = 4;

	/**
	 * Writes a newly added appliance (or updates a known one) with its switches, RIPs and servers.
	 *
	 * @see #resyncAppliance(ApplianceInfo, AvrSwitchInfo[], AvrRipInfo[], AvrServerInfo[], boolean)
	 */
	public static void resyncAppliance(ApplianceInfo info, AvrSwitchInfo[] switches, AvrRipInfo[] rips,
			AvrServerInfo[] servers) throws ExceptionRequestFailed
	{
		resyncAppliance(info, switches, rips, servers, true);
	}

	/**
	 * Writes the appliance, its cascade switches, its servers and the interfaces joining them into the
	 * database. An appliance whose id is 0 is added (and given its new id); a known one keeps its row and has
	 * its switches and interfaces replaced.
	 *
	 * @param info               The appliance.
	 * @param switches           The cascade switches with the RIPs assigned to them (may be null: none).
	 * @param rips               The RIPs read from the appliance.
	 * @param servers            The servers read from the appliance.
	 * @param assignExistingRips False when the RIPs already known were not offered for assignment: their
	 *                           switches then come unchanged in <code>switches</code>.
	 * @throws ExceptionRequestFailed If the database could not be written.
	 */
	public static void resyncAppliance(ApplianceInfo info, AvrSwitchInfo[] switches, AvrRipInfo[] rips,
			AvrServerInfo[] servers, boolean assignExistingRips) throws ExceptionRequestFailed
	{
		Trace.logInfo("AvrDatabaseHelper.resyncAppliance", "Writing appliance " + info.getName()
				+ " to the database, existing RIPs assigned: " + assignExistingRips);
		if (switches == null)
		{
			switches = new AvrSwitchInfo[0];
		}
		if (rips == null)
		{
			rips = new AvrRipInfo[0];
		}
		if (servers == null)
		{
			servers = new AvrServerInfo[0];
		}

		try
		{
			// The appliance itself
			boolean isNew = (info.getID() == 0);
			if (isNew)
			{
				info.setID(AppliancesDb.add(info));
				Trace.logInfo("AvrDatabaseHelper.resyncAppliance", "Appliance added with id " + info.getID());
			}
			int applianceID = info.getID();

			// Its cascade switches: drop the ones no longer listed, add the new ones, update the others
			ApplianceInfo[] oldSwitches = getSwitchAppliances(applianceID);
			Vector removedSwitchIDs = new Vector();
			for (int i = 0; i < oldSwitches.length; i++)
			{
				boolean kept = false;
				for (int j = 0; j < switches.length; j++)
				{
					if (switches[j].getSwitchID() == oldSwitches[i].getID())
					{
						kept = true;
						break;
					}
				}
				if (!kept)
				{
					removedSwitchIDs.addElement(new Integer(oldSwitches[i].getID()));
				}
			}
			if (removedSwitchIDs.size() > 0)
			{
				int[] ids = new int[removedSwitchIDs.size()];
				for (int i = 0; i < ids.length; i++)
				{
					ids[i] = ((Integer) removedSwitchIDs.elementAt(i)).intValue();
				}
				Trace.logInfo("AvrDatabaseHelper.resyncAppliance", "Removing " + ids.length + " switch(es)");
				AppliancesDb.delete(ids);
			}

			for (int i = 0; i < switches.length; i++)
			{
				AvrSwitchInfo sw = switches[i];

				// The switch may have been named before the appliance had its id
				String name = applianceID + SWITCH_NAME_SEPARATOR + ConnectionPath.parseSwitchName(sw.getSwitchName());
				sw.setSwitchName(name);
				ApplianceInfo switchAppliance = new ApplianceInfo(sw.getSwitchID(), name, sw.getSwitchTypeStr(),
						sw.getSwitchType(), "", "", "", "", AVR_NMM_ID, true);
				if (sw.getSwitchID() == 0)
				{
					sw.setSwitchID(AppliancesDb.add(switchAppliance));
					Trace.logInfo("AvrDatabaseHelper.resyncAppliance", "Switch " + name + " added with id "
							+ sw.getSwitchID());
				}
				else
				{
					AppliancesDb.update(switchAppliance);
					Trace.logInfo("AvrDatabaseHelper.resyncAppliance", "Switch " + name + " updated");
				}
			}

			// The interfaces are written anew: those of the appliance and of its (old and new) switches go
			InterfacesDb.deleteApplianceInterfaces(applianceID);
			for (int i = 0; i < oldSwitches.length; i++)
			{
				InterfacesDb.deleteApplianceInterfaces(oldSwitches[i].getID());
			}
			for (int i = 0; i < switches.length; i++)
			{
				InterfacesDb.deleteApplianceInterfaces(switches[i].getSwitchID());
			}

			// From the appliance to its switches, one for each RIP of the appliance that a switch is behind
			for (int i = 0; i < switches.length; i++)
			{
				String[] ripIDs = switches[i].getAttachedRipIDs();
				for (int j = 0; j < ripIDs.length; j++)
				{
					if (isRipOfAppliance(ripIDs[j], rips))
					{
						InterfacesDb.add(new InterfaceInfo(0, ripIDs[j], INTERFACE_TYPE_SWITCH, applianceID,
								switches[i].getSwitchID()));
					}
				}
			}

			// To the servers
			for (int i = 0; i < servers.length; i++)
			{
				AvrServerInfo server = servers[i];
				String serverName = server.getServerName();
				if (serverName == null || serverName.trim().length() == 0)
				{
					Trace.logInfo("AvrDatabaseHelper.resyncAppliance", "Server without a name on RIP "
							+ server.getRipID() + " skipped");
					continue;
				}

				int serverID = writeServer(serverName, server.getIndex());

				int parentID = applianceID;
				String interfaceName = server.getRipID();
				if (server.isSwitchConnected())
				{
					AvrSwitchInfo sw = getSwitchForRip(server.getRipID(), switches);
					if (sw != null)
					{
						parentID = sw.getSwitchID();
						interfaceName = String.valueOf(server.getChannelID());
					}
				}
				InterfacesDb.add(new InterfaceInfo(0, interfaceName, INTERFACE_TYPE_SERVER, parentID, serverID));
			}

			// Tell the console
			if (isNew)
			{
				AVWorksEventBroadcaster.fireDatabaseAppliancesAddedEvent(new UnitInfo[] { info });
			}
			else
			{
				AVWorksEventBroadcaster.fireDatabaseApplianceResynchedEvent(info);
			}
			AVWorksEventBroadcaster.fireDatabaseModifiedEvent();
		}
		catch (Exception e)
		{
			Trace.logError("AvrDatabaseHelper.resyncAppliance", "Writing the appliance to the database failed", e);
			throw new ExceptionRequestFailed();
		}
	}

	/**
	 * Finds the switch a RIP is assigned to.
	 *
	 * @param ripID    Id of the RIP.
	 * @param switches The switches.
	 * @return The switch, or null if the RIP is assigned to none.
	 */
	public static AvrSwitchInfo getSwitchForRip(String ripID, AvrSwitchInfo[] switches)
	{
		if (switches == null)
		{
			return null;
		}
		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i] != null && switches[i].isRipAttached(ripID))
			{
				return switches[i];
			}
		}
		return null;
	}

	/**
	 * Tells whether a RIP behind which a switch is detected is assigned to no switch.
	 *
	 * @param rips               The RIPs of the appliance.
	 * @param switches           The switches.
	 * @param assignExistingRips False to leave out the RIPs already known (they were not offered for assignment).
	 * @return true if such a RIP is found.
	 */
	public static boolean isSwitchDetectedButNotAssigned(AvrRipInfo[] rips, AvrSwitchInfo[] switches,
			boolean assignExistingRips)
	{
		if (rips == null)
		{
			return false;
		}
		String existingStatus = resources.getString("AvrRip.StatusExisting");
		for (int i = 0; i < rips.length; i++)
		{
			if (!rips[i].isSwitchDetected())
			{
				continue;
			}
			boolean existingRip = rips[i].getRipStatus() != null && existingStatus.length() > 0
					&& rips[i].getRipStatus().equals(existingStatus);
			if (existingRip && !assignExistingRips)
			{
				continue;
			}
			if (getSwitchForRip(rips[i].getRipID(), switches) == null)
			{
				Trace.logInfo("AvrDatabaseHelper.isSwitchDetectedButNotAssigned", "Switch detected on RIP "
						+ rips[i].getRipID() + " but not assigned");
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives the number of users (RIPs) a cascade switch type can take.
	 *
	 * @param switchType The switch type (product id of the switch).
	 * @return The number of users.
	 */
	public static int getSwitchUserCount(int switchType)
	{
		for (int i = 0; i < SWITCH_TYPE_IDS.length; i++)
		{
			if (SWITCH_TYPE_IDS[i] == switchType)
			{
				return SWITCH_USER_COUNTS[i];
			}
		}
		Trace.logInfo("AvrDatabaseHelper.getSwitchUserCount", "Unknown switch type " + switchType);
		return DEFAULT_SWITCH_USER_COUNT;
	}

	/**
	 * Gives the name of a cascade switch type.
	 *
	 * @param index Index of the type in {@link #SWITCH_TYPE_IDS}.
	 * @return The name.
	 */
	static String getSwitchTypeName(int index)
	{
		return getText(SWITCH_TYPE_KEYS[index], SWITCH_TYPE_DEFAULTS[index]);
	}

	/**
	 * Compares the RIPs and servers read from the appliance with the ones the database has for it.
	 *
	 * @param info              The appliance.
	 * @param servers           The servers read from the appliance.
	 * @param rips              The RIPs read from the appliance.
	 * @param doNotUpdateFields True to leave out the changes of names only.
	 * @return One text for each change found (none: empty).
	 * @throws ExceptionRequestFailed If the database could not be read.
	 */
	public static String[] getChanges(ApplianceInfo info, AvrServerInfo[] servers, AvrRipInfo[] rips,
			Boolean doNotUpdateFields) throws ExceptionRequestFailed
	{
		Vector changes = new Vector();
		try
		{
			// What the database knows of the appliance
			Vector dbRips = new Vector();
			Vector dbServers = new Vector();
			InterfaceInfo[] interfaces = getApplianceInterfaces(info.getID());
			for (int i = 0; i < interfaces.length; i++)
			{
				// The appliance's interfaces are named by their RIP
				if (!dbRips.contains(interfaces[i].getName()))
				{
					dbRips.addElement(interfaces[i].getName());
				}
				addServerName(dbServers, interfaces[i]);
			}
			ApplianceInfo[] switchAppliances = getSwitchAppliances(info.getID());
			for (int i = 0; i < switchAppliances.length; i++)
			{
				// The switches' interfaces are named by the switch channel: only their servers count
				InterfaceInfo[] switchInterfaces = getApplianceInterfaces(switchAppliances[i].getID());
				for (int j = 0; j < switchInterfaces.length; j++)
				{
					addServerName(dbServers, switchInterfaces[j]);
				}
			}

			// What the appliance has
			Vector applianceRips = new Vector();
			for (int i = 0; rips != null && i < rips.length; i++)
			{
				applianceRips.addElement(rips[i].getRipID());
			}
			Vector applianceServers = new Vector();
			for (int i = 0; servers != null && i < servers.length; i++)
			{
				String name = servers[i].getServerName();
				if (name != null && name.trim().length() > 0 && !applianceServers.contains(name))
				{
					applianceServers.addElement(name);
				}
			}

			addDifferences(changes, applianceRips, dbRips, "Resync.RipAdded", "RIP {0} added");
			addDifferences(changes, dbRips, applianceRips, "Resync.RipRemoved", "RIP {0} removed");
			// The servers are the names given to the appliance's ports
			if (!Boolean.TRUE.equals(doNotUpdateFields))
			{
				addDifferences(changes, applianceServers, dbServers, "Resync.ServerAdded", "Server {0} added");
				addDifferences(changes, dbServers, applianceServers, "Resync.ServerRemoved", "Server {0} removed");
			}
		}
		catch (Exception e)
		{
			Trace.logError("AvrDatabaseHelper.getChanges", "Comparing the appliance with the database failed", e);
			throw new ExceptionRequestFailed();
		}

		Trace.logInfo("AvrDatabaseHelper.getChanges", changes.size() + " change(s) found, names only left out: "
				+ doNotUpdateFields);
		String[] result = new String[changes.size()];
		changes.copyInto(result);
		return result;
	}

	/**
	 * Gives the servers known in the database the index they have on the appliance.
	 *
	 * @param servers The servers read from the appliance.
	 * @return true if an index was changed.
	 * @throws ExceptionRequestFailed If the database could not be written.
	 */
	public static boolean updateServerApplianceIndex(AvrServerInfo[] servers) throws ExceptionRequestFailed
	{
		boolean updated = false;
		try
		{
			for (int i = 0; servers != null && i < servers.length; i++)
			{
				String name = servers[i].getServerName();
				if (name == null || name.trim().length() == 0 || !ServersDb.isNameDefined(name))
				{
					continue;
				}
				ServerInfo serverInfo = ServersDb.getServerInfo(ServersDb.getServerId(name));
				if (serverInfo != null && serverInfo.getApplianceIndex(AVR_NMM_ID) != servers[i].getIndex())
				{
					serverInfo.setApplianceIndex(AVR_NMM_ID, servers[i].getIndex());
					ServersDb.update(serverInfo);
					updated = true;
				}
			}
		}
		catch (Exception e)
		{
			Trace.logError("AvrDatabaseHelper.updateServerApplianceIndex", "Updating the server indexes failed", e);
			throw new ExceptionRequestFailed();
		}
		return updated;
	}

	/** Adds a server unless one of that name is known, gives it its index on the appliance, returns its id. */
	private static int writeServer(String serverName, int applianceIndex) throws Exception
	{
		int serverID;
		if (ServersDb.isNameDefined(serverName))
		{
			serverID = ServersDb.getServerId(serverName);
			Trace.logInfo("AvrDatabaseHelper.writeServer", "Server " + serverName + " known with id " + serverID);
		}
		else
		{
			serverID = ServersDb.add(new ServerInfo(0, serverName));
			Trace.logInfo("AvrDatabaseHelper.writeServer", "Server " + serverName + " added with id " + serverID);
		}
		ServerInfo serverInfo = ServersDb.getServerInfo(serverID);
		if (serverInfo != null && serverInfo.getApplianceIndex(AVR_NMM_ID) != applianceIndex)
		{
			serverInfo.setApplianceIndex(AVR_NMM_ID, applianceIndex);
			ServersDb.update(serverInfo);
		}
		return serverID;
	}

	/** The cascade switches of an appliance (appliances named applianceID:name). */
	private static ApplianceInfo[] getSwitchAppliances(int applianceID) throws Exception
	{
		Vector result = new Vector();
		ApplianceInfo[] all;
		try
		{
			all = AppliancesDb.getAllAppliances();
		}
		catch (Exception e)
		{
			if (e instanceof ExceptionNoValue)
			{
				return new ApplianceInfo[0];
			}
			throw e;
		}
		for (int i = 0; i < all.length; i++)
		{
			if (all[i].getName().indexOf(SWITCH_NAME_SEPARATOR) != -1
					&& ConnectionPath.parseSwitchNameForParentID(all[i].getName()) == applianceID)
			{
				result.addElement(all[i]);
			}
		}
		ApplianceInfo[] switches = new ApplianceInfo[result.size()];
		result.copyInto(switches);
		return switches;
	}

	/** The interfaces of an appliance (none: empty). */
	private static InterfaceInfo[] getApplianceInterfaces(int applianceID) throws Exception
	{
		try
		{
			return InterfacesDb.getApplianceInterfaces(applianceID);
		}
		catch (Exception e)
		{
			if (e instanceof ExceptionNoValue)
			{
				return new InterfaceInfo[0];
			}
			throw e;
		}
	}

	/** Adds to names the name of the server a server interface leads to. */
	private static void addServerName(Vector names, InterfaceInfo interfaceInfo) throws Exception
	{
		if (interfaceInfo.getType() != INTERFACE_TYPE_SERVER)
		{
			return;
		}
		ServerInfo serverInfo = ServersDb.getServerInfo(interfaceInfo.getUnitID());
		if (serverInfo != null && !names.contains(serverInfo.getName()))
		{
			names.addElement(serverInfo.getName());
		}
	}

	/** Tells whether a RIP id is one of the appliance's RIPs. */
	private static boolean isRipOfAppliance(String ripID, AvrRipInfo[] rips)
	{
		if (ripID == null || ripID.length() == 0)
		{
			return false;
		}
		for (int i = 0; i < rips.length; i++)
		{
			if (ripID.equals(rips[i].getRipID()))
			{
				return true;
			}
		}
		return false;
	}

	/** Adds to changes a text for each element of from that to lacks. */
	private static void addDifferences(Vector changes, Vector from, Vector to, String key, String defaultText)
	{
		for (int i = 0; i < from.size(); i++)
		{
			if (!to.contains(from.elementAt(i)))
			{
				changes.addElement(MessageFormat.format(getText(key, defaultText), new Object[] { from.elementAt(i) }));
			}
		}
	}

	/** A resource text, or the default text when the resources lack it. */
	static String getText(String key, String defaultText)
	{
		String text = resources.getString(key);
		return (text == null || text.length() == 0) ? defaultText : text;
	}
}
