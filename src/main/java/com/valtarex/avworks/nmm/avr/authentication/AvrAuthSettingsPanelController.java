package com.valtarex.avworks.nmm.avr.authentication;

import com.valtarex.avworks.nmm.avr.AmpControllerAvr;
import com.valtarex.avworks.nmm.avr.AvrAppliance;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Settings panel of how the appliance authenticates its users: against its own user database (local) and/or an
 * LDAP directory, with local authentication standing in when the directory cannot be reached. The settings are
 * read and written through the appliance's local authentication and LDAP feature supports.
 */
public class AvrAuthSettingsPanelController extends JPanelAmpPanel
{
	static ResourceManager resourceManager = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

	/** Default texts of the settings, in the order the supports hold them. */
	private static final String[] LOCAL_TEXTS = { "Use the appliance's user database" };
	private static final String[] LDAP_TEXTS = { "Use LDAP authentication",
		"Use the appliance's user database when the LDAP server cannot be reached" };

	private final AmpControllerAvr avrController;
	private final JPanel localPanel = new JPanel();
	private final JPanel ldapPanel = new JPanel();
	private DefaultFeatureSupport localSupport;
	private DefaultFeatureSupport ldapSupport;
	private JCheckBox[] localBoxes = new JCheckBox[0];
	private JCheckBox[] ldapBoxes = new JCheckBox[0];

	public AvrAuthSettingsPanelController(AmpControllerAvr controller) throws ExceptionConstructorFailed
	{
		super(controller, text("AuthPanelName", "Authentication"), text("AuthPanelTitle", "Authentication"),
			text("AuthPanelDescription", "How the appliance authenticates its users."), "AuthPanelHelp");
		avrController = controller;
		localPanel.setLayout(new BoxLayout(localPanel, BoxLayout.Y_AXIS));
		localPanel.setBorder(BorderFactory.createTitledBorder(text("AuthLocalGroup", "Local")));
		ldapPanel.setLayout(new BoxLayout(ldapPanel, BoxLayout.Y_AXIS));
		ldapPanel.setBorder(BorderFactory.createTitledBorder(text("AuthLdapGroup", "LDAP")));
		JPanel content = getContentPane();
		content.setLayout(new GridBagLayout());
		content.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
		content.add(ldapPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
	}

	/**
	 * Reads the authentication settings from the appliance.
	 */
	public boolean initialize()
	{
		try
		{
			AvrAppliance appliance = (AvrAppliance) avrController.getAppliance();
			getContentPane().setVisible(appliance.isUserApplianceAdmin());
			localSupport = (DefaultFeatureSupport) appliance.getLocalAuthSupport();
			ldapSupport = (DefaultFeatureSupport) appliance.getLdapSupport();
			localSupport.loadValues();
			ldapSupport.loadValues();
			localBoxes = showSettings(localPanel, localSupport, LOCAL_TEXTS);
			ldapBoxes = showSettings(ldapPanel, ldapSupport, LDAP_TEXTS);
			return true;
		}
		catch (Exception e)
		{
			logError(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Writes the changed settings to the appliance.
	 */
	public boolean applyValues()
	{
		try
		{
			boolean applied = apply(localSupport, localBoxes) && apply(ldapSupport, ldapBoxes);
			if (!applied)
				Message.show(this, text("AuthNotSupported", "The appliance's firmware does not support these settings."));
			return applied;
		}
		catch (Exception e)
		{
			avrController.showException(null, getTraceContext(), text("AuthApplyFailed", "The authentication settings could not be changed."), e);
			return false;
		}
	}

	/** One check box per setting of the support, selected as the appliance has it; disabled when not read. */
	private JCheckBox[] showSettings(JPanel panel, DefaultFeatureSupport support, String[] defaultTexts)
	{
		panel.removeAll();
		String[] keys = support.getSettingKeys();
		JCheckBox[] boxes = new JCheckBox[keys.length];
		for (int i = 0; i < keys.length; i++)
		{
			Object value = support.getSettingValue(keys[i]);
			boxes[i] = new JCheckBox(text(keys[i], i < defaultTexts.length ? defaultTexts[i] : keys[i]), Boolean.TRUE.equals(value));
			boxes[i].setEnabled(value != null);
			boxes[i].addItemListener(e -> setIsModified(true));
			panel.add(boxes[i]);
		}
		panel.revalidate();
		return boxes;
	}

	/** Writes the settings whose check box differs from the value read; true when there is nothing to write or it was taken. */
	private static boolean apply(DefaultFeatureSupport support, JCheckBox[] boxes) throws Exception
	{
		if (support == null)
			return true;
		String[] keys = support.getSettingKeys();
		ApplianceRequest request = new ApplianceRequest();
		boolean changed = false;
		for (int i = 0; i < keys.length && i < boxes.length; i++)
		{
			Boolean selected = Boolean.valueOf(boxes[i].isSelected());
			if (boxes[i].isEnabled() && !selected.equals(support.getSettingValue(keys[i])))
			{
				request.put(keys[i], selected);
				changed = true;
			}
		}
		return !changed || support.applyValues(request);
	}

	/** A resource text, or the default text when the resources lack it. */
	static String text(String key, String defaultText)
	{
		String text = resourceManager.getString(key);
		return text == null || text.length() == 0 ? defaultText : text;
	}
}
