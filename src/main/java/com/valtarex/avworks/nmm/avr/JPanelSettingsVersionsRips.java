/*
 * Settings panel for one RIP chosen in a combo box: it shows the RIP's type, vendor, status and
 * versions from the appliance's RIP table. When the appliance's MIB is version 2.0 or later it
 * also shows the version the appliance offers for that RIP type. initialize loads the tables once,
 * with types, and starts a polling thread; onSetActive resumes that thread, onKillActive suspends
 * it and onDestroy stops it. Each load reads on the calling thread and passes the new RIP array to
 * the event thread with invokeLater, where showRips rebuilds the selector only when the IDs
 * changed and showSelectedRip updates labels, status and the button. The upgrade button starts a
 * separate thread, and while the upgrading flag is set polls are skipped and the selector and
 * button are disabled.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the versions of each RIP connected to the appliance, the version
 * available on the appliance for its type, and lets the user upgrade the
 * selected RIP. The RIP data is polled while the panel is active.
 */
public class JPanelSettingsVersionsRips extends JPanelAmpPanel
{
	/**
	 * The one bundle name used by the static resource manager and by every getResourceString call
	 * in this class.
	 */
	static String resourceBundleName = "";

	static ResourceManager resources = ResourceManager.getManager(resourceBundleName);

	// value written to a RIP's upgrade control to start the upgrade
	private static final Integer UPGRADE_VALUE = new Integer(2);
	// RIP upgrade status: upgrade in progress
	private static final int UPGRADE_IN_PROGRESS = 2;
	// RIP status: online
	private static final int RIP_ONLINE = 3;

	/**
	 * Message argument for every resource text that takes the branded device name; it is computed
	 * once, at class load.
	 */
	private static Object[] dsrIqNameArgs = { AVWorksBranding.getDsrIqName(true) };

	private AmpControllerAvr ampController;
	private JPanelSettingsVersionsRips$ThreadPollData pollThread;
	/**
	 * Reassigned only in showRips, on the event thread; it is empty until the first load reaches
	 * that thread.
	 */
	private JPanelSettingsVersionsRips$Rip[] rips = new JPanelSettingsVersionsRips$Rip[0];
	/**
	 * Reassigned by loadRips only when types are requested and supported; each RIP row looks up
	 * its available version here.
	 */
	private JPanelSettingsVersionsRips$RipType[] ripTypes = new JPanelSettingsVersionsRips$RipType[0];
	/**
	 * Position in rips of the shown RIP, or -1 for none; getSelectedRip checks it against the
	 * current array length, so a stale value gives null.
	 */
	private int selectedRipIndex = -1;
	/**
	 * Raised while showRips changes the combo box itself; it is read and written by the item
	 * listener through accessors.
	 */
	private boolean ignoreItemEvent = false;
	private boolean upgrading = false;
	/**
	 * Decides whether the type table is read and whether the available-version row is shown.
	 */
	private boolean ripTypesSupported = false;
	/**
	 * True only during the first load in initialize; it is exposed through an accessor.
	 */
	private boolean readRipTypes = true;

	// ---- Gui component variable declarations
	GridBagLayout layout = new GridBagLayout();
	GridBagLayout ripLayout = new GridBagLayout();
	GridBagLayout ripTypeLayout = new GridBagLayout();
	JLabel ripIdLabel = new JLabel();
	JComboBox ripIdSelector = new JComboBox();
	JPanel ripPanel = new JPanel();
	JLabel typeLabel = new JLabel();
	JLabel typeValue = new JLabel();
	JLabel vendorLabel = new JLabel();
	JLabel vendorValue = new JLabel();
	JLabel statusLabel = new JLabel();
	JLabel statusValue = new JLabel();
	JLabel bootVersLabel = new JLabel();
	JLabel bootVersValue = new JLabel();
	JLabel appVersLabel = new JLabel();
	JLabel appVersValue = new JLabel();
	JLabel hwVersionLabel = new JLabel();
	JLabel hwVersionValue = new JLabel();
	JPanel ripTypePanel = new JPanel();
	JLabel availableVersLabel = new JLabel();
	JLabel availableVersValue = new JLabel();
	JButton upgradeButton = new JButton();
	JLabel upgradeStatusLabel = new JLabel();
	JLabel upgradeReasonLabel = new JLabel();
	JLabel spacerLabel = new JLabel();

	/**
	 * Constructor
	 *
	 * @param controller  the appliance window's controller
	 *
	 * @throws ExceptionConstructorFailed
	 */
	public JPanelSettingsVersionsRips(AmpController controller)
			throws ExceptionConstructorFailed
	{
		super(controller, getResourceString(resourceBundleName, "", dsrIqNameArgs),
				getResourceString(resourceBundleName, "", dsrIqNameArgs),
				getResourceString(resourceBundleName, "", dsrIqNameArgs),
				"");

		// The cast means the panel can be built only with an AVR controller; any other controller
		// throws ClassCastException before the try is reached.
		ampController = (AmpControllerAvr) controller;

		try
		{
			jbInit();
			ripIdSelector.addItemListener(new JPanelSettingsVersionsRips$RipIdItemListener(this));
			upgradeButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					upgradeActionPerformed();
				}
			});
		}
		catch (Exception e)
		{
			String msg = getResourceString(resourceBundleName, "", dsrIqNameArgs);
			logError(msg + e.getMessage(), e);
			// Any layout or listener failure is logged with its message and surfaces as
			// ExceptionConstructorFailed.
			throw new ExceptionConstructorFailed(msg);
		}
	}

	/**
	 * Layout the controls visually
	 */
	void jbInit() throws Exception
	{
		this.setLayout(layout);
		ripPanel.setLayout(ripLayout);
		ripTypePanel.setLayout(ripTypeLayout);

		ripIdLabel.setText(getResourceString(resourceBundleName, "", dsrIqNameArgs));
		typeLabel.setText(resources.getString(""));
		vendorLabel.setText(resources.getString(""));
		statusLabel.setText(resources.getString(""));
		bootVersLabel.setText(resources.getString(""));
		appVersLabel.setText(resources.getString(""));
		hwVersionLabel.setText(resources.getString(""));
		availableVersLabel.setText(resources.getString(""));
		upgradeButton.setText(resources.getString(""));
		upgradeButton.setEnabled(false);

		this.add(ripIdLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 5), 0, 0));
		this.add(ripIdSelector, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 5), 0, 0));

		addRow(ripPanel, 0, typeLabel, typeValue);
		addRow(ripPanel, 1, vendorLabel, vendorValue);
		addRow(ripPanel, 2, statusLabel, statusValue);
		addRow(ripPanel, 3, bootVersLabel, bootVersValue);
		addRow(ripPanel, 4, appVersLabel, appVersValue);
		addRow(ripPanel, 5, hwVersionLabel, hwVersionValue);
		this.add(ripPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

		addRow(ripTypePanel, 0, availableVersLabel, availableVersValue);
		this.add(ripTypePanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));

		this.add(upgradeButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 5), 0, 0));
		this.add(upgradeStatusLabel, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 5), 0, 0));
		this.add(upgradeReasonLabel, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 5), 0, 0));
		// Only the spacer has vertical weight, so extra height collects below the controls instead
		// of spreading them apart.
		this.add(spacerLabel, new GridBagConstraints(2, 6, 1, 1, 0.1, 0.1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// Hidden until showSelectedRip has a RIP to show and types are supported.
		ripTypePanel.setVisible(false);
	}

	private static void addRow(JPanel panel, int row, JLabel label, JLabel value)
	{
		// The label column keeps its size, and the value column stretches with the panel width.
		panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 3, 5), 0, 0));
		panel.add(value, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 3, 5), 0, 0));
	}

	/**
	 * initialize reads the RIPs and spawns the thread that polls them.
	 */
	public boolean initialize()
	{
		try
		{
			// Must be set before loadRips, which reads the type table only when this is true.
			ripTypesSupported = ampController.getAppliance().hasMinMibVersion(2, 0);
			readRipTypes = true;
			selectedRipIndex = -1;
			setUpgradeStatus("", "");
			loadRips(true);
			// Cleared after the first load, so later polls read only the RIP table unless the
			// thread asks for types.
			readRipTypes = false;

			// A thread left from an earlier initialize is stopped before the new one starts, so
			// repeated calls leave a single poller.
			if (pollThread != null)
			{
				pollThread.stopThread();
			}
			pollThread = new JPanelSettingsVersionsRips$ThreadPollData(this);
			pollThread.start();
			// Status 103 is set only after a successful start; onSetActive and onDestroy act on
			// the thread only in this state.
			panelStatus = 103;
			return true;
		}
		catch (ExceptionAsmpRequestFailed ex)
		{
			// The request's error code is kept in errorCode, which accessors expose, before the
			// failure is reported as false.
			errorCode = ex.getErrorCode();
			logError(ex.getMessage(), ex);
			return false;
		}
		catch (Exception e)
		{
			logError("", e);
			return false;
		}
	}

	/**
	 * onSetActive resumes the polling when the panel gets the focus.
	 */
	public boolean onSetActive()
	{
		super.onSetActive();
		if (panelStatus == 103 && pollThread != null)
		{
			// Interrupting after resuming also ends any Thread.sleep or wait that the thread is
			// in.
			pollThread.resumeThread();
			pollThread.interrupt();
		}
		return true;
	}

	/**
	 * onKillActive stops the polling when the panel is left.
	 */
	public boolean onKillActive()
	{
		logInfo("");
		if (pollThread != null)
		{
			pollThread.suspendThread();
		}
		return false;
	}

	/**
	 * onDestroy stops the polling thread spawned by this class.
	 */
	public void onDestroy()
	{
		logInfo("");
		// The thread is stopped only after a successful initialize, and the status becomes 104 in
		// every case.
		if (panelStatus == 103 && pollThread != null)
		{
			pollThread.stopThread();
		}
		panelStatus = 104;
	}

	/**
	 * Called by the polling thread: reads the RIPs again; a failure is
	 * only traced, the next poll tries again.
	 */
	private void pollRips(boolean withRipTypes)
	{
		// While an upgrade runs, polls return at once, so the values on screen stay unchanged
		// until the flag is cleared.
		if (upgrading)
		{
			return;
		}
		try
		{
			loadRips(withRipTypes);
		}
		catch (ExceptionAsmpRequestFailed ex)
		{
			errorCode = ex.getErrorCode();
			logError("" + ex.getMessage(), ex);
		}
		catch (Exception e)
		{
			logError("" + e.getMessage(), e);
		}
	}

	/**
	 * Reads the RIP table (and the RIP type table when asked) and shows the
	 * result on the AWT thread.
	 */
	private void loadRips(boolean withRipTypes) throws Exception
	{
		// The type table is read first so that getAvailableVersion, called for each RIP row below,
		// sees the new types.
		if (withRipTypes && ripTypesSupported)
		{
			Object[] typeOids = { "", "" };
			InterfaceValueObject[][] typeRows = AvrSnmpHelper.getTableValues(ampController.getAsmpConnection(), typeOids);
			// A null result counts as zero rows.
			int count = typeRows == null ? 0 : typeRows.length;
			JPanelSettingsVersionsRips$RipType[] newTypes = new JPanelSettingsVersionsRips$RipType[count];
			for (int i = 0; i < count; i++)
			{
				newTypes[i] = new JPanelSettingsVersionsRips$RipType(this,
						(NameValue) typeRows[i][0].getValue(), typeRows[i][1].getString());
			}
			ripTypes = newTypes;
		}

		// Positions in this array are the row positions read below, e.g. row[7] is the upgrade
		// control and row[10] the vendor; adding or moving an entry means changing those reads.
		Object[] oids = {
			"", // index
			"", // id
			"", // type
			"", // status
			"", // boot version
			"", // application version
			"", // hardware version
			"", // upgrade control
			"", // upgrade status
			"", // upgrade failure reason
			""  // vendor
		};
		InterfaceValueObject[][] rows = AvrSnmpHelper.getTableValues(ampController.getAsmpConnection(), oids);
		int count = rows == null ? 0 : rows.length;
		final JPanelSettingsVersionsRips$Rip[] newRips = new JPanelSettingsVersionsRips$Rip[count];
		for (int i = 0; i < count; i++)
		{
			InterfaceValueObject[] row = rows[i];
			NameValue type = (NameValue) row[2].getValue();
			JPanelSettingsVersionsRips$Rip rip = new JPanelSettingsVersionsRips$Rip(this,
					row[0].getInteger(), row[1].getString(), type,
					(NameValue) row[3].getValue(), row[4].getString(), row[5].getString(),
					row[6].getString(), row[7], (NameValue) row[8].getValue(),
					row[9].getString(), getAvailableVersion(type));
			rip.setVendor((NameValue) row[10].getValue());
			// keep what was seen of the same RIP before
			JPanelSettingsVersionsRips$Rip previous = findRip(rip.getIndex());
			// A RIP matched by table index keeps its upgrade-in-progress and was-offline marks, so
			// an upgrade seen by an earlier poll can still be reported as ended after this one.
			if (previous != null)
			{
				rip.setUpgradeWasInProgress(previous.wasUpgradeInProgress());
				rip.setWasOffline(previous.wasOffline());
			}
			// Upgradable means online, no upgrade in progress, a known available version and one
			// that differs from the application version: app 1.2 with 1.3 available gives true,
			// and 1.2 with 1.2 gives false.
			rip.setUpgradable(isOnline(rip) && !isUpgradeInProgress(rip)
					&& rip.getAvailableVers() != null
					&& !rip.getAvailableVers().equals(rip.getAppVers()));
			newRips[i] = rip;
		}

		// Labels and the combo box change only on the event thread; newRips is final so that the
		// Runnable can capture it.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				showRips(newRips);
			}
		});
	}

	private JPanelSettingsVersionsRips$Rip findRip(Integer index)
	{
		for (int i = 0; i < rips.length; i++)
		{
			// Entries with a null index never match, and a null argument matches nothing.
			if (rips[i].getIndex() != null && rips[i].getIndex().equals(index))
			{
				return rips[i];
			}
		}
		return null;
	}

	private String getAvailableVersion(NameValue type)
	{
		for (int i = 0; i < ripTypes.length; i++)
		{
			// Types are compared by the values they hold; a null type or no match gives null,
			// which shows as an empty version and makes the RIP not upgradable.
			if (ripTypes[i].getIndex() != null && type != null
					&& ripTypes[i].getIndex().getValue().equals(type.getValue()))
			{
				return ripTypes[i].getAvailableVers();
			}
		}
		return null;
	}

	private static boolean isOnline(JPanelSettingsVersionsRips$Rip rip)
	{
		// A RIP with no status counts as offline.
		return rip.getStatus() != null && ((Integer) rip.getStatus().getValue()).intValue() == RIP_ONLINE;
	}

	private static boolean isUpgradeInProgress(JPanelSettingsVersionsRips$Rip rip)
	{
		// A RIP with no upgrade status counts as idle.
		return rip.getUpgradeStatus() != null
				&& ((Integer) rip.getUpgradeStatus().getValue()).intValue() == UPGRADE_IN_PROGRESS;
	}

	/**
	 * Shows a new RIP list, keeping the selected RIP.
	 */
	private void showRips(JPanelSettingsVersionsRips$Rip[] newRips)
	{
		// Read before rips is replaced, so the selection can be found again in the new list.
		JPanelSettingsVersionsRips$Rip selected = getSelectedRip();
		// The list counts as changed when its length differs or an ID at the same position
		// differs; for example, IDs [A, B] becoming [A, C] count as changed, while the same IDs
		// with a new status leave the combo box untouched.
		boolean changed = newRips.length != rips.length;
		for (int i = 0; !changed && i < newRips.length; i++)
		{
			changed = !String.valueOf(newRips[i].getId()).equals(String.valueOf(rips[i].getId()));
		}
		rips = newRips;

		if (changed)
		{
			// The old selection is found again by table index, and if several entries match the
			// last one wins; if it is gone, the first RIP is picked, or none for an empty list.
			int newIndex = rips.length > 0 ? 0 : -1;
			for (int i = 0; selected != null && i < rips.length; i++)
			{
				if (rips[i].getIndex().equals(selected.getIndex()))
				{
					newIndex = i;
				}
			}
			ignoreItemEvent = true;
			ripIdSelector.removeAllItems();
			for (int i = 0; i < rips.length; i++)
			{
				ripIdSelector.addItem(rips[i].getId());
			}
			ignoreItemEvent = false;
			selectedRipIndex = newIndex;
			if (newIndex > -1)
			{
				// After addItem fills an empty combo box, item 0 is already selected and
				// setSelectedIndex(0) fires no change, so the flag stays false; for any other
				// index the event this call fires is marked as coming from the code.
				ignoreItemEvent = ripIdSelector.getSelectedIndex() != newIndex;
				ripIdSelector.setSelectedIndex(newIndex);
				ignoreItemEvent = false;
			}
		}
		// Runs on every poll, whether or not the list changed, with polled true so that an ended
		// upgrade can be reported.
		showSelectedRip(true, changed);
	}

	/**
	 * Shows the selected RIP's values.
	 *
	 * @param polled        the values come from a poll (report a finished upgrade)
	 * @param listChanged   the RIP list was rebuilt
	 */
	private void showSelectedRip(boolean polled, boolean listChanged)
	{
		JPanelSettingsVersionsRips$Rip rip = getSelectedRip();
		// With no selected RIP the details, the type row and the button all go away.
		if (rip == null)
		{
			ripPanel.setVisible(false);
			ripTypePanel.setVisible(false);
			upgradeButton.setEnabled(false);
			return;
		}
		ripPanel.setVisible(true);
		typeValue.setText(nameOf(rip.getType()));
		vendorValue.setText(nameOf(rip.getVendor()));
		statusValue.setText(nameOf(rip.getStatus()));
		bootVersValue.setText(textOf(rip.getBootVers()));
		appVersValue.setText(textOf(rip.getAppVers()));
		hwVersionValue.setText(textOf(rip.getHwVersion()));
		ripTypePanel.setVisible(ripTypesSupported);
		if (ripTypesSupported)
		{
			showRipType(rip.getType());
		}

		// While the selected RIP reports an upgrade in progress it is marked, so the first poll
		// after it ends reports that end: a blank failure reason gives one status text, and a
		// non-blank reason gives another with the reason beside it.
		boolean inProgress = isUpgradeInProgress(rip);
		if (inProgress)
		{
			rip.setUpgradeWasInProgress(true);
			setUpgradeStatus(getResourceString(resourceBundleName, "", dsrIqNameArgs), "");
		}
		else if (polled && rip.wasUpgradeInProgress())
		{
			// the upgrade started from here has ended: report how
			rip.setUpgradeWasInProgress(false);
			String reason = rip.getUpgradeFailureReason();
			if (reason == null || reason.trim().length() == 0)
			{
				setUpgradeStatus(getResourceString(resourceBundleName, "", dsrIqNameArgs), "");
			}
			else
			{
				setUpgradeStatus(getResourceString(resourceBundleName, "", dsrIqNameArgs), reason);
			}
		}
		if (!isOnline(rip))
		{
			// This class never clears the mark; loadRips carries it from each poll to the next.
			rip.setWasOffline(true);
		}
		// During an upgrade both the button and the selector are disabled, whatever the RIP's
		// state.
		upgradeButton.setEnabled(!upgrading && rip.isUpgradable());
		setSelectorEnabled(!upgrading);
	}

	private void showRipType(NameValue type)
	{
		availableVersValue.setText(textOf(getAvailableVersion(type)));
	}

	private static String textOf(Object value)
	{
		return value == null ? "" : value.toString();
	}

	private static String nameOf(NameValue value)
	{
		return value == null ? "" : value.toString();
	}


	private void setUpgradeStatus(String status, String reason)
	{
		upgradeStatusLabel.setText(status);
		upgradeReasonLabel.setText(reason);
	}

	private void setSelectorEnabled(boolean enabled)
	{
		ripIdSelector.setEnabled(enabled);
	}

	JPanelSettingsVersionsRips$Rip getSelectedRip()
	{
		// Guards against an index left over from a longer list.
		if (selectedRipIndex > -1 && selectedRipIndex < rips.length)
		{
			return rips[selectedRipIndex];
		}
		return null;
	}

	/**
	 * Asks the user to confirm the upgrade of the selected RIP.
	 */
	private boolean confirmUpgrade()
	{
		JPanelSettingsVersionsRips$Rip rip = getSelectedRip();
		// With no selection no dialog appears; closing the dialog counts as No, because only
		// YES_OPTION returns true.
		if (rip == null)
		{
			return false;
		}
		Object[] args = { AVWorksBranding.getDsrIqName(false), rip.getId(), textOf(rip.getAvailableVers()) };
		int result = JOptionPane.showConfirmDialog(ampController.getMainFrame(),
				getResourceString(resourceBundleName, "", args),
				getResourceString(resourceBundleName, "", dsrIqNameArgs),
				JOptionPane.YES_NO_OPTION);
		return result == JOptionPane.YES_OPTION;
	}

	void upgradeActionPerformed()
	{
		// Each click builds a new thread with this panel and starts it, so the event thread
		// doesn't wait for the upgrade.
		new JPanelSettingsVersionsRips$5(this).start();
	}

	public String getTraceContext()
	{
		return "";
	}

	// ----------------------------------------------------------------------
	// accessors for the listeners and threads

	static boolean _access$302(JPanelSettingsVersionsRips panel, boolean upgrading)
	{
		// Like the other setters named with 02 at the end, it returns the assigned value so that
		// it can be used inside an expression.
		panel.upgrading = upgrading;
		return upgrading;
	}

	static void _access$500(JPanelSettingsVersionsRips panel, boolean polled, boolean listChanged)
	{
		panel.showSelectedRip(polled, listChanged);
	}

	static JPanelSettingsVersionsRips$Rip _access$700(JPanelSettingsVersionsRips panel)
	{
		return panel.getSelectedRip();
	}

	static JPanelSettingsVersionsRips$Rip[] _access$800(JPanelSettingsVersionsRips panel)
	{
		return panel.rips;
	}

	static boolean _access$1000(JPanelSettingsVersionsRips panel)
	{
		return panel.ignoreItemEvent;
	}

	static boolean _access$1002(JPanelSettingsVersionsRips panel, boolean ignore)
	{
		panel.ignoreItemEvent = ignore;
		return ignore;
	}

	static int _access$1100(JPanelSettingsVersionsRips panel)
	{
		return panel.selectedRipIndex;
	}

	static int _access$1102(JPanelSettingsVersionsRips panel, int index)
	{
		panel.selectedRipIndex = index;
		return index;
	}

	static JPanelSettingsVersionsRips$ThreadPollData _access$1200(JPanelSettingsVersionsRips panel)
	{
		return panel.pollThread;
	}

	static boolean _access$1300(JPanelSettingsVersionsRips panel)
	{
		return panel.confirmUpgrade();
	}

	static AmpControllerAvr _access$1400(JPanelSettingsVersionsRips panel)
	{
		return panel.ampController;
	}

	static Integer _access$1500()
	{
		return UPGRADE_VALUE;
	}

	static Object[] _access$1600()
	{
		return dsrIqNameArgs;
	}

	static void _access$1800(JPanelSettingsVersionsRips panel, String status, String reason)
	{
		panel.setUpgradeStatus(status, reason);
	}

	static void _access$1900(JPanelSettingsVersionsRips panel, boolean enabled)
	{
		panel.setSelectorEnabled(enabled);
	}

	/**
	 * Several accessors below return the same field, panelStatus or errorCode, under different
	 * names.
	 */
	static int _access$2000(JPanelSettingsVersionsRips panel)
	{
		return panel.panelStatus;
	}

	static int _access$2100(JPanelSettingsVersionsRips panel)
	{
		return panel.errorCode;
	}

	static int _access$2200(JPanelSettingsVersionsRips panel)
	{
		return panel.panelStatus;
	}

	static int _access$2300(JPanelSettingsVersionsRips panel)
	{
		return panel.panelStatus;
	}

	static int _access$2400(JPanelSettingsVersionsRips panel)
	{
		return panel.errorCode;
	}

	static int _access$2500(JPanelSettingsVersionsRips panel)
	{
		return panel.panelStatus;
	}

	static int _access$2600(JPanelSettingsVersionsRips panel)
	{
		return panel.panelStatus;
	}

	static boolean _access$2700(JPanelSettingsVersionsRips panel)
	{
		return panel.ripTypesSupported;
	}

	static void _access$2800(JPanelSettingsVersionsRips panel, NameValue type)
	{
		panel.showRipType(type);
	}

	static boolean _access$2900(JPanelSettingsVersionsRips panel)
	{
		return panel.readRipTypes;
	}

	static void _access$3000(JPanelSettingsVersionsRips panel, boolean withRipTypes)
	{
		panel.pollRips(withRipTypes);
	}

	static String _access$3100(NameValue value)
	{
		// Joins the value's text and its raw value; a null value gives an empty text.
		return value == null ? "" : value.toString() + "" + value.getValue() + "";
	}

}
