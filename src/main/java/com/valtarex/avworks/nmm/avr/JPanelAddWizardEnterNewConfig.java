package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class JPanelAddWizardEnterNewConfig extends JPanel implements InterfaceWizardPanel
{
	static ResourceManager resources = ResourceManager.getManager(decodeString(""));

	private JDialogWizard wizard = null;

	private int pageId = -1;

	private String title = "";

	private Object[] formatArgs = { decodeString("") };

	JWrappingLabel topLabel = new JWrappingLabel();

	JWrappingLabel bottomLabel = new JWrappingLabel();

	JLabel addressLabel = new JLabel();

	JLabel netmaskLabel = new JLabel();

	JLabel gatewayLabel = new JLabel();

	JTextFieldIPAddress addressField = new JTextFieldIPAddress(3);

	JTextFieldIPAddress netmaskField = new JTextFieldIPAddress(7);

	JTextFieldIPAddress gatewayField = new JTextFieldIPAddress(18);

	GridBagLayout layout = new GridBagLayout();

	String emptyText = "";

	public JPanelAddWizardEnterNewConfig(JDialogWizard wizard, int pageId, String title)
			throws ExceptionConstructorFailed
	{
		this.wizard = wizard;
		this.pageId = pageId;
		this.title = title;
		this.formatArgs = (Object[]) this.wizard.getValue(decodeString(""));
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			Trace.logError(decodeString(""), decodeString(""));
			throw new ExceptionConstructorFailed();
		}
		onInit();
	}

	void jbInit() throws Exception
	{
		topLabel.setText(MessageFormat.format(resources.getString(decodeString("")),
				formatArgs));
		this.setLayout(layout);
		bottomLabel.setText(MessageFormat.format(
				resources.getString(decodeString("")), formatArgs));
		addressLabel.setText(resources.getString(decodeString("")));
		netmaskLabel.setText(resources.getString(decodeString("")));
		gatewayLabel.setText(resources.getString(decodeString("")));
		gatewayField.setPreferredSize(new Dimension(150, 21));
		gatewayField.setName(resources.getString(decodeString("")));
		netmaskField.setPreferredSize(new Dimension(150, 21));
		netmaskField.setName(resources.getString(decodeString("")));
		addressField.setPreferredSize(new Dimension(150, 21));
		addressField.setName(resources.getString(decodeString("")));
		add(topLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(bottomLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
		add(addressLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(17, 17, 0, 0), 0, 0));
		add(netmaskLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(12, 17, 0, 0), 0, 0));
		add(gatewayLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(12, 17, 0, 0), 0, 0));
		add(addressField, new GridBagConstraints(1, 2, 1, 1, 0.5, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(17, 12, 0, 0), 0, 0));
		add(netmaskField, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(12, 12, 0, 0), 0, 0));
		add(gatewayField, new GridBagConstraints(1, 4, 1, 1, 0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(12, 12, 11, 0), 0, 0));
	}

	public String getTitle()
	{
		return title;
	}

	public int getID()
	{
		return pageId;
	}

	public void onInit()
	{
		gatewayField.setText(decodeString(""));
	}

	public void onSetActive()
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JPanelAddWizardEnterNewConfig.this.addressField.requestFocus();
				JPanelAddWizardEnterNewConfig.this.addressField.selectAll();
			}
		});
	}

	public int onNext()
	{
		try
		{
			Trace.logInfo(decodeString(""), decodeString(""));
			final IpAddress address = addressField.getIpAddress();
			Trace.logInfo(decodeString(""), decodeString("") + address);
			Trace.logInfo(decodeString(""), decodeString(""));
			final IpAddress netmask = netmaskField.getIpAddress();
			Trace.logInfo(decodeString(""), decodeString("") + netmask);
			Trace.logInfo(decodeString(""), decodeString(""));
			final IpAddress gatewayAddress = gatewayField.getIpAddress();
			Trace.logInfo(decodeString(""), decodeString("") + gatewayAddress);
			String errString = null;
			try
			{
				if (AppliancesDb.isAddressDefined(address.getString()))
				{
					errString = MessageFormat.format(
							resources.getString(decodeString("")),
							new Object[] { resources.getString(decodeString("")) });
					Trace.logError(decodeString(""), errString);
					Message.invokeLater(this, errString, addressField);
					return 3;
				}
			}
			catch (ExceptionRequestFailed e)
			{
				Trace.logError(decodeString(""), e.getMessage(), e);
				Message.invokeLater(this, e.getMessage(), addressField);
				return 3;
			}
			boolean isValid = isValidForSubnet(resources
					.getString(decodeString("")), address, netmask,
					addressField);
			if (!isValid) return 3;
			IpAddress network = address.getNetworkAddress(netmask);
			Trace.logInfo(decodeString(""), decodeString("") + network);
			if (!gatewayAddress.isZeroAddress())
			{
				isValid = isValidForSubnet(resources
						.getString(decodeString("")), gatewayAddress, netmask,
						gatewayField);
				if (!isValid) return 3;
				isValid = !address.equals(gatewayAddress);
				if (!isValid)
				{
					errString = resources.getString(decodeString(""));
					Trace.logError(decodeString(""), errString);
					Message.invokeLater(this, errString, gatewayField);
					return 3;
				}
				isValid = network.equals(gatewayAddress.getNetworkAddress(netmask));
				if (!isValid)
				{
					errString = resources.getString(decodeString(""));
					Trace.logError(decodeString(""), errString);
					Message.invokeLater(this, errString, gatewayField);
					return 3;
				}
			}
			// All checks for the address are passed.
			wizard.putValue(decodeString(""), address);
			wizard.putValue(decodeString(""), netmask);
			wizard.putValue(decodeString(""), gatewayAddress);
			wizard.putValue(decodeString(""), network);
			return 4;
		}
		catch (ExceptionInvalidArgument e)
		{
			Trace.logInfo(decodeString(""), decodeString(""));
			return 3;
		}
	}

	public int onBack()
	{
		return wizard.getPreviousPageID();
	}

	public boolean onFinish()
	{
		return true;
	}

	public void onDestroy()
	{
		// nothing to do
	}

	/**
	 * Checks that the address is usable in the subnet given by the netmask and shows an error message if not.
	 */
	public boolean isValidForSubnet(String AddressTypeName, IpAddress address, IpAddress netmask, JTextField addressField)
	{
		//  fail, if the address to connect is ...
		//   - the netmask itself
		//   - a network address in the given appliance subnet
		//   - a broadcast address in the given appliance subnet
		boolean result = false;
		try
		{
			result = address.equals(netmask);
			if (result)
			{
				String errString = MessageFormat.format(resources
						.getString(decodeString("")),
						new Object[] { AddressTypeName });
				Trace.logError(decodeString(""), errString);
				Message.invokeLater(this, errString, addressField);
				return false;
			}
			result = address.equals(address.getNetworkAddress(netmask)); //  network addr must be invalid.
			if (result)
			{
				String errString = MessageFormat.format(resources
						.getString(decodeString("")),
						new Object[] { AddressTypeName });
				Trace.logError(decodeString(""), errString);
				Message.invokeLater(this, errString, addressField);
				return false;
			}
			result = address.equals(address.getBroadcastAddress(netmask)); // broadcast addr must invalid.
			if (result)
			{
				String errString = MessageFormat.format(resources
						.getString(decodeString("")),
						new Object[] { AddressTypeName });
				Trace.logError(decodeString(""), errString);
				Message.invokeLater(this, errString, addressField);
				return false;
			}
			else
				return true;
		}
		catch (ExceptionInvalidArgument e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			String errString = MessageFormat.format(resources
					.getString(decodeString("")),
					new Object[] { AddressTypeName });
			Message.invokeLater(this, errString, addressField);
			return false;
		}
	}

	/**
	 * Restores a string literal that is stored in scrambled form.
	 */
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 4;
					break;
				case 1:
					key = 70;
					break;
				case 2:
					key = 45;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 116;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
