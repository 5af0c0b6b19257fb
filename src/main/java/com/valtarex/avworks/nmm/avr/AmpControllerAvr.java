package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.avr.authentication.AvrAuthSettingsPanelController;
import com.valtarex.avworks.nmm.avr.virtualmedia.VirtualMediaPanelController;
import com.valtarex.avworks.nmm.common.AbstractNmmInterface;
import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.SnmpHelper;
import com.valtarex.avworks.nmm.common.SnmpValueObject;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksService;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancePropertiesDb;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.Products;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.dialogs.JDialogElapsedTime;
import com.valtarex.lib.gui.dialogs.JOptionPaneFixedSize;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.CachedCredentials;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Controller for the AVR appliance manager panel (AMP).
 * It is called by the user interface and builds the settings panels and handles the appliance actions.
 */
public class AmpControllerAvr extends AmpController {
	/** Obfuscator flags read by many classes of the plug-in; both stay false. */
	public static boolean sentinelFlag = false;
	public static boolean fInEnterprise = false;

	static ResourceManager resourceManager = ResourceManager.getManager(zkmToString(""));
	static ResourceBundle helpBundle = null;
	private static Object[] dsrIqNameParams = new Object[] { AVWorksBranding.getDsrIqName(true) };
	
	private static final Integer rebootRequiredValue = new Integer(2);

	protected JPanelUsersSettings usersSettingsPanel;
	protected JDialogUpgradeApplianceFirmware upgradeFirmwareDialog;
	protected AvrApplianceFileIO userDatabaseFileIO;
	protected AvrApplianceFileIO configFileIO;
	
	public AmpControllerAvr(AbstractNmmInterface nmmInterface, int applianceID, Frame mainFrame, JDialogElapsedTime elapsedTimeDialog) throws ExceptionConstructorFailed {
		super(applianceID, nmmInterface);
		
		try {
			q = elapsedTimeDialog;			
			t = new AvrAppliance(h);
			launchAmp(applianceID, mainFrame);
			updateMigrationStatus();			
		} catch (Exception ex) {
			Trace.logError(zkmToString(""), zkmToString(""), ex);
			throw new ExceptionConstructorFailed("", ex);
		}
	}

	/**
	 * Create the AMP specific user interface.
	 */
	public void addSettingsPanels() throws ExceptionRequestFailed
	{
		try
		{
			ApplianceInfo applianceInfo = getApplianceInfo();
			int productID = applianceInfo.getProductID();
			JPanelGlobalSettings globalSettingsPanel = new JPanelGlobalSettings(this);
			DefaultMutableTreeNode tempNode = addSettingsPanel(globalSettingsPanel, j);
			addSettingsPanel(new JPanelNetworkSettings(this), tempNode);
			addSettingsPanel(new JPanelSessionsSettings(this), tempNode);
					
			boolean ntpFeatureSupported = isFeatureSupported(zkmToString(""));
			if(ntpFeatureSupported)
			{	
				addSettingsPanel(new JPanelNTPSettings(this), tempNode);	
			}
			
			boolean virtualMediaFeatureSupported = isFeatureSupported(zkmToString(""));
			if(virtualMediaFeatureSupported &&
				Products.hasVMSupport(productID) )	
			{						
				addSettingsPanel(new VirtualMediaPanelController(this), tempNode);
			}
			// Display the authentication settings only for appliances which support it.
			boolean accessSupported = isFeatureSupported(zkmToString(""));
			if (accessSupported)
			{
				addSettingsPanel(new AvrAuthSettingsPanelController(this), tempNode);
			}
			
			
			usersSettingsPanel = new JPanelUsersSettings(this);
			tempNode = addSettingsPanel(usersSettingsPanel, j);
						
			boolean localAccount = isFeatureSupported(zkmToString(""));
			if (localAccount)
			{
				JPanelLocalUserSettings localUserSettingsPanel = new JPanelLocalUserSettings(this);
				addSettingsPanel(localUserSettingsPanel, tempNode);
			}			
			
		    addSettingsPanel(new JPanelRipsSettings(this), j);
		    DefaultMutableTreeNode tempTreeNode = addSettingsPanel(new JPanelSnmpSettings(this), j);
			addSettingsPanel(new JPanelTrapsSettings(this), tempTreeNode);
			
		    addSettingsPanel(new JPanelSettingsServers(this), j);
		    addSettingsPanel(new JPanelSettingsCascadeSwitches(this), j);
		    tempTreeNode = addSettingsPanel(new JPanelVersionsSettings(this), j);
			addSettingsPanel(new JPanelHardwareSettings(this), tempTreeNode);
		    addSettingsPanel(new JPanelSettingsVersionsRips(this), tempTreeNode);
			boolean licensedOptions = isFeatureSupported(zkmToString(""));
			if (licensedOptions)
			{
				JPanelLicensedOptions licensedFeaturesPanel = new JPanelLicensedOptions(this);        	 			
				addSettingsPanel(licensedFeaturesPanel, j);
			}		
			setActivePanel(globalSettingsPanel);
    }
    catch (Exception ex)
    {
      throw new ExceptionRequestFailed("", ex);
    }
  }

	protected void clearMibMinorVersion() {
		t.setReloadData();
	}

  protected void clearMibMajorVersion() {
      t.setReloadData();
  }

	public void invalidateUsersSettingsPanel() {
  	usersSettingsPanel.setReloadData();
  }

	public void updateMigrationStatus() {
		int applianceId = f.getID();
		try {
			boolean propertyDefined = AppliancePropertiesDb.isPropertyDefined(applianceId, zkmToString(""));
			boolean featureSupported = isFeatureSupported(zkmToString(""));
			
			if( featureSupported ){
				if( propertyDefined )
				{
					int result = AppliancePropertiesDb.getIntegerValue(applianceId, zkmToString(""), 4);
					if (result == 1){
						AppliancePropertiesDb.setValue(applianceId, zkmToString(""), 2);
						}
					}
				else
					AppliancePropertiesDb.setValue(applianceId, zkmToString(""), 2); 
				
				
			}else{
				if( propertyDefined == true)
					AppliancePropertiesDb.removeValue(applianceId, zkmToString("")); 
			}
			
		} catch (ExceptionRequestFailed e) {
			Trace.logError(zkmToString(""), zkmToString(""), e);
		}
		
	}
    
	void rebootAction(ActionEvent e) {
		Trace.logInfo(zkmToString(""), zkmToString(""));
		
		String message = MessageFormat.format(resourceManager.getString(zkmToString("")), c);
		String title = MessageFormat.format(resourceManager.getString(zkmToString("")), c);
		int option = JOptionPaneFixedSize.showConfirmDialog(getMainFrame(), message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (option == JOptionPane.YES_OPTION)
		{
			Thread thread = new Thread()
			{
				public void run()
				{
					try
					{
						setBusy(true);
						Object[] oids = new Object[] { zkmToString("") };
						Object[] values = new Object[] { new Integer(2) };
            AvrSnmpHelper.set(getAsmpConnection(), oids, values);
            closeAmp();
					}
					catch (Exception exp)
					{
						String errorMessage = MessageFormat.format(AmpControllerAvr.resourceManager.getString(zkmToString("")), c);
						Message.show(getMainFrame(), errorMessage + " " + exp.getMessage());
						setBusy(false);
					}
				}
			};
			thread.start();
		}
	}

	void upgradeApplianceFirmwareAction(ActionEvent e)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		Thread thread = new Thread()
		{
			public void run()
			{
				try
				{
					setBusy(true);
					if (upgradeFirmwareDialog == null)
						upgradeFirmwareDialog = new JDialogUpgradeApplianceFirmware(AmpControllerAvr.this);
					upgradeFirmwareDialog.showDialog();
					setBusy(false);
				}
				catch (Exception exp)
				{
					String message = MessageFormat.format(AmpControllerAvr.resourceManager.getString(zkmToString("")), c);
					showException(null, zkmToString(""), message, exp);
					setBusy(false);
				}
			}
		};
		thread.start();
	}

	void upgradeRipFirmwareAction(ActionEvent e)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		Thread thread = new Thread()
		{	  
			public void run()
			{
				try
				{
					setBusy(true);
					JDialog dialog = new JDialogToolsUpgradeRipFirmware(AmpControllerAvr.this);
					dialog.setVisible(true);
					setBusy(false);
				}
				catch(Exception exp)
				{
					Trace.logError(zkmToString(""), zkmToString(""), exp);
					Message.show(getMainFrame(), exp.getMessage());
					setBusy(false);
				}
			}
		};

		thread.start();
	}

	void readConfigFileAction(ActionEvent e)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		try {
			if (configFileIO == null)
				configFileIO = new AvrApplianceFileIO(this, 1);			
			configFileIO.readFile();
		}
		catch (Exception ex)
		{
			showException(null, zkmToString(""), resourceManager.getString(zkmToString("")), ex);			
		}		
	}
		
	void writeConfigFileAction(ActionEvent e)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		try {
			if (configFileIO == null)
				configFileIO = new AvrApplianceFileIO(this, 1);			
			configFileIO.writeFile();
		}
		catch (Exception ex)
		{
			showException(null, zkmToString(""), resourceManager.getString(zkmToString("")), ex);
		}		
	}
	
	void readUserDatabaseAction(ActionEvent e)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		try {
			if (userDatabaseFileIO == null)
				userDatabaseFileIO = new AvrApplianceFileIO(this, 2);
			userDatabaseFileIO.readFile();
		}
		catch (Exception ex)
		{
			showException(null, zkmToString(""), resourceManager.getString(zkmToString("")), ex);
		}
	}

	void writeUserDatabaseAction(ActionEvent e)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		try {
			if (userDatabaseFileIO == null)
				userDatabaseFileIO = new AvrApplianceFileIO(this, 2);
			userDatabaseFileIO.writeFile();
		}
		catch (Exception ex)
		{
			showException(null, zkmToString(""), resourceManager.getString(zkmToString("")), ex);
		}
	}
 
	void sendCertificateAction(ActionEvent event)
	{
		Trace.logInfo(zkmToString(""), zkmToString(""));
		try {
				JDialogSendCert sendCert = new JDialogSendCert(this, resourceManager.getString(zkmToString("")), zkmToString(""));
				sendCert.show();
				sendCert.dispose();
        }
		catch (Exception ex)
		{
			showException(null, zkmToString(""), resourceManager.getString(zkmToString("")), ex);
		}
	}	
	
	/**
	 * Check to see if reboot is required.
	 */
	public boolean checkIfRebootRequired()
	{
		boolean rebootRequested = false;
		if (h.isConnected())
		{
			// Wait cursor on.
			boolean busy = getMainFrame().getGlassPane().isVisible();
			if (!busy)
				setBusy(true);
			try
			{
				Object[] oids = new Object[] {zkmToString(""), zkmToString("")}; 
				InterfaceValueObject[][] values = AvrSnmpHelper.getTableValues(getAsmpConnection(), oids);
				InetAddress localAddress = h.getAsmpSession().getLocalIpAddress();
				if (localAddress != null)
				{
					String localAddressString = localAddress.getHostName();
					String localAddressIp = localAddress.getHostAddress();
					Trace.logInfo(zkmToString(""), zkmToString("") + localAddressString + zkmToString("") + localAddressIp + zkmToString("") + values.length + zkmToString(""));
					for (int count = 0; count < values.length; count++)
					{
						String currentAddressString = values[count][0].toString();
						SnmpValueObject currentReboot = (SnmpValueObject) values[count][1];
						Integer currentRebootValue = currentReboot.getInteger();
						Trace.logInfo(zkmToString(""), zkmToString("") + currentAddressString + zkmToString("") + currentReboot.toString() + "");
						if (localAddressIp.equals(currentAddressString) && currentRebootValue.equals(rebootRequiredValue))
						{
							Trace.logInfo(zkmToString(""), zkmToString("") + currentAddressString + zkmToString(""));
							rebootRequested = rebootRequest();
							break;
						}
					}
				}
			}
			catch (Exception ex)
			{
				showException(null, zkmToString(""), null, ex);
			}
			// Wait cursor off.
			if (!busy)
				setBusy(false);
		}
		return rebootRequested;
	}

	/**
	 * Asks user and attempts to reboot appliance.
	 */
	private boolean rebootRequest()
	{
		boolean rebootRequested = false;
		Trace.logInfo(zkmToString(""), zkmToString(""));
		String message = MessageFormat.format(resourceManager.getString(zkmToString("")), c);
		String title = MessageFormat.format(resourceManager.getString(zkmToString("")), c);
		int option = JOptionPaneFixedSize.showConfirmDialog(getMainFrame(), message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (option == JOptionPane.YES_OPTION)
		{
			Trace.logInfo(zkmToString(""), zkmToString(""));
			try
			{
				Object[] oids = new Object[] { zkmToString("")};
				Object[] values = new Object[] { new Integer(2) };
				AvrSnmpHelper.set(getAsmpConnection(), oids, values);
				rebootRequested = true;
			}
			catch (Exception exp)
			{
				Message.show(getMainFrame(), exp.getMessage());
			}
		}
		else
		{
			Trace.logInfo(zkmToString(""), zkmToString(""));
		}
		return rebootRequested;
	}
	
	/**
	 * For testing purposes, creates an AMP interface.
	 */
	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			Trace.startLogging(null);
			AVWorksService.start();
			AvrNmmInterface avrNmmInterface = new AvrNmmInterface(1, null);
			CachedCredentials.getCredentials().setUsernamePassword(zkmToString(""), zkmToString(""));
			new AmpControllerAvr(avrNmmInterface, 3, null, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Get the unique ID that will be used to identify this type of appliance.
	 */
	public String getWindowIdentifier()
	{
		return zkmToString("") + f.getID(); 
	}
	
	   public JPanel createToolsPanel() throws Exception {
	        return new JPanelTools(this);
	    }
	   
	   public JPanelAmpPanel createStatusPanel() throws Exception {
	        return new JPanelStatusAvr(this);
	    }
	   
	   public SnmpHelper getSnmpHelper(){
		   return AvrSnmpHelper.getInstance();
		}
	   
	   /**
	     * Returns the URL for explaining the setting associated with the specified help identifier.
	     * @param helpId Identifier for the setting associated with the URL that is to be returned.
	     * @return URL for explaining the setting associated with the specified help identifier.
	     */
	    public String getHelpUrlForId(String helpId)
	    {
	        if (helpBundle == null)
	        {
	            try
	            {
	                Trace.logInfo(zkmToString(""), zkmToString(""));
	                helpBundle = ResourceBundle.getBundle(zkmToString(""));
	                Trace.logInfo(zkmToString(""), zkmToString(""));
	            }
	            catch (Exception ex)
	            {
	                Trace.logError(zkmToString(""), zkmToString(""));
	                return null;
	            }
	        }

	        return helpBundle.getString(helpId);
	    }
	    
	    public String getResource(String key){
	    	return resourceManager.getString(key);
		}
	    
	    public String getResource(String key, Object[] objects){
	    	return MessageFormat.format(resourceManager.getString(key), objects);
		}

		public int getLoginTimeout(int applianceId)
		{
			int returnValue = 30;
			try
			{
				ApplianceInfo applianceInfo = AppliancesDb.getApplianceInfo(applianceId);
				int loginTimeoutInDb = AppliancePropertiesDb.getIntegerValue(applianceId, zkmToString(""), 30);
				returnValue = loginTimeoutInDb;
				
				AvrNmmInterface anmi=(AvrNmmInterface)getNmmInterface();
				int loginTimeoutFromAppliance = AvrNmmInterface.getAnonymousLoginTimeout(applianceInfo.getAddress());
				
				if (loginTimeoutInDb != loginTimeoutFromAppliance) {
					AppliancePropertiesDb.setValue(applianceId, zkmToString(""), loginTimeoutFromAppliance);
					returnValue=loginTimeoutFromAppliance;
				}
			} catch (Exception ex)
			{
			}
			return returnValue;
		}

		public void resetAmp() throws ExceptionRequestFailed {
			super.resetAmp();
			updateMigrationStatus();
		}

		/**
		 * Decodes an encoded string literal.
		 */
		private static String zkmToString(String s)
		{
			char[] chars = s.toCharArray();
			int length = chars.length;
			for (int i = 0; i < length; i++)
			{
				int key;
				switch (i % 5)
				{
					case 0:
						key = 121;
						break;
					case 1:
						key = 40;
						break;
					case 2:
						key = 108;
						break;
					case 3:
						key = 85;
						break;
					default:
						key = 77;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars);
		}
}
