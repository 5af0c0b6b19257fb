package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog of the switch configuration pages to add a cascade switch to an appliance, or to modify one: its
 * name (unique among the appliance's switches) and its type.
 */
public class JDialogCascadeSwitch extends JDialog
{
	static ResourceManager resources = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

	/** Longest switch name accepted. */
	static final int MAX_NAME_LENGTH = 32;

	JLabel nameLabel = new JLabel();
	JTextField nameField = new JTextField();
	JLabel typeLabel = new JLabel();
	JComboBox typeCombo = new JComboBox();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel buttonPanel = new JPanel();
	GridBagLayout layout = new GridBagLayout();

	private int applianceID;
	private int productID;
	private AvrSwitchInfo originalSwitch;
	private String[] existingSwitchNames;
	private AvrSwitchInfo switchInfo = null;
	private boolean okPressed = false;

	/**
	 * @param wizard              The wizard the dialog belongs to.
	 * @param applianceID         Id of the appliance the switch is attached to (0 while it is being added).
	 * @param productID           Product id of the appliance.
	 * @param switchInfo          The switch to modify, or null to add a new one.
	 * @param existingSwitchNames Names of the appliance's switches (applianceID:name).
	 */
	public JDialogCascadeSwitch(JDialogWizard wizard, int applianceID, int productID, AvrSwitchInfo switchInfo,
			String[] existingSwitchNames)
	{
		super(wizard, true);
		this.applianceID = applianceID;
		this.productID = productID;
		this.originalSwitch = switchInfo;
		this.existingSwitchNames = (existingSwitchNames == null) ? new String[0] : existingSwitchNames;

		Trace.logInfo("JDialogCascadeSwitch", "Switch dialog for appliance " + applianceID + ", product "
				+ productID + (switchInfo == null ? ", new switch" : ", switch " + switchInfo.getSwitchName()));
		jbInit();
		pack();
	}

	void jbInit()
	{
		Object[] switchArgs = { AVWorksBranding.getCascadeSwitchName(true) };
		String titleKey = (originalSwitch == null) ? "CascadeSwitch.AddTitle" : "CascadeSwitch.ModifyTitle";
		String titleDefault = (originalSwitch == null) ? "Add {0}" : "Modify {0}";
		setTitle(MessageFormat.format(AvrDatabaseHelper.getText(titleKey, titleDefault), switchArgs));

		getContentPane().setLayout(layout);
		nameLabel.setText(AvrDatabaseHelper.getText("CascadeSwitch.Name", "Name:"));
		typeLabel.setText(AvrDatabaseHelper.getText("CascadeSwitch.Type", "Type:"));
		nameField.setPreferredSize(new Dimension(180, 21));

		int selectedType = 0;
		for (int i = 0; i < AvrDatabaseHelper.SWITCH_TYPE_IDS.length; i++)
		{
			typeCombo.addItem(AvrDatabaseHelper.getSwitchTypeName(i));
			if (originalSwitch != null && originalSwitch.getSwitchType() == AvrDatabaseHelper.SWITCH_TYPE_IDS[i])
			{
				selectedType = i;
			}
		}
		typeCombo.setSelectedIndex(selectedType);
		if (originalSwitch != null)
		{
			nameField.setText(ConnectionPath.parseSwitchName(originalSwitch.getSwitchName()));
		}

		okButton.setText(AvrDatabaseHelper.getText("CascadeSwitch.Ok", "OK"));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setText(AvrDatabaseHelper.getText("CascadeSwitch.Cancel", "Cancel"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okPressed = false;
				dispose();
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getRootPane().setDefaultButton(okButton);

		getContentPane().add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
		getContentPane().add(nameField, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 11), 0, 0));
		getContentPane().add(typeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
		getContentPane().add(typeCombo, new GridBagConstraints(1, 1, 1, 1, 0.5, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 11), 0, 0));
		getContentPane().add(buttonPanel, new GridBagConstraints(0, 2, 2, 1, 0.5, 0.5, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE, new Insets(17, 12, 11, 11), 0, 0));
	}

	/**
	 * Checks the name entered and, if it is good, makes the switch and closes the dialog.
	 */
	void okButton_actionPerformed(ActionEvent e)
	{
		String name = nameField.getText().trim();
		String error = checkName(name);
		if (error != null)
		{
			Trace.logError("JDialogCascadeSwitch.okButton_actionPerformed", error);
			Message.show(this, error);
			nameField.requestFocus();
			return;
		}

		int typeIndex = typeCombo.getSelectedIndex();
		if (typeIndex < 0)
		{
			typeIndex = 0;
		}
		int switchID = (originalSwitch == null) ? 0 : originalSwitch.getSwitchID();
		String[] attachedRipIDs = (originalSwitch == null) ? new String[0] : originalSwitch.getAttachedRipIDs();
		switchInfo = new AvrSwitchInfo(applianceID + AvrDatabaseHelper.SWITCH_NAME_SEPARATOR + name,
				AvrDatabaseHelper.getSwitchTypeName(typeIndex), AvrDatabaseHelper.SWITCH_TYPE_IDS[typeIndex],
				switchID, attachedRipIDs);
		Trace.logInfo("JDialogCascadeSwitch.okButton_actionPerformed", "Switch " + switchInfo.getSwitchName()
				+ " of type " + switchInfo.getSwitchType());
		okPressed = true;
		dispose();
	}

	/**
	 * Checks a switch name.
	 *
	 * @param name The name entered.
	 * @return The message to show, or null if the name is good.
	 */
	String checkName(String name)
	{
		Object[] switchArgs = { AVWorksBranding.getCascadeSwitchName(false) };
		if (name.length() == 0)
		{
			return MessageFormat.format(AvrDatabaseHelper.getText("CascadeSwitch.NameEmpty",
					"Enter a name for the {0}."), switchArgs);
		}
		if (name.length() > MAX_NAME_LENGTH)
		{
			return MessageFormat.format(AvrDatabaseHelper.getText("CascadeSwitch.NameTooLong",
					"The name can have at most {0} characters."), new Object[] { Integer.toString(MAX_NAME_LENGTH) });
		}
		if (name.indexOf(AvrDatabaseHelper.SWITCH_NAME_SEPARATOR) != -1)
		{
			return MessageFormat.format(AvrDatabaseHelper.getText("CascadeSwitch.NameInvalid",
					"The name can't contain {0}."), new Object[] { AvrDatabaseHelper.SWITCH_NAME_SEPARATOR });
		}
		String originalName = (originalSwitch == null) ? null : originalSwitch.getSwitchName();
		for (int i = 0; i < existingSwitchNames.length; i++)
		{
			if (existingSwitchNames[i] == null || existingSwitchNames[i].equals(originalName))
			{
				continue;
			}
			if (ConnectionPath.parseSwitchName(existingSwitchNames[i]).equalsIgnoreCase(name))
			{
				return MessageFormat.format(AvrDatabaseHelper.getText("CascadeSwitch.NameDuplicate",
						"A {0} of this name already exists."), switchArgs);
			}
		}
		return null;
	}

	/**
	 * @return true if the dialog was closed with OK.
	 */
	public boolean wasOkPressed()
	{
		return okPressed;
	}

	/**
	 * @return The switch made from the values entered (null if OK was not pressed).
	 */
	public AvrSwitchInfo getSwitchInfo()
	{
		return switchInfo;
	}
}
