package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JListValtarex;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 The access rights dialog allows the administrator to specify which servers a user
 has access to.  It is invoked from the <code>JDialogAddUser</code>
 dialog.

 @see JPanelUsersSettings
 */
public class JDialogUserAccessRights
extends JDialogCentered
{
	static ResourceManager resourceManager = ResourceManager.getManager(decodeString(""));
	BorderLayout borderLayout = new BorderLayout();
	JPanel headerPanel = new JPanel();
	JPanel mainPanel = new JPanel();
	JPanel bottomPanel = new JPanel();
	GridBagLayout mainLayout = new GridBagLayout();
	JLabel headerLabel = new JLabel();
	JLabel userNameLabel = new JLabel();
	JPanel moveButtonPanel = new JPanel();
	JButton addButton = new JButton();
	JButton removeButton = new JButton();
	GridBagLayout headerLayout = new GridBagLayout();
	GridBagLayout moveLayout = new GridBagLayout();
	JPanel buttonPanel = new JPanel();
	JButton helpButton = new JButton();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	JLabel assignedLabel = new JLabel();
	JLabel availableLabel = new JLabel();
	JListValtarex availableServers = new JListValtarex();
	JListValtarex assignedServers = new JListValtarex();
	protected DefaultListModel assignedModel;
	protected DefaultListModel availableModel;
	protected JPanelUsersSettings usersSettings;
	JScrollPane availableScrollPane = new JScrollPane();
	JScrollPane assignedScrollPane = new JScrollPane();
	protected JPanelUsersSettings.User currentUser;
	protected JDialogAddUser parentDialog;
	protected boolean modified = false;
	Border border;
	GridBagLayout bottomLayout = new GridBagLayout();
	FlowLayout buttonFlowLayout = new FlowLayout();

	public JDialogUserAccessRights(JDialogAddUser owner) throws ExceptionConstructorFailed
	{
		super(owner, resourceManager.getString(decodeString("")), true);

		parentDialog = owner;
		usersSettings = owner.usersSettings;

		jbInit();

		assignedModel = new DefaultListModel();
		availableModel = new DefaultListModel();

		assignedServers.setModel(assignedModel);
		availableServers.setModel(availableModel);

		// Size the dialog and place it relative to its owner.
		setSize(getPreferredSize());
		setLocationRelativeTo(owner);

		assignedServers.addListSelectionListener
		(
			new ListSelectionListener()
			{
				public void valueChanged( ListSelectionEvent event )
				{
					boolean bSelected = assignedServers.getSelectedIndices().length > 0;

					if (!AmpControllerAvr.sentinelFlag)
					{
						if (bSelected)
						{
							availableServers.clearSelection();
						}
						removeButton.setEnabled(bSelected);
					}
				}
			}
		);

		availableServers.addListSelectionListener
		(
			new ListSelectionListener()
			{
				public void valueChanged( ListSelectionEvent event )
				{
					boolean bSelected = availableServers.getSelectedIndices().length > 0;

					if (!AmpControllerAvr.sentinelFlag)
					{
						if (bSelected)
						{
							assignedServers.clearSelection();
						}

						addButton.setEnabled(bSelected);
					}
				}
			}
		);

		addButton.setEnabled(false);
		removeButton.setEnabled(false);
		setResizable(false);

		// Align the buttons.
		ButtonPanel.equalize(buttonPanel);

		pack();
		availableServers.requestFocus();
	}

	private void jbInit()
	{
		border = BorderFactory.createLineBorder(Color.gray,2);
		this.getContentPane().setLayout(borderLayout);
		mainPanel.setLayout(mainLayout);
		headerLabel.setHorizontalAlignment(SwingConstants.LEFT);
		headerLabel.setText(resourceManager.getString(decodeString("")));
		userNameLabel.setText("");
		addButton.setText(resourceManager.getString(decodeString("")));
		addButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbAdd_actionPerformed(e);
			}
		});
		removeButton.setText(resourceManager.getString(decodeString("")));
		removeButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbRemove_actionPerformed(e);
			}
		});
		headerPanel.setLayout(headerLayout);
		moveButtonPanel.setLayout(moveLayout);
		bottomPanel.setLayout(bottomLayout);
		helpButton.setText(resourceManager.getString(decodeString("")));
		helpButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbHelp_actionPerformed(e);
			}
		});
		cancelButton.setText(resourceManager.getString(decodeString("")));
		cancelButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbCancel_actionPerformed(e);
			}
		});
		okButton.setText(resourceManager.getString(decodeString("")));
		okButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbOk_actionPerformed(e);
			}
		});
		buttonPanel.setLayout(buttonFlowLayout);
		assignedLabel.setText(resourceManager.getString(decodeString("")));
		availableLabel.setText(resourceManager.getString(decodeString("")));
		this.getContentPane().add(headerPanel, decodeString(""));
		headerPanel.add(headerLabel,	new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
		headerPanel.add(userNameLabel,	new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		headerPanel.add(new JSeparator(SwingConstants.HORIZONTAL),
						new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10), 0, 0));
		this.getContentPane().add(mainPanel, decodeString(""));
		mainPanel.add(moveButtonPanel,	new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0 ,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		moveButtonPanel.add(addButton,		 new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		moveButtonPanel.add(removeButton,	 new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		mainPanel.add(availableScrollPane,	new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
		availableScrollPane.getViewport().add(availableServers, null);
		mainPanel.add(assignedScrollPane,	new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
		assignedScrollPane.getViewport().add(assignedServers, null);
		mainPanel.add(assignedLabel,	new GridBagConstraints(2, 0, 1, 2, 1.0, 0.0 ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
		mainPanel.add(availableLabel,	new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 0), 0, 0));
		this.getContentPane().add(bottomPanel, decodeString(""));
		bottomPanel.add(buttonPanel,	new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0 ,GridBagConstraints.EAST,GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(helpButton, null);

	}

    public void setVisible( boolean flag )
    {
        if ( flag == true )
            throw new RuntimeException( decodeString("") );
        super.setVisible( flag );
    }

	public void showUser( JPanelUsersSettings.User user ) throws Exception
	{
		modified = false;

		currentUser = user;

		userNameLabel.setText( user.name );

		assignedModel.removeAllElements();
		availableModel.removeAllElements();

		Hashtable assigned = new Hashtable();
		int x;
		for ( x = 0; x < user.getServerCount(); )
		{
			JPanelUsersSettings.Server server = user.getServerAt( x );
			assignedModel.addElement( server );
			assigned.put( server, server );
			++x;
			if (AmpControllerAvr.sentinelFlag)
			{
				break;
			}
		}
		if (!AmpControllerAvr.sentinelFlag)
		{
			x = 0;
		}

		for ( ; x < usersSettings.getServerCount(); ++x )
		{
			JPanelUsersSettings.Server server = usersSettings.getServerAt( x );
			if (AmpControllerAvr.sentinelFlag)
			{
				return;
			}
			if ( assigned.get( server ) == null )
			{
				availableModel.addElement( server );
			}
		}

		getRootPane().setDefaultButton( okButton );
		super.setVisible( true );
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  Function: m_jbOk_actionPerformed
	//
	/**
	 Called when the operator presses the OK_BUTTON button.
	 Accept the changes
	 */
	//
	//////////////////////////////////////////////////////////////////////
	void m_jbOk_actionPerformed( ActionEvent e )
	{
		currentUser.clearServerList();
		for ( int x = 0; x < assignedModel.getSize(); ++x )
		{
			currentUser.addServer( (JPanelUsersSettings.Server)assignedModel.get( x ) );
			if (AmpControllerAvr.sentinelFlag)
			{
				return;
			}
		}

		parentDialog.setAccessListModified( true );
		setVisible( false );
		dispose();
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  Function: m_jbCancel_actionPerformed
	//
	/**
	 Called when the operator presses the CANCEL_BUTTON button.
	 Hide the dialog
	 */
	//
	//////////////////////////////////////////////////////////////////////
	void m_jbCancel_actionPerformed( ActionEvent e )
	{
		setVisible( false );
		dispose();
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  Function: m_jbHelp_actionPerformed
	//
	/**
	 Called when the operator presses the HELP_BUTTON button.
	 */
	//
	//////////////////////////////////////////////////////////////////////
	void m_jbHelp_actionPerformed( ActionEvent e )
	{
		ResourceBundle rb = null;
		try
		{
			Trace.logInfo(decodeString(""),
						  decodeString(""));
			rb = ResourceBundle.getBundle(decodeString(""));
			Trace.logInfo(decodeString(""),
						  decodeString(""));
		}
		catch( Exception err )
		{
			Trace.logError(decodeString(""),
						   decodeString(""));
			return;
		}

		BrowserHelper.showHelpPage(parentDialog.usersSettings.getController().getMainFrame(),
								   rb.getString(decodeString("")));
	}


	//////////////////////////////////////////////////////////////////////
	//
	//  Function: m_jbAdd_actionPerformed
	//
	/**
	 Called when the operator presses the ADD_BUTTON button.
	 Move the selected available servers to the assigned list.
	 */
	//
	//////////////////////////////////////////////////////////////////////
	void m_jbAdd_actionPerformed( ActionEvent e )
	{
		Object[] values = availableServers.getSelectedValues();
		for ( int x = 0; x < values.length; ++x )
		{
			 assignedModel.addElement( values[ x ] );
			 availableModel.removeElement( values[ x ] );
			 if (AmpControllerAvr.sentinelFlag)
			 {
				 return;
			 }
		}
		availableServers.clearSelection();
		addButton.setEnabled( false );
		modified = true;
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  Function: m_jbRemove_actionPerformed
	//
	/**
	 Called when the operator presses the REMOVE_BUTTON button.
	 Move the selected assigned servers back to the available list.
	 */
	//
	//////////////////////////////////////////////////////////////////////
	void m_jbRemove_actionPerformed( ActionEvent e )
	{
		Object[] values = assignedServers.getSelectedValues();
		for ( int x = 0; x < values.length; ++x )
		{
			 assignedModel.removeElement( values[ x ] );
			 availableModel.addElement( values[ x ] );
			 if (AmpControllerAvr.sentinelFlag)
			 {
				 return;
			 }
		}
		assignedServers.clearSelection();
		removeButton.setEnabled( false );
		modified = true;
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
					key = 23;
					break;
				case 1:
					key = 105;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 69;
					break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
