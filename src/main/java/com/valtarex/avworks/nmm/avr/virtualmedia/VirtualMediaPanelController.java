/*
 * Reads the appliance's virtual media settings and shows one check box per setting key, then
 * writes back only the boxes the user changed. initialize fills the shared support, keys and boxes
 * fields, and applyValues walks those same arrays index by index, so initialize has to run first;
 * until then support is null and applyValues reports success without writing. A box is selected
 * only when the read value is Boolean TRUE and is disabled when nothing was read for its key.
 * Changed values go to the support in one request.
 */
package com.valtarex.avworks.nmm.avr.virtualmedia;

import com.valtarex.avworks.nmm.avr.AmpControllerAvr;
import com.valtarex.avworks.nmm.avr.AvrAppliance;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Settings panel of the appliance's virtual media: one check box per setting of the appliance's virtual media
 * support, read from and written to the appliance through it.
 */
public class VirtualMediaPanelController extends JPanelAmpPanel
{
	static ResourceManager resourceManager = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

	private final AmpControllerAvr avrController;
	private final JPanel settingsPanel = new JPanel();
	private VirtualMediaSupport support;
	private String[] keys = new String[0];
	private JCheckBox[] boxes = new JCheckBox[0];

	public VirtualMediaPanelController(AmpControllerAvr controller) throws ExceptionConstructorFailed
	{
		super(controller, text("VirtualMediaPanelName", "Virtual Media"), text("VirtualMediaPanelTitle", "Virtual Media"),
			text("VirtualMediaPanelDescription", "The virtual media settings of the appliance."), "VirtualMediaPanelHelp");
		avrController = controller;
		settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.Y_AXIS));
		settingsPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(settingsPanel, BorderLayout.NORTH);
	}

	/**
	 * Reads the virtual media settings from the appliance; a setting not read is shown disabled.
	 */
	public boolean initialize()
	{
		// Cleared before the try so that a failed read does not leave the boxes of an earlier
		// read; the finally block lays the panel out again in either case.
		settingsPanel.removeAll();
		try
		{
			AvrAppliance appliance = (AvrAppliance) avrController.getAppliance();
			getContentPane().setVisible(appliance.isUserApplianceAdmin());
			support = appliance.getVirtualMediaSupport();
			support.loadValues();
			keys = support.getSettingKeys();
			boxes = new JCheckBox[keys.length];
			for (int i = 0; i < keys.length; i++)
			{
				Object value = support.getSettingValue(keys[i]);
				// The key itself is the fallback label, so the numbered label below is used only
				// for an empty key with no resource text, for example "Virtual media setting 2" at
				// index 1.
				String label = text(keys[i], keys[i]);
				if (label.length() == 0)
					label = text("VirtualMediaSetting" + (i + 1), "Virtual media setting " + (i + 1));
				// A null or non-Boolean value leaves the box unselected.
				boxes[i] = new JCheckBox(label, Boolean.TRUE.equals(value));
				// A null value means the setting was not read; applyValues skips disabled boxes,
				// so such a setting is never written.
				boxes[i].setEnabled(value != null);
				// Any toggle marks the panel modified, even one that puts a box back to its read
				// state.
				boxes[i].addItemListener(e -> setIsModified(true));
				settingsPanel.add(boxes[i]);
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
			settingsPanel.revalidate();
			settingsPanel.repaint();
		}
	}

	/**
	 * Writes the settings whose check box differs from the value read.
	 */
	public boolean applyValues()
	{
		if (support == null)
			return true;
		ApplianceRequest request = new ApplianceRequest();
		boolean changed = false;
		// Bounded by both arrays, so keys and boxes of different lengths cannot index past either
		// one.
		for (int i = 0; i < keys.length && i < boxes.length; i++)
		{
			Boolean selected = Boolean.valueOf(boxes[i].isSelected());
			if (boxes[i].isEnabled() && !selected.equals(support.getSettingValue(keys[i])))
			{
				request.put(keys[i], selected);
				changed = true;
			}
		}
		// Nothing differs from what was read, so the appliance is not contacted.
		if (!changed)
			return true;
		try
		{
			// A false result is shown to the user as unsupported firmware and the apply fails.
			if (support.applyValues(request))
				return true;
			Message.show(this, text("VirtualMediaNotSupported", "The appliance's firmware does not support virtual media settings."));
			return false;
		}
		catch (Exception e)
		{
			avrController.showException(null, getTraceContext(), text("VirtualMediaApplyFailed", "The virtual media settings could not be changed."), e);
			return false;
		}
	}

	/** A resource text, or the default text when the resources lack it. */
	static String text(String key, String defaultText)
	{
		String text = resourceManager.getString(key);
		// A null or empty resource text both fall back to the default.
		return text == null || text.length() == 0 ? defaultText : text;
	}
}
