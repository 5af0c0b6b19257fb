package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.avworks.services.Products;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JComboBoxValtarex;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class JDialogAddUser extends JDialogCentered
{
	// Resources
	static ResourceManager resources = ResourceManager.getManager(zkmToString(""));
	
	// User Interface Components
	GridBagLayout contentLayout = new GridBagLayout();
	JLabel userNameLabel = new JLabel();
	JTextFieldValtarex userNameField = new JTextFieldValtarex();
	JLabel passwordLabel = new JLabel();
	JPasswordField passwordField = new JPasswordField();
	JLabel confirmPasswordLabel = new JLabel();
	JPasswordField confirmPasswordField = new JPasswordField();
	JLabel accessLevelLabel = new JLabel();
	JComboBoxValtarex accessLevelCombo = new JComboBoxValtarex();
	JButton accessRightsButton = new JButton();

    // Other members
    JDialogUserAccessRights accessRightsDialog;
    JPanelUsersSettings.User editedUser, workingUser;
    boolean passwordChanged = false;
    boolean confirmPasswordChanged = false;
	// 2: modify user, 3: add user
	protected int dialogMode;
	
	protected JPanelUsersSettings usersSettings;

	protected boolean accessListModified = false;

	JPanel buttonContainer = new JPanel();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JButton helpButton = new JButton();
	GridBagLayout buttonLayout = new GridBagLayout();
    
	//-------------------------------------------------------------------------
	public JDialogAddUser(JPanelUsersSettings usersSettings, NameValue[] accessLevels) throws ExceptionConstructorFailed
	{
		super(usersSettings.getController().getMainFrame(), resources.getString(zkmToString("")), true);
		
		try
		{
			this.usersSettings = usersSettings;
			// Initializes widgets
			jbInit();
			
			// Set up the item listeners for the drop down boxes.
			accessLevelCombo.addItemListener(new JDialogAddUser$1(this));
	
			// Now initialize the combo box
		    
		    int productID = usersSettings.getController().getApplianceInfo().getProductID();
	
			for (int i = 0; i < accessLevels.length; i++)
			{
				int level= ((Integer)accessLevels[i].getValue()).intValue();

				// Level 2 is only offered where the product has a user admin level
				boolean addToAccessCombo = true;
			    
				if (level == 2)
				{
				    addToAccessCombo =  Products.hasUserAdminUserLevel(productID);
				}

				if (addToAccessCombo)
				{
				    accessLevelCombo.addItem(accessLevels[i]);
				}
			}
			// Unify the size of the buttons
			ButtonPanel.equalize(buttonPanel);
			pack();
			
			setResizable(false);
		}
		catch (Exception e)
		{
			String detailMsg = resources.getString(zkmToString(""));
			this.usersSettings.logError(zkmToString(""), e);
			throw new ExceptionConstructorFailed(detailMsg);
		}
	}
	//-------------------------------------------------------------------------
	private void jbInit() throws Exception
	{
		getContentPane().setLayout(contentLayout);
		userNameLabel.setText(resources.getString(zkmToString("")));
		userNameField.setText("");
		passwordLabel.setText(resources.getString(zkmToString("")));
		passwordField.setText("");
		confirmPasswordLabel.setText(resources.getString(zkmToString("")));
		confirmPasswordField.setText("");
		accessLevelLabel.setText(resources.getString(zkmToString("")));
		accessRightsButton.setText(resources.getString(zkmToString("")));
		accessRightsButton.addActionListener(new JDialogAddUser$2(this));
		cancelButton.setText(resources.getString(zkmToString("")));
		cancelButton.addActionListener(new JDialogAddUser$3(this));
		okButton.setText(resources.getString(zkmToString("")));
		okButton.addActionListener(new JDialogAddUser$4(this));
		buttonPanel.setLayout(buttonLayout);
		helpButton.setText(resources.getString(zkmToString("")));
		helpButton.addActionListener(new JDialogAddUser$5(this));
		getContentPane().add(userNameField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(userNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(passwordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(passwordField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(confirmPasswordLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(confirmPasswordField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(accessLevelLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(accessLevelCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(accessRightsButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(buttonContainer, new GridBagConstraints(0, 5, 0, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		buttonContainer.add(buttonPanel, null);
		buttonPanel.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
		buttonPanel.add(cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
		buttonPanel.add(helpButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
	}
	//-------------------------------------------------------------------------
	public void showModifyUser(JPanelUsersSettings.User user)
	{
		accessListModified = false;
		setTitle(resources.getString(zkmToString("")));
		this.editedUser = user;
		this.workingUser = (JPanelUsersSettings.User)(user.clone());
		dialogMode = 2; 
		userNameField.setEditable(false);
		userNameField.setText(workingUser.userName);
		passwordField.setText(workingUser.password);
		confirmPasswordField.setText(workingUser.password);
		accessLevelCombo.setSelectedItem(workingUser.accessLevel);
		
		// In settings mode 2 the passwords cannot be edited
		if (usersSettings.getMode() == 2)
		{
			passwordField.setEnabled(false);
			confirmPasswordField.setEnabled(false);
			passwordField.setBackground(UIManager.getColor(zkmToString("")));
			confirmPasswordField.setBackground(UIManager.getColor(zkmToString("")));
		}
		passwordField.getDocument().addDocumentListener(new JDialogAddUser$6(this));
		confirmPasswordField.getDocument().addDocumentListener(new JDialogAddUser$7(this));
		getRootPane().setDefaultButton(okButton);
		passwordField.requestFocus();
		super.setVisible(true);
	}
	//-------------------------------------------------------------------------
	public void showAddUser()
	{
		accessListModified = false;
		setTitle(resources.getString(zkmToString("")));
		this.editedUser = null;
		this.workingUser = this.usersSettings.new User();
		dialogMode = 3; 
		userNameField.setEditable(true);
		userNameField.setText("");
		passwordField.setText("");
		confirmPasswordField.setText("");
		accessLevelCombo.setSelectedItem(workingUser.accessLevel);
		// In settings mode 2 the passwords cannot be edited
		if (usersSettings.getMode() == 2)
		{
			passwordField.setEnabled(false);
			confirmPasswordField.setEnabled(false);
			passwordField.setBackground(UIManager.getColor(zkmToString("")));
			confirmPasswordField.setBackground(UIManager.getColor(zkmToString("")));
		}
				
		passwordField.getDocument().addDocumentListener(new JDialogAddUser$8(this));
		confirmPasswordField.getDocument().addDocumentListener(new JDialogAddUser$9(this));
		getRootPane().setDefaultButton(okButton);
		userNameField.requestFocus();
		super.setVisible(true);
	}
	//-------------------------------------------------------------------------
	public void setVisible(boolean visible)
	{
		if (visible)
			showAddUser();
		else
			super.setVisible(visible);
	}
	//-------------------------------------------------------------------------
	void m_jbAccessRights_actionPerformed(ActionEvent e)
	{
		try
		{
			if (accessRightsDialog == null)
			{
				accessRightsDialog = new JDialogUserAccessRights(this);
			}
		    workingUser.userName = userNameField.getText();
			accessRightsDialog.showUser(workingUser);
		}
		catch (Exception ex)
		{
			this.usersSettings.logError(
				zkmToString(""),
				ex);
			Message.show
				(this,
				resources.getString(zkmToString("")));
		}
	}
	//-------------------------------------------------------------------------
	void m_jbHelp_actionPerformed(ActionEvent e)
	{
		ResourceBundle helpIds = null;
		try
		{
			Trace.logInfo(
				resources.getString(zkmToString("")),
				zkmToString(""));				
			helpIds = ResourceBundle.getBundle(zkmToString(""));
			Trace.logInfo(
				resources.getString(zkmToString("")),
				zkmToString(""));
		}
		catch (Exception ex)
		{
			Trace.logError(
				resources.getString(zkmToString("")),
				zkmToString(""));
		}
		if (helpIds != null)
		{
			BrowserHelper.showHelpPage
				((JFrame)getOwner(), helpIds.getString(zkmToString("")));
		}
	}
	//-------------------------------------------------------------------------
	void m_jbCancel_actionPerformed(ActionEvent e)
	{
		// Close the dialog.
		this.setVisible(false);
		this.dispose();
	}
	//-------------------------------------------------------------------------
	void m_jbOk_actionPerformed(ActionEvent e)
	{
		boolean valid = validateFields();
		if (!valid)
			return;
		String userName = userNameField.getText().trim();
		String password = new String(passwordField.getPassword()).trim();
		NameValue accessLevel = (NameValue)accessLevelCombo.getSelectedItem();
		boolean changed = false;
		if (editedUser == null)
		{
			editedUser = this.workingUser;
			editedUser.setUserId(new Integer(99));
			changed = true;
		}
		else
		{
			changed = !editedUser.userName.equals(userName) ||
					  !editedUser.password.equals(password) ||
					  !editedUser.accessLevel.toString().equals(accessLevel.toString());
		}
		if (changed)
		{
			// Special check to ensure we always have 1 appliance admin.
			// The way this check works is to test whether the user's
			// previous state was an appliance administrator.  If so
			// then we test the new access level.
			boolean wasPrevApplianceAdmin = false;
			wasPrevApplianceAdmin = editedUser.isApplianceAdministrator();
			boolean isNewApplianceAdmin = false;
			if (wasPrevApplianceAdmin)
			{
				isNewApplianceAdmin = ((Integer)accessLevel.getValue()).intValue() == JPanelUsersSettings.APPLIANCE_ADMIN_LEVEL;
			}

			// The check is skipped where the controller supports this feature
			boolean checkApplianceAdmin = true;
			if (this.usersSettings.getController().isFeatureSupported(zkmToString("")))
				checkApplianceAdmin = false;
			if (checkApplianceAdmin)
			{
				if (wasPrevApplianceAdmin && !isNewApplianceAdmin)
				{
					// Check to make sure there's at least 1
					// administrator.
					int numAppAdmins = this.usersSettings.getApplianceAdministratorCount();
					if (numAppAdmins == 1)
					{
						Message.show
							(this, MessageFormat.format(
							resources.getString(zkmToString("")),
							this.usersSettings.lastAdminMessageArgument));
						return;
					}
				}
			}
			this.editedUser.setUserName(userName);
			if (this.usersSettings.getMode() != 2)
			{
				if (passwordChanged)
					this.editedUser.setPassword(password);
			}
			// Set the access level.
			this.editedUser.setAccessLevel(accessLevel);
			if (dialogMode == 3)
			{
				this.usersSettings.addToAddUserList(this.editedUser);
			}
			else if (dialogMode == 2)
			{
				this.usersSettings.addToModifyUserList
					(this.editedUser, wasPrevApplianceAdmin && !isNewApplianceAdmin);
			}
			else
			{
				// Should never get here.
				throw new RuntimeException(
					resources.getString(zkmToString("")));
			}
			
		}
		if (this.accessListModified)
		{
			this.editedUser.setAccessList(this.workingUser.accessList);
			this.usersSettings.addToModifyAccessList(this.editedUser);
		}
		// Close the dialog.
		this.setVisible(false);
		this.dispose();
	}
	//-------------------------------------------------------------------------
	public boolean validateFields()
	{
		// Display message depending on dialog mode.

		String aDetailedMessage;
		String mDetailedMessage;

		// Need different messages based on level of encryption
		// support
		boolean requiresStrongEncryption = Products.requiresStrongEncryption
		    (usersSettings.getController().getApplianceInfo().getProductID());			
		if (requiresStrongEncryption)
		{
			aDetailedMessage = resources.getString(zkmToString(""));
			mDetailedMessage = resources.getString(zkmToString(""));
		}
		else
		{
			aDetailedMessage = resources.getString(zkmToString(""));
			mDetailedMessage = resources.getString(zkmToString(""));
		}
		
		String title = resources.getString(zkmToString(""));

		String userName = this.userNameField.getText();
		String errorMsg =resources.getString(zkmToString(""));
		if(userName == null)
		{
			Message.show(this, errorMsg);
			this.userNameField.requestFocus();
			return false;
		}
		int length = userName.length();
		
		if (length==0)
		{
			Message.show(this, errorMsg);
			this.userNameField.requestFocus();
			return false;
		}
		else
		{
			userName = userName.trim();

			// Check the length of the user name.
			if(userName.length() < 1 ||
				userName.length() > 16)
			{
				Message.show
					(this,
					 ((this.dialogMode == 3) ?
					  resources.getString(zkmToString("")) :
					  resources.getString(zkmToString(""))));
				this.userNameField.requestFocus();            
				return false;
			}
			else if (this.usersSettings.getMode() != 2 &&
					 (this.dialogMode == 3 ||
					  (this.dialogMode == 2 &&
					   (this.passwordChanged ||
						this.confirmPasswordChanged))))
			{
				char [] cPassword = passwordField.getPassword();
				if(cPassword == null)
				{
					Message.showReasonMessage
						(this, title,
						 ((this.dialogMode == 3) ?
						  aDetailedMessage : mDetailedMessage));
					this.passwordField.requestFocus();            
					return false;
				}
				else 
				{
					if(cPassword.length == 0)
					{
						Message.showReasonMessage
							(this, title,
							 ((this.dialogMode == 3) ?
							  aDetailedMessage : mDetailedMessage));
						this.passwordField.requestFocus();            
						return false;
					}
					else
					{
						String passwordStr = new String(cPassword).trim();

						// Check the length of a changed password.
						if ((passwordStr.length() < 5 ||
							passwordStr.length() > 16) &&
							this.passwordChanged)
						{
							Message.showReasonMessage
								(this, title,
								 ((this.dialogMode == 3) ?
								  aDetailedMessage : mDetailedMessage));
							this.passwordField.requestFocus();            
							return false;
						}
						else
						{
							if (requiresStrongEncryption)
							{
								//strong password
								if (this.passwordChanged)
								{
									boolean hasUpper = false;
									boolean hasLower = false;
									boolean hasNumber = false;
									boolean hasSpecialChar = false;
									for (int i = 0; i < passwordStr.length(); i++)
									{
										char c = passwordStr.charAt(i);
										if (!hasUpper)
										{
											if (Character.isUpperCase(c))
											{
												hasUpper = true;
												continue;
											}
										}
										if (!hasLower)
										{
											if (Character.isLowerCase(c))
											{
												hasLower = true;
												continue;
											}
										}
										if (!hasNumber)
										{
											if (Character.isDigit(c))
											{
												hasNumber = true;
												continue;
											}
										}
										if (!hasSpecialChar)
										{
											if (Character.isLetterOrDigit(c))
												continue;
											else if (Character.isSpaceChar(c))
												continue;
											hasSpecialChar = true;
										}
									}
									if (!hasUpper || !hasLower || !hasNumber || !hasSpecialChar)
									{
										Message.showReasonMessage
											(this, title,
											 ((this.dialogMode == 3) ?
											  aDetailedMessage : mDetailedMessage));
										this.passwordField.requestFocus();            
										return false;
									}
								}
							}
							
							// Now we need password confirmation.
							char [] cConfirmPassword = this.confirmPasswordField.getPassword();
							if(cConfirmPassword == null)
							{
								Message.show
									(this,
									 (this.dialogMode == 3) ? 
									 resources.getString(zkmToString("")) :
									 resources.getString(zkmToString("")));
								this.confirmPasswordField.requestFocus();            
								return false;
							}
							else
							{
								if(cConfirmPassword.length == 0)
								{
									Message.show
										(this,
										 (this.dialogMode == 3) ? 
										 resources.getString(zkmToString("")) :
										 resources.getString(zkmToString("")));
									this.confirmPasswordField.requestFocus();            
									return false;
								}
								else
								{
									// The password fields are valid.  Sync up. 
									String confPasswordStr = new String(cConfirmPassword).trim();
									if(!passwordStr.equals(confPasswordStr))
									{
										Message.show
											(this,
											 (this.dialogMode == 3) ? 
											 resources.getString(zkmToString("")) :
											 resources.getString(zkmToString("")));
										this.confirmPasswordField.requestFocus();            
										return false;
									}
								}
							}
						}
					}
				}
			}
				
				
			if(this.dialogMode == 3)
			{
				// Check for duplicate names
				if (this.usersSettings.userExists(userName))
				{
					Message.show
						(this, resources.getString(zkmToString("")));
					this.userNameField.requestFocus();            
					return false;
				}
			}
			
			return true;
		}            
	}
	//-------------------------------------------------------------------------
	public void setAccessListModified(boolean flag)
	{
		accessListModified = flag;
	}
	//-------------------------------------------------------------------------
	// Decodes an obfuscated string literal.
	private static String zkmToString(String s)
	{
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			char c = cs[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 16;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 22;
					break;
				default:
					key = 11;
					break;
			}
			cs[i] = (char) (c ^ key);
		}
		return new String(cs);
	}
}
