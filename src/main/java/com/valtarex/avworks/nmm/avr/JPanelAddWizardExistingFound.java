package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.XmlDiscoveryInfo;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.NmmDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 This class constructs the wizard panel that shows the name of a discovered
 appliance which already exists.
*/
public class JPanelAddWizardExistingFound extends JPanel
   implements InterfaceWizardPanel
{
	static ResourceManager resources = ResourceManager.getManager(unscramble(""));
	JWrappingLabel messageLabel = new JWrappingLabel();
	JWrappingLabel instructionLabel = new JWrappingLabel();
	GridBagLayout layout = new GridBagLayout();
	JLabel promptLabel = new JLabel();
	JLabel applianceNameLabel = new JLabel();
	private JDialogWizard wizard = null;
	private int pageId = -1;
	private String pageTitle = "";
	private Object[] messageArgs = { unscramble("") };


	/**
	 * Constructor
	 *
	 * @param wizard Wizard we're linked to
	 * @param pageId The page's ID
	 * @param pageTitle The page's title
	 * @throws ExceptionConstructorFailed
	 *
	 */
	public JPanelAddWizardExistingFound(JDialogWizard wizard, int pageId, String pageTitle) throws ExceptionConstructorFailed
	{
		this.wizard = wizard;
		this.pageId = pageId;
		this.pageTitle = pageTitle;
		this.messageArgs = (Object[])this.wizard.getValue(unscramble(""));

		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			Trace.logError(unscramble(""), unscramble(""));
			throw new ExceptionConstructorFailed();
		}

		this.onInit();
	}


	/**
	 * UI initialization
	 *
	 *
	 *
	 */
	void jbInit() throws Exception
	{
		this.messageLabel.setText(MessageFormat.format(resources.getString(unscramble("")), this.messageArgs));
		this.setLayout(this.layout);
		this.instructionLabel.setText(resources.getString(unscramble("")));
		this.promptLabel.setText(resources.getString(unscramble("")));
		this.add(this.messageLabel, new GridBagConstraints(0, 0, 2, 1, 0.5D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.add(this.instructionLabel, new GridBagConstraints(0, 3, 2, 1, 0.5D, 0.0D, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 0), 0, 0));
		this.add(this.promptLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 17, 0, 0), 0, 0));
		this.add(this.applianceNameLabel, new GridBagConstraints(1, 1, 1, 1, 0.5D, 0.5D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
	}


	/**
	 * Get title of page
	 *
	 * @return Returns title
	 *
	 */
	public String getTitle()
	{
		return this.pageTitle;
	}


	/**
	 * Get ID of wizard page
	 *
	 * @return Returns ID (0, 1, etc.)
	 *
	 */
	public int getID()
	{
		return this.pageId;
	}


	/**
	 * Initialize
	 */
	public void onInit()
	{
	}


	/**
	 * Call when page is first switched to
	 *
	 *
	 */
	public void onSetActive()
	{
		Runnable r = new Runnable()
		{
			@SuppressWarnings("synthetic-access")
			public void run()
			{
				Trace.logInfo(unscramble(""), unscramble(""));
				wizard.setWizardButtons(11);
				wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);
				ApplianceInfo info = (ApplianceInfo)wizard.getValue(unscramble(""));
				applianceNameLabel.setText(info.getName());
			}
		};
		SwingUtilities.invokeLater(r);
	}


	/**
	 * Do the task related to the "NEXT" button from the JDialogWizard
	 *
	 * @return Returns ID of next page to go to
	 *
	 */
	public int onNext()
	{
		boolean fInEnterprise = AmpControllerAvr.fInEnterprise;
		Trace.logInfo(unscramble(""), unscramble(""));
		Object[] applianceNameArgs = new Object[] { AVWorksBranding.getApplianceName(true) };
		ApplianceInfo info = (ApplianceInfo)wizard.getValue(unscramble(""));
		int nmmIndex = (((Object)info) instanceof XmlDiscoveryInfo) ? 1 : 0;

		if (!fInEnterprise)
		{
			if (nmmIndex == 0)
			{
				AvrRipInfo[] rips = (AvrRipInfo[])wizard.getValue(unscramble(""));
				AvrServerInfo[] servers = (AvrServerInfo[])wizard.getValue(unscramble(""));
				boolean fSwitchFound = false;

				Trace.logInfo(unscramble(""), unscramble(""));
				// Look for a rip that detected a switch and has the expected status
				for (int i = 0; i < rips.length; i++)
				{
					if (rips[i].isSwitchDetected() && rips[i].getRipStatus().equals(resources.getString(unscramble(""))))
					{
						Trace.logInfo(unscramble(""), unscramble("") + rips[i].getRipID() + unscramble(""));
						fSwitchFound = true;
					}
					else
					{
						Trace.logInfo(unscramble(""), unscramble("") + rips[i].getRipID() + unscramble(""));
						Trace.logInfo(unscramble(""), unscramble("") + rips[i].getRipID() + unscramble("") + rips[i].isSwitchDetected());
						Trace.logInfo(unscramble(""), unscramble("") + rips[i].getRipID() + unscramble("") + rips[i].getRipStatus());
					}
				}

				if (!fSwitchFound)
				{
					Trace.logInfo(unscramble(""), unscramble(""));

					try
					{
						AvrDatabaseHelper.resyncAppliance(info, null, rips, servers);
						wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), messageArgs));
						wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), applianceNameArgs));
						wizard.putValue(unscramble(""), new Boolean(false));
						wizard.putValue(unscramble(""), resources.getString(unscramble("")));
						wizard.putValue(unscramble(""), new Integer(4));
					}
					catch (Exception ex)
					{
						wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), messageArgs));
						wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), applianceNameArgs));
						wizard.putValue(unscramble(""), new Boolean(true));
						wizard.putValue(unscramble(""), resources.getString(unscramble("")));
						wizard.putValue(unscramble(""), new Integer(5));
					}

					return 13;
				}

				Trace.logInfo(unscramble(""), unscramble(""));
				return 12;
			}

			Trace.logInfo(unscramble(""), unscramble(""));
			nmmIndex = 3;
		}

		try
		{
			NmmDb.getNmm(nmmIndex).addAppliance(info);
			wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), messageArgs));
			wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), applianceNameArgs));
			wizard.putValue(unscramble(""), new Boolean(false));
			wizard.putValue(unscramble(""), resources.getString(unscramble("")));
			wizard.putValue(unscramble(""), new Integer(4));
		}
		catch (Exception ex)
		{
			wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), messageArgs));
			wizard.putValue(unscramble(""), MessageFormat.format(resources.getString(unscramble("")), applianceNameArgs));
			wizard.putValue(unscramble(""), new Boolean(true));
			wizard.putValue(unscramble(""), resources.getString(unscramble("")));
			wizard.putValue(unscramble(""), new Integer(5));
		}

		return 13;
	}


	/**
	 * Do the task related to the "BACK" button from the JDialogWizard
	 *
	 *
	 */
	public int onBack()
	{
		return this.wizard.getPreviousPageID();
	}


	/**
	 * Performs the finish button's action.
	 *
	 * @return Returns true
	 *
	 */
	public boolean onFinish()
	{
		return true;
	}


	/**
	 * Clean up
	 */
	public void onDestroy()
	{
	}

	private static String unscramble(String string)
	{
		char[] chars = string.toCharArray();
		int size = chars.length;

		for (int i = 0; i < size; i++)
		{
			switch (i % 5)
			{
				case 0:
					chars[i] ^= 27;
					break;

				case 1:
					chars[i] ^= 127;
					break;

				case 2:
					chars[i] ^= 119;
					break;

				case 3:
					chars[i] ^= '!';
					break;

				default:
					chars[i] ^= 5;
			}
		}

		return new String(chars);
	}
}
