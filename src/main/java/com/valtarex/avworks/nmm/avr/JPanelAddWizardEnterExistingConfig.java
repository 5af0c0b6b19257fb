package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JPanelAddWizardEnterExistingConfig
extends JPanel
implements InterfaceWizardPanel
{
	static ResourceManager resourceManager = ResourceManager.getManager(decodeString(""));
	JWrappingLabel descriptionLabel = new JWrappingLabel();
	JWrappingLabel instructionLabel = new JWrappingLabel();
	JLabel ipAddressLabel = new JLabel();
	JTextFieldIPAddress ipAddressField = new JTextFieldIPAddress(1);
	GridBagLayout layout = new GridBagLayout();

	private JDialogWizard wizard = null;
	private int pageId = -1;
	private String title = "";

	private Object[] messageArgs = {decodeString("")};

	public JPanelAddWizardEnterExistingConfig(JDialogWizard wizard,
											  int pageId,
											  String title)
	throws ExceptionConstructorFailed
	{
		Trace.logInfo( decodeString(""),
							 decodeString("") );

		this.wizard = wizard;
		this.pageId = pageId;
		this.title = title;

		messageArgs = (Object[])this.wizard.getValue(decodeString(""));

		try
		{
			jbInit();
		}
		catch( Exception e )
		{
			Trace.logError(decodeString(""), decodeString("") );
			throw new ExceptionConstructorFailed();
		}

		onInit();
	}

	void jbInit()
	throws Exception
	{
		descriptionLabel.setText( MessageFormat.format( resourceManager.getString(decodeString("")), messageArgs) );
		this.setLayout(layout);
		instructionLabel.setText( MessageFormat.format( resourceManager.getString(decodeString("")), messageArgs) );
		ipAddressLabel.setText( resourceManager.getString(decodeString("")));
		this.add(descriptionLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.add(instructionLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
		this.add(ipAddressLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(17, 17, 0, 0), 0, 0));
		this.add(ipAddressField, new GridBagConstraints(1, 2, 1, 1, 0.5, 0.5
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(17, 12, 0, 0), 120, 0));
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  getTitle
	//
	/**
	 Return the title of the panel.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public String getTitle()
	{
		return title;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  getID
	//
	/**
	 Return the ID of the panel.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public int getID()
	{
		return pageId;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  onInit
	//
	/**
	 Initialize the panel.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public void onInit()
	{
		Trace.logInfo( decodeString(""), decodeString("") );
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  onSetActive
	//
	/**
	 Called when the panel is made active
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public void onSetActive()
	{
		Trace.logInfo( decodeString(""), decodeString("") );

		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					// Select the content within the IP address field
					// make it simpler for the operator to be able
					// to type a value without having to click in the
					// field and removing the existing value.
					ipAddressField.selectAll();
					ipAddressField.requestFocus();
				}
			}
		);

	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  onNext
	//
	/**
	 Called when the NEXT button is pressed.
	 @return 8 if the address is invalid or already defined, otherwise the ID of the next page.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public int onNext()
	{
		Trace.logInfo( decodeString(""), decodeString("") );
		IpAddress ipAddress;
		String address = null;
		String strMsg = null;

		try
		{
			ipAddress = ipAddressField.getIpAddress();
			// Validate the address
			ipAddress.getLong();
		}
		catch( Exception e )
		{
			Trace.logError( decodeString(""), decodeString(""), e );
			return 8;
		}

		try
		{
			address = ipAddress.getString();
			if (AmpControllerAvr.sentinelFlag)
			{
				strMsg = address;
				Message.invokeLater(this,strMsg, ipAddressField);
				return 8;
			}

			if (AppliancesDb.isAddressDefined(address))
			{
				// IP address is a duplicate, notify user...
				Trace.logError(decodeString(""), decodeString(""));

				strMsg = resourceManager.getString(decodeString(""));

				Message.invokeLater(this,strMsg, ipAddressField);
				return 8;
			}
		}
		catch( Exception e )
		{
			Trace.logError( decodeString(""), decodeString(""), e );
			Message.invokeLater(this,resourceManager.getString(decodeString("")), ipAddressField );
			return 8;
		}

		wizard.putValue(decodeString(""), ipAddress);

		Trace.logInfo( decodeString(""), decodeString("") );

		return 9;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  onBack
	//
	/**
	 Called when the BACK button is pressed.
	 @return The ID of the previous page of the wizard.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public int onBack()
	{
		return wizard.getPreviousPageID();
	}

    //////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  onFinish
	//
	/**
	 Called when the operator is ready to commit the changes made in the panel.
	 @return Returns true to indicate the operation can be completed.  Returns
	 false when the operation cannot be executed.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public boolean onFinish()
	{
		return true;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	//  Function:  onDestroy
	//
	/**
	 Called when the panel is destroyed.
	 */
	//
	////////////////////////////////////////////////////////////////////////////////
	public void onDestroy()
	{
	}

	// XOR-decodes a string obfuscated with a five-character repeating key.
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 55;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 36;
					break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
