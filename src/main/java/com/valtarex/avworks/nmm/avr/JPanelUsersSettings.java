/*
 * Keeps a local copy of the appliance's user table that the panel edits and writes back on apply.
 * initialize drops any pending changes, reads the servers, then the users, each user's server
 * access list with a separate read. The add and modify dialogs report back through
 * addToAddUserList, addToModifyUserList and addToModifyAccessList, and a delete either cancels a
 * pending add or queues a row destroy. applyValues writes the deletes, then the adds, then the
 * changes with demotions last, then the access lists, and reads everything again whether or not a
 * write failed.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Settings panel of the appliance's users: the user table of the appliance, with add, modify (access level,
 * password, server access rights) and delete. The changes are kept until they are applied, then written to
 * the user table of the appliance (one row per user; a deleted user's row is destroyed).
 */
public class JPanelUsersSettings extends JPanelAmpPanel
{
	static ResourceManager resourceManager = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

	/** User table of the appliance: its columns and the RowStatus values written to it. */
	static final String USER_NAME_OID = "avrUser.name";
	static final String USER_PASSWORD_OID = "avrUser.password";
	static final String USER_ACCESS_OID = "avrUser.access";
	static final String USER_SERVERS_OID = "avrUser.servers";
	static final String USER_STATUS_OID = "avrUser.status";
	/**
	 * The RowStatus values: 4 creates the row and makes it active in one set, 6 removes the row.
	 */
	static final Integer ROW_CREATE_AND_GO = new Integer(4);
	static final Integer ROW_DESTROY = new Integer(6);

	/** Access level of an appliance administrator. */
	static final int APPLIANCE_ADMIN_LEVEL = 3;

	/** Mode 1: the users are edited on the appliance, passwords included. */
	static final int MODE_APPLIANCE = 1;

	/** Argument of the message refusing to take away the last appliance administrator. */
	Object[] lastAdminMessageArgument;

	private final AmpControllerAvr avrController;
	/**
	 * Fixed at MODE_APPLIANCE, so getMode always returns 1.
	 */
	private final int mode = MODE_APPLIANCE;
	/**
	 * Built in the constructor with values 1, 2 and 3; index 2 is the appliance administrator
	 * level.
	 */
	private final NameValue[] accessLevels;
	/**
	 * Backs the table rows in order; it includes pending adds and no longer holds pending deletes.
	 */
	private final Vector users = new Vector();
	private final Vector servers = new Vector();
	/**
	 * Pending changes until apply: a pending add never enters modifyList, demotedList or
	 * accessModifyList, and a user is in at most one of modifyList and demotedList.
	 */
	private final Vector addList = new Vector();
	private final Vector modifyList = new Vector();
	private final Vector demotedList = new Vector();
	private final Vector accessModifyList = new Vector();
	private final Vector deleteList = new Vector();
	/**
	 * Highest user id seen by any read; initialize never resets it, and each add on apply takes
	 * the next number, so with ids 1, 2 and 5 two adds get 6 and 7.
	 */
	private int highestUserId = 0;

	private final UsersTableModel tableModel = new UsersTableModel();
	private final JTableValtarex table = new JTableValtarex(tableModel);
	private final JButton addButton = new JButton(text("UsersAddButton", "Add..."));
	private final JButton modifyButton = new JButton(text("UsersModifyButton", "Modify..."));
	private final JButton deleteButton = new JButton(text("UsersDeleteButton", "Delete"));

	/**
	 * A user of the appliance (a row of its user table) as edited in the panel.
	 */
	public class User implements Cloneable
	{
		Integer userId;
		String userName = "";
		String password = "";
		String name = "";
		/**
		 * Starts at level 1; levelFor reads the enclosing panel's levels, which the constructor
		 * sets before any user is created.
		 */
		NameValue accessLevel = levelFor(1);
		Vector accessList = new Vector();
		/**
		 * Set by setPassword; applyValues sends the password of a changed user only while it is
		 * true.
		 */
		boolean passwordChanged = false;

		public Object clone()
		{
			try
			{
				// The copy shares the strings and the level but gets its own access list, so
				// editing the copy's servers leaves the original untouched.
				User copy = (User) super.clone();
				copy.accessList = new Vector(accessList);
				return copy;
			}
			catch (CloneNotSupportedException e)
			{
				// Only reached if super.clone refuses, which it does not here since the class
				// implements Cloneable.
				throw new IllegalStateException(e);
			}
		}

		public void setUserId(Integer userId)
		{
			this.userId = userId;
		}

		public void setUserName(String userName)
		{
			this.userName = userName;
			this.name = userName;
		}

		public void setPassword(String password)
		{
			this.password = password;
			passwordChanged = true;
		}

		public void setAccessLevel(NameValue accessLevel)
		{
			this.accessLevel = accessLevel;
		}

		public void setAccessList(Vector accessList)
		{
			// Copies the vector, so later changes to the caller's vector do not reach the user.
			this.accessList = new Vector(accessList);
		}

		public boolean isApplianceAdministrator()
		{
			// Compares the numeric level, so a fallback level from levelFor with value 3 also
			// counts as administrator.
			return levelOf(accessLevel) == APPLIANCE_ADMIN_LEVEL;
		}

		public int getServerCount()
		{
			return accessList.size();
		}

		public Server getServerAt(int index)
		{
			return (Server) accessList.elementAt(index);
		}

		public void clearServerList()
		{
			accessList.removeAllElements();
		}

		public void addServer(Server server)
		{
			// A server already in the list is not added again; Server equality goes by index only.
			if (!accessList.contains(server))
				accessList.addElement(server);
		}
	}

	/**
	 * A server of the appliance (a row of its server table) that users can be given access to.
	 */
	public static class Server
	{
		final int index;
		final String serverName;

		Server(int index, String serverName)
		{
			this.index = index;
			this.serverName = serverName;
		}

		public String toString()
		{
			return serverName;
		}

		public boolean equals(Object other)
		{
			// Only the index decides equality; the name is ignored, which lets readAccessList look
			// servers up with a blank name.
			return other instanceof Server && ((Server) other).index == index;
		}

		public int hashCode()
		{
			return index;
		}
	}

	/**
	 * Sizes each column of a table to its widest cell or header.
	 */
	public static class TableColumnPacker
	{
		private final JTableValtarex table;

		public TableColumnPacker(JTableValtarex table)
		{
			this.table = table;
		}

		/**
		 * Each column's width is the widest of its header and all its cells plus the margin on
		 * both sides: with margin 2 and a widest cell of 80 pixels the column gets 84.
		 */
		public void packAllColumns(int margin)
		{
			for (int column = 0; column < table.getColumnCount(); column++)
			{
				TableColumn tableColumn = table.getColumnModel().getColumn(column);
				TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
				// Without a renderer of its own, the column's header uses the table header's
				// default renderer; with no header at all, the cells alone set the width.
				if (headerRenderer == null && table.getTableHeader() != null)
					headerRenderer = table.getTableHeader().getDefaultRenderer();
				int width = 0;
				if (headerRenderer != null)
				{
					Component header = headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1, column);
					width = header.getPreferredSize().width;
				}
				for (int row = 0; row < table.getRowCount(); row++)
				{
					// prepareRenderer fills the renderer component with the real cell value, so
					// its preferred width fits that value.
					Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
					width = Math.max(width, cell.getPreferredSize().width);
				}
				tableColumn.setPreferredWidth(width + 2 * margin);
			}
		}
	}

	private class UsersTableModel extends AbstractTableModel
	{
		public int getRowCount()
		{
			return users.size();
		}

		public int getColumnCount()
		{
			// Two columns: the user name and the access level.
			return 2;
		}

		public String getColumnName(int column)
		{
			return column == 0 ? text("UsersColumnName", "User Name") : text("UsersColumnAccessLevel", "Access Level");
		}

		public Object getValueAt(int row, int column)
		{
			User user = (User) users.elementAt(row);
			return column == 0 ? user.userName : user.accessLevel;
		}
	}

	public JPanelUsersSettings(AmpControllerAvr controller) throws ExceptionConstructorFailed
	{
		super(controller, text("UsersPanelName", "Users"), text("UsersPanelTitle", "Users"),
			text("UsersPanelDescription", "The users of the appliance and their access rights."), "UsersPanelHelp");
		avrController = controller;
		accessLevels = new NameValue[] {
			new NameValue(text("UserAccessLevelUser", "User"), new Integer(1)),
			new NameValue(text("UserAccessLevelUserAdmin", "User Administrator"), new Integer(2)),
			new NameValue(text("UserAccessLevelApplianceAdmin", "Appliance Administrator"), new Integer(APPLIANCE_ADMIN_LEVEL)) };
		// The message on the last administrator names this level.
		lastAdminMessageArgument = new Object[] { accessLevels[2].getName() };
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			logError(e.getMessage(), e);
			throw new ExceptionConstructorFailed(e.getMessage());
		}
	}

	private void jbInit()
	{
		// Single selection, so modify and delete always act on one user.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		table.getSelectionModel().addListSelectionListener(e -> updateButtons());
		addButton.addActionListener(e -> addUserAction());
		modifyButton.addActionListener(e -> modifyUserAction());
		deleteButton.addActionListener(e -> deleteUserAction());

		JPanel buttons = new JPanel(new GridBagLayout());
		GridBagConstraints buttonConst = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0);
		buttons.add(addButton, buttonConst);
		buttons.add(modifyButton, buttonConst);
		buttons.add(deleteButton, buttonConst);

		JPanel content = getContentPane();
		content.setLayout(new GridBagLayout());
		content.add(new JScrollPane(table), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		content.add(buttons, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Run once here so modify and delete start disabled.
		updateButtons();
	}

	/**
	 * Reads the users and servers of the appliance; drops the changes not applied.
	 */
	public boolean initialize()
	{
		// Changes not applied are dropped before reading, so a reread never mixes old pending work
		// with new rows.
		clearPendingChanges();
		users.removeAllElements();
		servers.removeAllElements();
		try
		{
			// The controls are hidden unless the signed-in user is an appliance administrator; the
			// users are still read.
			getContentPane().setVisible(avrController.getAppliance().isUserApplianceAdmin());
			readServers();

			// Only the name and access columns are read; passwords are never read back, and
			// servers come per user from readAccessList.
			Object[] columns = { USER_NAME_OID, USER_ACCESS_OID };
			InterfaceValueObject[][] rows = AvrSnmpHelper.getTableValues(avrController.getAsmpConnection(), columns);
			for (int row = 0; row < rows.length; row++)
			{
				User user = new User();
				// The id comes from the last part of the name's OID, falling back to the 1-based
				// row number: a suffix of 7 gives 7, none on the third row gives 3.
				user.setUserId(new Integer(rowIndex(rows[row][0], row + 1)));
				user.setUserName(rows[row][0].getString());
				// A level not among the three known ones gets a fallback level named by its
				// number.
				user.setAccessLevel(levelFor(integerOf(rows[row][1])));
				user.accessList = readAccessList(user.userId);
				// Cleared so a freshly read user never sends a password on apply.
				user.passwordChanged = false;
				highestUserId = Math.max(highestUserId, user.userId.intValue());
				users.addElement(user);
			}
			return true;
		}
		catch (Exception e)
		{
			logError(e.getMessage(), e);
			return false;
		}
		finally
		{
			// Runs on success and failure alike, so the table shows whatever was read, even a
			// partial list.
			tableModel.fireTableDataChanged();
			new TableColumnPacker(table).packAllColumns(2);
			updateButtons();
		}
	}

	/**
	 * Writes the pending deletes, adds, changes and access rights to the appliance's user table, then reads it again.
	 */
	public boolean applyValues()
	{
		try
		{
			// Deletes go first, each as one set of the status column on that user's row.
			for (int i = 0; i < deleteList.size(); i++)
			{
				User user = (User) deleteList.elementAt(i);
				AvrSnmpHelper.set(avrController.getAsmpConnection(), new Object[] { USER_STATUS_OID }, new Object[] { ROW_DESTROY }, user.userId.toString());
			}
			for (int i = 0; i < addList.size(); i++)
			{
				User user = (User) addList.elementAt(i);
				// The id is given at apply time: with highestUserId at 5, two adds become rows 6
				// and 7.
				user.setUserId(new Integer(++highestUserId));
				// One set writes all columns of the new row together with the create status.
				AvrSnmpHelper.set(avrController.getAsmpConnection(),
					new Object[] { USER_NAME_OID, USER_PASSWORD_OID, USER_ACCESS_OID, USER_SERVERS_OID, USER_STATUS_OID },
					new Object[] { user.userName, user.password, user.accessLevel, accessListText(user), ROW_CREATE_AND_GO },
					user.userId.toString());
			}
			// The ones that take away appliance administrator rights go last.
			Vector changed = new Vector(modifyList);
			changed.addAll(demotedList);
			for (int i = 0; i < changed.size(); i++)
			{
				User user = (User) changed.elementAt(i);
				List oids = new ArrayList();
				List values = new ArrayList();
				oids.add(USER_NAME_OID);
				values.add(user.userName);
				oids.add(USER_ACCESS_OID);
				values.add(user.accessLevel);
				if (user.passwordChanged)
				{
					oids.add(USER_PASSWORD_OID);
					values.add(user.password);
				}
				AvrSnmpHelper.set(avrController.getAsmpConnection(), oids.toArray(), values.toArray(), user.userId.toString());
			}
			// Access lists go last; users added in this apply are not here, since their list was
			// written with the create.
			for (int i = 0; i < accessModifyList.size(); i++)
			{
				User user = (User) accessModifyList.elementAt(i);
				AvrSnmpHelper.set(avrController.getAsmpConnection(), new Object[] { USER_SERVERS_OID }, new Object[] { accessListText(user) }, user.userId.toString());
			}
			// Reread so ids, levels and access lists match the appliance and the pending lists are
			// cleared.
			initialize();
			return true;
		}
		catch (Exception e)
		{
			avrController.showException(null, getTraceContext(), text("UsersApplyFailed", "The users could not be changed on the appliance."), e);
			// Also rereads after a failure, so writes that succeeded show and the changes not yet
			// written are dropped.
			initialize();
			return false;
		}
	}

	/** The settings mode; in mode 2 passwords are not edited. */
	public int getMode()
	{
		return mode;
	}

	/**
	 * Counts over the edited list, so pending adds and changes count and pending deletes don't.
	 */
	public int getApplianceAdministratorCount()
	{
		int count = 0;
		for (int i = 0; i < users.size(); i++)
		{
			if (((User) users.elementAt(i)).isApplianceAdministrator())
				count++;
		}
		return count;
	}

	public boolean userExists(String userName)
	{
		for (int i = 0; i < users.size(); i++)
		{
			// Case-insensitive, with only the argument trimmed.
			if (((User) users.elementAt(i)).userName.equalsIgnoreCase(userName.trim()))
				return true;
		}
		return false;
	}

	public int getServerCount()
	{
		return servers.size();
	}

	public Server getServerAt(int index)
	{
		return (Server) servers.elementAt(index);
	}

	/** A user added by the add dialog: written to the appliance on apply. */
	public void addToAddUserList(User user)
	{
		// Appended at the end of the table; it has no id until apply.
		users.addElement(user);
		addList.addElement(user);
		changed();
	}

	/** A user changed by the modify dialog; applianceAdminRemoved when the change takes away appliance administrator rights. */
	public void addToModifyUserList(User user, boolean applianceAdminRemoved)
	{
		// A pending add is not queued, since its current values are written when it is created;
		// any other user is first removed from both lists so it ends up in exactly one, and a
		// demoted user who is promoted again moves from demotedList to modifyList.
		if (!addList.contains(user))
		{
			modifyList.removeElement(user);
			demotedList.removeElement(user);
			(applianceAdminRemoved ? demotedList : modifyList).addElement(user);
		}
		changed();
	}

	/** A user whose server access rights were changed. */
	public void addToModifyAccessList(User user)
	{
		// Added once only; pending adds are skipped because their access list goes with the
		// create.
		if (!addList.contains(user) && !accessModifyList.contains(user))
			accessModifyList.addElement(user);
		changed();
	}

	private void addUserAction()
	{
		try
		{
			// Dialog failures are shown to the user here rather than thrown.
			new JDialogAddUser(this, accessLevels).showAddUser();
		}
		catch (Exception e)
		{
			avrController.showException(this, getTraceContext(), null, e);
		}
	}

	private void modifyUserAction()
	{
		User user = getSelectedUser();
		if (user == null)
			return;
		try
		{
			new JDialogAddUser(this, accessLevels).showModifyUser(user);
		}
		catch (Exception e)
		{
			avrController.showException(this, getTraceContext(), null, e);
		}
	}

	private void deleteUserAction()
	{
		User user = getSelectedUser();
		if (user == null)
			return;
		// The count is taken over the edited list, so a pending add with administrator level lets
		// the old last administrator be deleted.
		if (user.isApplianceAdministrator() && getApplianceAdministratorCount() == 1)
		{
			Message.show(this, MessageFormat.format(text("UsersLastAdmin", "There must be at least one {0}."), lastAdminMessageArgument));
			return;
		}
		String question = MessageFormat.format(text("UsersDeleteConfirm", "Delete the user {0}?"), new Object[] { user.userName });
		if (JOptionPane.showConfirmDialog(this, question, text("UsersDeleteTitle", "Delete User"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		// The user leaves the table and every change list; only a user that was not a pending add
		// is queued for a row destroy, so an add followed by a delete sends nothing.
		users.removeElement(user);
		modifyList.removeElement(user);
		demotedList.removeElement(user);
		accessModifyList.removeElement(user);
		if (!addList.removeElement(user))
			deleteList.addElement(user);
		changed();
	}

	private User getSelectedUser()
	{
		int row = table.getSelectedRow();
		// null when no row is selected.
		return row < 0 || row >= users.size() ? null : (User) users.elementAt(table.convertRowIndexToModel(row));
	}

	private void changed()
	{
		// Marks the panel modified, then refreshes the rows, the column widths and the buttons in
		// that order.
		setIsModified(true);
		tableModel.fireTableDataChanged();
		new TableColumnPacker(table).packAllColumns(2);
		updateButtons();
	}

	private void updateButtons()
	{
		// Modify and delete are enabled exactly while a row is selected.
		boolean selected = table.getSelectedRow() >= 0;
		modifyButton.setEnabled(selected);
		deleteButton.setEnabled(selected);
	}

	private void clearPendingChanges()
	{
		addList.removeAllElements();
		modifyList.removeAllElements();
		demotedList.removeAllElements();
		accessModifyList.removeAllElements();
		deleteList.removeAllElements();
	}

	/** The servers of the appliance that users can be given access to; none when the server table can't be read. */
	private void readServers()
	{
		try
		{
			// A read failure leaves the servers found so far, none if the first call fails; users
			// then get no servers in their access lists.
			AvrServerInfo[] serverInfo = AvrSnmpHelper.getServerInfo(avrController.getAsmpConnection());
			for (int i = 0; i < serverInfo.length; i++)
				servers.addElement(new Server(serverInfo[i].getIndex(), serverInfo[i].getServerName()));
		}
		catch (Exception e)
		{
			logError(e.getMessage(), e);
		}
	}

	/** The servers a user may reach, as kept by the appliance: their server table indexes separated by commas. */
	private Vector readAccessList(Integer userId)
	{
		Vector list = new Vector();
		try
		{
			InterfaceValueObject[] values = AvrSnmpHelper.getValues(avrController.getAsmpConnection(), new Object[] { USER_SERVERS_OID }, userId.toString());
			// Blank parts are skipped: a value of 1, 3,,7 gives indexes 1, 3 and 7, and only those
			// matching a known server are kept.
			String[] indexes = values[0].getString().split(",");
			for (int i = 0; i < indexes.length; i++)
			{
				String index = indexes[i].trim();
				if (index.length() == 0)
					continue;
				// The search uses Server.equals, so only the index has to match.
				int position = servers.indexOf(new Server(Integer.parseInt(index), ""));
				if (position >= 0)
					list.addElement(servers.elementAt(position));
			}
		}
		catch (Exception e)
		{
			// No access list kept for this user: access to no server.
		}
		return list;
	}

	private static String accessListText(User user)
	{
		// Server indexes joined by commas: servers 1, 3 and 7 give 1,3,7, and a user with no
		// servers gives a blank value.
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < user.getServerCount(); i++)
		{
			if (i > 0)
				text.append(',');
			text.append(user.getServerAt(i).index);
		}
		return text.toString();
	}

	NameValue levelFor(int level)
	{
		for (int i = 0; i < accessLevels.length; i++)
		{
			if (levelOf(accessLevels[i]) == level)
				return accessLevels[i];
		}
		// A level not among the known three is named by its number, so level 5 shows as 5.
		return new NameValue(String.valueOf(level), new Integer(level));
	}

	private static int levelOf(NameValue level)
	{
		// Gives 0 for a null level or one whose value is not an Integer, so such a level is never
		// the administrator level.
		return level != null && level.getValue() instanceof Integer ? ((Integer) level.getValue()).intValue() : 0;
	}

	private static int integerOf(InterfaceValueObject value)
	{
		Object raw = value.getValue();
		// An enumerated value may arrive as a NameValue, whose value is taken as the Integer.
		if (raw instanceof NameValue)
			return ((Integer) ((NameValue) raw).getValue()).intValue();
		return value.getInteger().intValue();
	}

	/** The table index of a row: the last part of its instance name, or the default when it has none. */
	private static int rowIndex(InterfaceValueObject value, int defaultIndex)
	{
		// The part after the last dot is the index: a suffix of 12 gives 12, no dot or a
		// non-numeric suffix gives the default.
		String oid = value.getOid();
		int dot = oid == null ? -1 : oid.lastIndexOf('.');
		try
		{
			return dot < 0 ? defaultIndex : Integer.parseInt(oid.substring(dot + 1));
		}
		catch (NumberFormatException e)
		{
			return defaultIndex;
		}
	}

	/** A resource text, or the default text when the resources lack it. */
	static String text(String key, String defaultText)
	{
		String text = resourceManager.getString(key);
		// A missing or blank resource falls back to the default text.
		return text == null || text.length() == 0 ? defaultText : text;
	}
}
