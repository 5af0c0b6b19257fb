package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JPanelLocalUserSettings extends JPanelAmpPanel
{
    static ResourceManager resourceManager = ResourceManager.getManager(zkmToString(""));

	// GUI components
	JPanel formPanel = new JPanel(new GridBagLayout());

	JLabel blankLabel = new JLabel(" ");
	JLabel userNameLabel = new JLabel(resourceManager.getString(zkmToString("")));
	JLabel passwordLabel = new JLabel(resourceManager.getString(zkmToString("")));
	JLabel confirmPasswordLabel = new JLabel(resourceManager.getString(zkmToString("")));

	JTextFieldValtarex userNameField = new JTextFieldValtarex();
	JPasswordField passwordField = new JPasswordField();
	JPasswordField confirmPasswordField = new JPasswordField();
	
    private DocumentListener documentListener = null;
	
	JPanel hintPanel = new JPanel();
	JWrappingLabel hintLabel = new JWrappingLabel(resourceManager.getString(zkmToString("")));
	
	@Override
	public boolean onKillActive()
	{
	    logInfo(zkmToString(""));
	    
	    if (q == 103)
	    {
			try
			{
				if (isModified())
					validateInputFields();
					
				return false;
			}
			catch (ExceptionInvalidArgument e)
			{
				Message.show(r.getMainFrame(), e.getMessage());
				return true;
			}
			catch (Exception e)
			{
				r.showException(null, getTraceContext(), "", e);
				return true;
			}
	    }
		
	    return false;
	}

	public JPanelLocalUserSettings(AmpControllerAvr controller) throws ExceptionConstructorFailed
	{
		super(controller,
		    resourceManager.getString(zkmToString("")),
            resourceManager.getString(zkmToString("")) + zkmToString("") +
            resourceManager.getString(zkmToString("")),
            resourceManager.getString(zkmToString("")),
			zkmToString(""));
		
		getContentPane().setVisible(false);
		
		try
		{
			jbInit();
            hintLabel.setColumns(40);
		}
		catch(Exception e)
		{			
			logError(zkmToString("") + e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
		}
	}

	void jbInit() throws Exception
	{
        
		userNameField.setColumns(16);
		passwordField.setColumns(16);
		confirmPasswordField.setColumns(16);
		
		GridBagConstraints labelConst = new GridBagConstraints
				(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0);
		GridBagConstraints fieldConst = new GridBagConstraints
				(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0);
		
		formPanel.add(userNameLabel, labelConst);
		formPanel.add(userNameField, fieldConst);
		formPanel.add(passwordLabel, labelConst);
		formPanel.add(passwordField, fieldConst);
		formPanel.add(confirmPasswordLabel, labelConst);
		formPanel.add(confirmPasswordField, fieldConst);
		
		hintLabel.setFont(new Font(zkmToString(""), Font.BOLD, 11));

		setLayout(new GridBagLayout());
		add(formPanel, new GridBagConstraints(
				0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		
		add(hintPanel, new GridBagConstraints(
				0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(5, 10, 5, 10), 0, 0));
		
		hintPanel.add(hintLabel, new GridBagConstraints(
				GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
	}
	
	protected boolean initialize()
	{
		boolean bRet = false;
		
        getContentPane().setVisible(r.getAppliance().isUserApplianceAdmin());
        
		try
		{
		    removeEventListeners();
		    
			Object[] ppOids = { 
					zkmToString(""),
					zkmToString("") };
			
			InterfaceValueObject[] ppVbls =
				AvrSnmpHelper.getValues(r.getAsmpConnection(), ppOids);
			
		    userNameField.setText(ppVbls[0].toString());
		    passwordField.setText(ppVbls[1].toString());
		    confirmPasswordField.setText(ppVbls[1].toString());
		    
		    addEventListeners();
		    
			bRet = true;
		}
		catch(ExceptionAsmpRequestFailed e)
		{
			A = e.getErrorCode();
			logError(e.getMessage(), e);
		}
		catch(Exception e)
		{
			logError(e.getMessage(), e);
		}
		
		return bRet;
	}

	protected boolean applyValues()
	{
	    String[] ppOids = {
	    	zkmToString(""), 
	    	zkmToString("") };
	    
	    Object[] ppVbls = {
	    		userNameField.getText().trim(),
	    		passwordField.getText().trim()
	    };
	    
		try
		{
			validateInputFields();
			AvrSnmpHelper.set(r.getAsmpConnection(), ppOids, ppVbls);
			
			return true;
		}
		catch (ExceptionSnmpRequestFailed e)
		{		
            A = e.getErrorCode();
            logError(e.getMessage(), e);
            
            B = null;
            setErrorFieldFocus(ppOids, e.getErrorIndex() - 1);
            
            String invalidValue;
            if (B != null)
            {
                // Add the field name to the message
                String[] args = { B };
                invalidValue = getResourceString(resourceManager, zkmToString(""), args);
            }
            else
                invalidValue = resourceManager.getString(zkmToString(""));
            
            Message.show(r.getMainFrame(), invalidValue + " " + e.getMessage());
            
            return false;
		}
		catch (ExceptionAsmpRequestFailed e)
		{		
            A = e.getErrorCode();
            logError(e.getMessage(), e);
            
            String changesLostMessage = resourceManager.getString(zkmToString(""));
            Message.show(r.getMainFrame(), changesLostMessage + " " + e.getMessage());
            
            return false;
		}
        catch (Exception e)
        {
            logError(e.getMessage(), e);
            Message.show(r.getMainFrame(), e.getMessage());
            
            return false;
        }   
	}

	private void addEventListeners()
	{
	    documentListener = new DocumentListener()
	    {
            public void changedUpdate(DocumentEvent e) {
            }
            public void insertUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }
            public void removeUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }
	    };
	    
        userNameField.getDocument().addDocumentListener(documentListener);
        passwordField.getDocument().addDocumentListener(documentListener);
        confirmPasswordField.getDocument().addDocumentListener(documentListener);      
	}
	
	private void validateInputFields() throws ExceptionInvalidArgument
	{
	    
		validateString(userNameField, userNameLabel, 1, 16, true);
		validateString(passwordField, passwordLabel, 5, 16, true);
		
		String password = passwordField.getText().trim();
        String confirmPassword = confirmPasswordField.getText().trim();
        
        if (!password.equals(confirmPassword))
		{
            String msg = resourceManager.getString(zkmToString(""));
                        
            confirmPasswordField.requestFocusInWindow();
            throw new ExceptionInvalidArgument(msg);
		}
		
		boolean lower = false;
		boolean upper = false;
		boolean number = false;
		
		for (int i = 0, len = password.length(); i < len; i++)
		{
		    char c = password.charAt(i);
		    
		    if (Character.isLowerCase(c))
		    {
		        lower = true;
		    }
		    else if (Character.isUpperCase(c))
		    {
		        upper = true;
		    }
		    else if (Character.isDigit(c))
		    {
		        number = true;
		    }
		}
		
		if (upper && lower && number)
		{
		    return;
		}
		else
		{
		    // Invalid password
		    String msg = resourceManager.getString(zkmToString(""));
		    
		    passwordField.requestFocusInWindow();
		    throw new ExceptionInvalidArgument(msg);
		}
	}
	
	private void removeEventListeners()
	{
	    logInfo(zkmToString(""));
	    
        if (documentListener == null)
            return;
	    
	    userNameField.getDocument().removeDocumentListener(documentListener);
	    passwordField.getDocument().removeDocumentListener(documentListener);
	    confirmPasswordField.getDocument().removeDocumentListener(documentListener);
	        
	    documentListener = null;
	}
	
	private void setErrorFieldFocus(Object[] oids, int errorIndex)
	{
		if (errorIndex <= -1 || errorIndex >= oids.length)
			return;
		
		boolean isUserName = oids[errorIndex].equals(zkmToString(""));
		if (isUserName)
		{
		    B = userNameLabel.getText();
			userNameField.requestFocus();
			
            B = removeColon(B);
            return;
        }
        
		boolean isPassword = oids[errorIndex].equals(zkmToString(""));			
		if (isPassword)
		{
		    B = passwordLabel.getText();
			passwordField.requestFocus();
			
            B = removeColon(B);
            return;
		}
		
		B = null;
		logError(zkmToString("") + errorIndex);
		
        B = removeColon(B);			
	}

	// Decodes an obfuscated string constant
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
					key = 109;
					break;
				case 1:
					key = 69;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 117;
					break;
			}
			cs[i] = (char) (c ^ key);
		}
		return new String(cs);
	}
}
