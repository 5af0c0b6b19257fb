package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksEventBroadcaster;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.UnitInfo;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.JComboBoxValtarex;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Network settings panel.
 */
public class JPanelNetworkSettings extends JPanelAmpPanel
{
    // Resources
    static ResourceManager resources = ResourceManager.getManager(unscrambleText(""));

    // Maximum number of DNS simultaneous addresses
    private static final int MAX_NUMBER_OF_DNS_ADDRESSES = 3;

    // Value that signifies BOOTP is disabled
    private static final Integer disabledValue = new Integer(1);

    // Event listeners
    private LanSpeedItemListener lanSpeedListener = null;
    private BootpItemListener bootpListener       = null;

    // Enable DNS addresses if it is supported
    private boolean dnsEnabled = false;

    // The controller
    private AmpControllerAvr controller;

    // MIB mode
    private int mibMode;

    // Misc
    private boolean userIsAdmin;

    // Layout and components
    GridBagLayout layout                                          = new GridBagLayout();
    GridBagLayout gridLayout                                      = new GridBagLayout();
    JPanel gridPanel                                              = new JPanel();

    JLabel ipLabel                                                = new JLabel();
    JTextFieldValtarex ipField                                     = new JTextFieldValtarex();
    JLabel netmaskLabel                                           = new JLabel();
    JTextFieldValtarex netmaskField                                = new JTextFieldValtarex();
    JLabel gatewayLabel                                           = new JLabel();
    JTextFieldValtarex gatewayField                                = new JTextFieldValtarex();
    JLabel macLabel                                               = new JLabel();
    JTextFieldValtarex macField                                    = new JTextFieldValtarex();
    JLabel lanSpeedLabel                                          = new JLabel();
    JComboBoxValtarex lanSpeedCombo                                = new JComboBoxValtarex();
    JLabel bootpLabel                                             = new JLabel();
    JComboBoxValtarex bootpCombo                                   = new JComboBoxValtarex();

    JLabel spacerLabel = new JLabel();

    JLabel nameLabel = new JLabel();
    JTextFieldValtarex nameField = new JTextFieldValtarex();
    JLabel dnsLabel = new JLabel();
    JTextFieldValtarex[] dnsFields = new JTextFieldValtarex[MAX_NUMBER_OF_DNS_ADDRESSES];
    JPanel dnsPanel = new JPanel();

    // Listens for changes in text fields
    private DocumentListener fieldListener = null;

    // Listens for changes in DNS text fields
    private DNSListener[] dnsListeners = new DNSListener[MAX_NUMBER_OF_DNS_ADDRESSES];

    /**
     * Constructor.
     * @param avrController             controller object for the panel
     * @throws ExceptionConstructorFailed error instantiating this panel
     */
    public JPanelNetworkSettings(AmpControllerAvr avrController) throws ExceptionConstructorFailed
    {
    	super(
    		avrController,
    		resources.getString(unscrambleText("")),
            resources.getString(unscrambleText("")) + unscrambleText("") + resources.getString(unscrambleText("")),
    		resources.getString(unscrambleText("")),
    		unscrambleText(""));

    	// The grid panel holding all controls is shown once the panel is initialized
    	gridPanel.setVisible(false);

        controller = avrController;
        userIsAdmin = controller.getAppliance().isUserApplianceAdmin();

        // Instantiate the DNS array of fields
        for (int i = 0; i < MAX_NUMBER_OF_DNS_ADDRESSES; i++) {
            dnsFields[i] = new JTextFieldValtarex();
        }

        try
        {
            // LAN Speed combo
            AvrSnmpHelper mib                                = AvrSnmpHelper.getInstance();
            NameValue[] items = mib.getMibEnumPairs(unscrambleText(""));
            for (int i=0; i < items.length; ++i)
            {
                lanSpeedCombo.addItem(items[i]);
            }

            // BOOTP combo
            items = mib.getMibEnumPairs(unscrambleText(""));
            for (int i=0; i < items.length; ++i)
            {
                bootpCombo.addItem(items[i]);
            }

            // Initialize controls
            jbInit();

            // Listen for appliance property changes
            controller.getAppliance().addPropertyChangeListener(new PropertyChangeListener()
            {
            	public void propertyChange(PropertyChangeEvent event)
            	{
            		if (state != 101)
            		{
                    	// Show the new appliance name
                        if (event.getPropertyName().equalsIgnoreCase(unscrambleEvent("")))
                        {
                        	nameField.setText(event.getNewValue().toString());
                        }

                        if (event.getPropertyName().equalsIgnoreCase(unscrambleEvent("")))
                        {
                        	state = 101;
                        }
            		}
            	}
            });
        }
        catch (Exception e)
        {
            logError(unscrambleText("")+e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }

    /**
     * Initialize the GUI.
     */
    void jbInit() throws Exception {
        this.setLayout(layout);

        gridPanel.setLayout(gridLayout);

        ipLabel.setText(resources.getString(unscrambleText("")));
        netmaskLabel.setText(resources.getString(unscrambleText("")));
        gatewayLabel.setText(resources.getString(unscrambleText("")));
        macLabel.setText(resources.getString(unscrambleText("")));
        macField.setEditable(false);
        lanSpeedLabel.setText(resources.getString(unscrambleText("")));
        bootpLabel.setText(resources.getString(unscrambleText("")));
        nameLabel.setText(resources.getString(unscrambleText("")));
        nameField.setEditable(false);
        dnsLabel.setText(resources.getString(unscrambleText("")));

        ipField.setColumns(10);
        netmaskField.setColumns(10);
        gatewayField.setColumns(10);

        ipField.setEditable(userIsAdmin);
        netmaskField.setEditable(userIsAdmin);
        gatewayField.setEditable(userIsAdmin);

        lanSpeedCombo.setEnabled(userIsAdmin);
        bootpCombo.setEnabled(userIsAdmin);

        // Make sure that the address fields don't shrink
        ipField.setMinimumSize(ipField.getPreferredSize());
        netmaskField.setMinimumSize(netmaskField.getPreferredSize());
        gatewayField.setMinimumSize(gatewayField.getPreferredSize());

        BoxLayout dnsLayout = new BoxLayout(dnsPanel, BoxLayout.Y_AXIS);
        dnsPanel.setLayout(dnsLayout);

        for (int i = 0; i < MAX_NUMBER_OF_DNS_ADDRESSES; i++)
            dnsPanel.add(dnsFields[i]);

        GridBagConstraints
            gc11 = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,10,5,5), 0, 0),
            gc12 = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,10,5,5), 0, 0),
            gc21 = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,10,5,5), 0, 0),
            gc24 = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 2, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,10,5,5), 0, 0),
            gc41 = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,10,5,5), 0, 0);

        gridPanel.add(nameLabel, gc11);
        gridPanel.add(nameField, gc41);
        gridPanel.add(ipLabel, gc11);
        gridPanel.add(ipField, gc21);
        gridPanel.add(macLabel, gc11);
        gridPanel.add(macField, gc41);
        gridPanel.add(netmaskLabel, gc11);
        gridPanel.add(netmaskField, gc21);
        gridPanel.add(lanSpeedLabel, gc11);
        gridPanel.add(lanSpeedCombo, gc41);
        gridPanel.add(gatewayLabel, gc11);
        gridPanel.add(gatewayField, gc21);
        gridPanel.add(bootpLabel, gc11);
        gridPanel.add(bootpCombo, gc41);
        gridPanel.add(dnsLabel, gc12);
        gridPanel.add(dnsPanel, gc24);

        // Add the panels to the main panel
        add(gridPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(spacerLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

	/**
	 * Called when focus is lost on this panel.
	 * @return true if focus is not allowed to leave this panel
	 */
	public boolean onKillActive()
	{
		logInfo(unscrambleText(""));

		// Validate data when moving to another panel
		if (state == 103)
		{
			try
			{
				validateInputFields();
				return false;
			}
			catch (ExceptionInvalidArgument e)
			{
				Message.show(controller.getMainFrame(), e.getMessage());
				return true;
			}
			catch (Exception e)
			{
				controller.showException(null, getTraceContext(), "", e);
				return true;
			}
		}

		return (state & 1) != 0;
	}

	/**
	 * Initialize this panel.
	 * @return true if successful
	 */
    protected boolean initialize()
    {
    	gridPanel.setVisible(true);

        try
        {
        	Appliance appliance = controller.getAppliance();

        	// Determine the MIB mode from the MIB version and the branding
    		if (appliance.hasMinMibVersion(2, 0) && !AVWorksBranding.getBoolean(unscrambleText(""), true))
    		{
    			mibMode = 2;
    		}
    		else
    		{
    			mibMode = 3;
    		}

            // Make sure that listeners are removed
            removeEventListeners();

            // See if DNS is supported
            dnsEnabled = controller.isFeatureSupported(unscrambleText(""));
            if (dnsEnabled)
            {
                // DNS settings are only offered to appliance administrators
                dnsEnabled = controller.getAppliance().isUserApplianceAdmin();
                if (dnsEnabled)
                {
                    Boolean flag = (Boolean) controller.getAppliance().getValue(unscrambleText(""));
                    if (flag == null)
                    {
                        // Read the flag from the appliance table if the feature is there
                        if (controller.isFeatureSupported(unscrambleText("")))
                        {
                            Trace.logInfo(unscrambleText(""), unscrambleText(""));

                            InterfaceValueObject[][] vector =
                                AvrSnmpHelper.getTableValues(controller.getAsmpConnection(), new Object[]{unscrambleText(""), unscrambleText("")});

                            Trace.logInfo(unscrambleText(""), unscrambleText("")+vector.length);

                            // Look for the entry with index 1
                            Integer dnsCode = new Integer(1);
                            for (int i=0; i < vector.length; ++i)
                            {
                            	if (((Integer)vector[i][0].getValue()).intValue() == dnsCode.intValue())
                            	{
            						Integer value = (Integer)vector[i][1].getValue();
            						if (value.intValue() == 2)
                                	{
            							flag = new Boolean(true);

            							// Remember this value
                                        controller.getAppliance().setValue(unscrambleText(""), new Boolean(true));
                                	}
                                	else
                                	{
                                		flag = new Boolean(false);

                                		// Remember this value
                                        controller.getAppliance().setValue(unscrambleText(""), new Boolean(false));
                                	}
                            	}
                            }
                        }
                    }
                    if (flag == null || !flag.booleanValue())
                        dnsEnabled = false;
                }
                else
                    dnsEnabled = false;
            }
            else
                dnsEnabled = false;

            // Enable or disable the DNS label
            dnsLabel.setVisible(dnsEnabled);
            dnsPanel.setVisible(dnsEnabled);

            // Update the BOOTP label based on the MIB mode
            StringBuffer text = new StringBuffer().append(unscrambleText(""));
            if (mibMode == 3)
            	text.append(unscrambleText(""));
            else
            	text.append(unscrambleText(""));
            bootpLabel.setText(resources.getString(text.toString()));

            // Check to see if the MIB supports auto negotiation
            boolean mibSupportsAutoSpeed = appliance.hasMinMibVersion(2, 0);
            if (!mibSupportsAutoSpeed)
            {
            	// Remove the automatic speed option from the list
                NameValue[] lanSpeedOptions = AvrSnmpHelper.getInstance().getMibEnumPairs(unscrambleText(""));
                String autoSpeed = resources.getString(unscrambleText(""));
                for (int i=0; i <  lanSpeedOptions.length; ++i)
                {
                    if (lanSpeedOptions[i].getName().equals(autoSpeed))
                    {
                        lanSpeedCombo.removeItem(lanSpeedOptions[i]);
                    }
                }
            }

            // Set up the vector of variables for getting MIB values
            ArrayList vector = new ArrayList(10);

            // Add the appliance name and IP address
            vector.add(unscrambleText(""));
            vector.add(unscrambleText(""));

            vector.add(unscrambleText(""));
            vector.add(unscrambleText(""));
            vector.add(unscrambleText(""));

            if (mibMode == 3)
            {
            	vector.add(unscrambleText(""));
            }
            else
            {
            	vector.add(unscrambleText(""));
            }

            // Add the DNS server addresses
            int inputRegDisplacement = 0;
            int dnsRegisterArrayIndex = -1;
            if (dnsEnabled)
            {
                vector.add(unscrambleText(""));
                vector.add(unscrambleText(""));
                vector.add(unscrambleText(""));

                dnsRegisterArrayIndex = 6 + inputRegDisplacement;
                inputRegDisplacement += 3;
            }

            InterfaceValueObject list[] =
                AvrSnmpHelper.getValues(controller.getAsmpConnection(), vector.toArray());

            // Initialize header fields
            Object nameValue = controller.getAppliance().getAmpValue(unscrambleText(""));
            nameField.setText(nameValue==null ? list[0].toString() : nameValue.toString());
            ipField.setText((list[1]).toString());
            netmaskField.setText((list[2]).toString());
            gatewayField.setText((list[3]).toString());
            lanSpeedCombo.setSelectedItem(list[4].getValue());

            // Set the BOOTP value
            bootpCombo.setSelectedItem(list[5].getValue());

            if (dnsEnabled)
            {
                int index, i, count = 0;

                // Copy the accepted addresses to the first fields
                for (i = 0; i < MAX_NUMBER_OF_DNS_ADDRESSES; ++i)
                {
                    index = dnsRegisterArrayIndex + i;
                    String address = list[index].toString();

                    if (!address.trim().equals(unscrambleText("")))
                    {
                        dnsFields[count++].setText(address);
                    }
                }

                // Overwrite any unused fields with blanks
                for (i = count; i < MAX_NUMBER_OF_DNS_ADDRESSES; ++i)
                    dnsFields[i].setText("");
            }

            String macAddress = AvrAsmpHelper.getMacAddress(controller.getAsmpConnection());
            if (macAddress != null)
            {
            	macField.setText(macAddress);
            }
            else
            {
                throw new Exception(unscrambleText(""));
            }

            // Remember the appliance name
            controller.getAppliance().setValue(unscrambleText(""), list[0].toString());
            setFieldAccess();
            addEventListeners();
        }
        catch (ExceptionAsmpRequestFailed e)
        {
            errorCode = e.getErrorCode();
            logError(e.getMessage(), e);
            return false;
        }
        catch (Exception e)
        {
            logError(e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Apply new settings.
     * @return true if successful
     */
    protected boolean applyValues()
    {
        boolean bootpDisabled = isBootpDisabled();

        ArrayList vector = new ArrayList();

        // The BOOTP key depends on the MIB mode
        if (mibMode == 3)
        	vector.add(unscrambleText(""));
        else
        	vector.add(unscrambleText(""));

        try
        {
            validateInputFields();

            // If the panel's settings weren't valid an exception will be thrown
            // Write the BOOTP setting first when BOOTP is disabled
            if (bootpDisabled)
                AvrSnmpHelper.set(controller.getAsmpConnection(), vector.toArray(), new Object[] {disabledValue});
        }
        catch (ExceptionSnmpRequestFailed e)
        {
            this.errorCode = e.getErrorCode();
            logError(e.getMessage(), e);

            errorFieldName = null;
            setErrorFieldFocus(vector.toArray(), e.getErrorIndex() - 1);

            String s = "";

            if (errorFieldName != null)
            {
                String args[] = {errorFieldName};
                s = getResourceString(resources, unscrambleText(""), args);
            }
            else
            {
                s = resources.getString(unscrambleText(""));
            }

            // Show the error message
            Message.show(controller.getMainFrame(),  s + " " + e.getMessage());
            return false;
        }
        catch (ExceptionAsmpRequestFailed e)
        {
            this.errorCode = e.getErrorCode();
            logError(e.getMessage(), e);
            String s = resources.getString(unscrambleText(""));
            Message.show(controller.getMainFrame(),  s + " " + e.getMessage());
            return false;
        }
        catch (Exception e)
        {
            String s = e.getMessage();
            Message.show(controller.getMainFrame(),  s);
            return false;
        }

        vector = new ArrayList();
        ArrayList values = new ArrayList();
        try
        {
            if (bootpDisabled)
            {
                vector.add(unscrambleText(""));
                values.add(ipField.getText());

                vector.add(unscrambleText(""));
                values.add(netmaskField.getText());

                vector.add(unscrambleText(""));
                values.add(gatewayField.getText());

                vector.add(unscrambleText(""));
                values.add(lanSpeedCombo.getSelectedItem());

                if (dnsEnabled)
                {
                    vector.add(unscrambleText(""));
                    int dnsEntryLength = dnsFields[0].getText().length();
                    values.add(dnsEntryLength == 0 ? unscrambleText("") : dnsFields[0].getText());

                    vector.add(unscrambleText(""));
                    dnsEntryLength = dnsFields[1].getText().length();
                    values.add(dnsEntryLength == 0 ? unscrambleText("") : dnsFields[1].getText());

                    vector.add(unscrambleText(""));
                    dnsEntryLength = dnsFields[2].getText().length();
                    values.add(dnsEntryLength == 0 ? unscrambleText("") : dnsFields[2].getText());
                }
            }
            else
            {
            	// Only the LAN speed and BOOTP settings are written while BOOTP is enabled
            	vector.add(unscrambleText(""));
                values.add(lanSpeedCombo.getSelectedItem());

                // The BOOTP key depends on the MIB mode
                if (mibMode == 3)
                	vector.add(unscrambleText(""));
                else
                	vector.add(unscrambleText(""));

                values.add(bootpCombo.getSelectedItem());
            }

            AvrSnmpHelper.set(controller.getAsmpConnection(), vector.toArray(), values.toArray());

            // Update the reference in the appliances database
            int recordID = controller.getApplianceInfo().getID();
            AppliancesDb.setIPAddress(recordID, ipField.getText());
            AVWorksEventBroadcaster.fireDatabaseAppliancesModifiedEvent(new UnitInfo[] {AppliancesDb.getApplianceInfo(recordID)});
            this.setReloadData();
            return true;
        }
        catch (ExceptionSnmpRequestFailed e)
        {
            this.errorCode = e.getErrorCode();
            logError(e.getMessage(), e);

            errorFieldName = null;
            setErrorFieldFocus(vector.toArray(), e.getErrorIndex() - 1);

            String s = "";

            if (errorFieldName != null)
            {
                String args[] = {errorFieldName};
                s = getResourceString(resources, unscrambleText(""), args);
            }
            else
            {
                s = resources.getString(unscrambleText(""));
            }

            // Show the error message
            Message.show(controller.getMainFrame(),  s + " " + e.getMessage());
            return false;
        }
        catch (ExceptionAsmpRequestFailed e)
        {
            this.errorCode = e.getErrorCode();
            logError(e.getMessage(), e);
            String s = resources.getString(unscrambleText(""));
            Message.show(controller.getMainFrame(),  s + " " + e.getMessage());
            return false;
        }
        catch (Exception e)
        {
            String s = e.getMessage();
            Message.show(controller.getMainFrame(),  s);
            return false;
        }
    }

    /**
     * Validate all of the input fields before attempting to write them to the SNMP MIB.
     * @throws ExceptionInvalidArgument throws this exception the field is not valid
     */
    private void validateInputFields() throws ExceptionInvalidArgument
    {
        if (isBootpDisabled())
        {
            validateIpAddress(ipField, ipLabel);
            validateIpAddress(netmaskField, netmaskLabel);
            validateIpAddress(gatewayField, gatewayLabel, true);

            // Validate the DNS fields
            if (dnsEnabled)
            {
                for (int i=0; i < MAX_NUMBER_OF_DNS_ADDRESSES; ++i)
                {
                    // Skip over empty fields
                    if (dnsFields[i].getText().trim().length() <= 0)
                        continue;

                    // Validate the address
                    validateIpAddress(dnsFields[i], dnsLabel, true);

                    // Compare against previous entries
                    for (int j=i-1; j >= 0; --j)
                    {
                        if (dnsFields[i].getText().equals(dnsFields[j].getText()))
                        {
                            dnsFields[i].requestFocus();
                            throw new ExceptionInvalidArgument(resources.getString(unscrambleText("")));
                        }
                    }
                }
            }
        }
    }

    /**
     * Enable fields depending on the BOOTP state.
     */
    private void setFieldAccess()
    {
        final boolean bootpDisabled = isBootpDisabled();

        ipField.setEditable(bootpDisabled & userIsAdmin);
        netmaskField.setEditable(bootpDisabled & userIsAdmin);
        gatewayField.setEditable(bootpDisabled & userIsAdmin);

        if (dnsEnabled)
        {
            for (int i=0; i < MAX_NUMBER_OF_DNS_ADDRESSES; ++i)
                dnsFields[i].setEditable(bootpDisabled);
        }
    }

    /**
     * Determine if BOOTP is enabled or not.
     * @return true if BOOTP is disabled for this unit
     */
    private boolean isBootpDisabled()
    {
        NameValue item = (NameValue) bootpCombo.getSelectedItem();
        return ((Integer) item.getValue()).equals(disabledValue);
    }

    /**
     * Set up event listeners for this panel.
     */
    private void addEventListeners()
    {
        // Simple attribute listener
        fieldListener = new DocumentListener()
        {
			public void insertUpdate(DocumentEvent e)
			{
				setApplyNow(true);
			}

			public void removeUpdate(DocumentEvent e)
			{
				setApplyNow(true);
			}

			public void changedUpdate(DocumentEvent e)
			{
				setApplyNow(true);
			}
        };
        ipField.getDocument().addDocumentListener(fieldListener);
        netmaskField.getDocument().addDocumentListener(fieldListener);
        gatewayField.getDocument().addDocumentListener(fieldListener);

        if (dnsEnabled)
        {
            for (int i=0; i < MAX_NUMBER_OF_DNS_ADDRESSES; ++i)
            {
                dnsListeners[i] = new DNSListener(i);
                dnsFields[i].getDocument().addDocumentListener(dnsListeners[i]);
            }
        }

        lanSpeedListener = new LanSpeedItemListener();
        lanSpeedCombo.addItemListener(lanSpeedListener);

        bootpListener = new BootpItemListener();
        bootpCombo.addItemListener(bootpListener);
    }

    /**
     * Remove event listeners from this panel.
     */
    private void removeEventListeners()
    {
        logInfo(unscrambleText(""));

        // Remove the listeners
        if (lanSpeedListener != null)
        {
            lanSpeedCombo.removeItemListener(lanSpeedListener);
            lanSpeedListener = null;
        }

        if (bootpListener != null)
        {
            bootpCombo.removeItemListener(bootpListener);
            bootpListener = null;
        }

        if (fieldListener == null)
        	return;

        ipField.getDocument().removeDocumentListener(fieldListener);
        netmaskField.getDocument().removeDocumentListener(fieldListener);
        gatewayField.getDocument().removeDocumentListener(fieldListener);
        fieldListener = null;

        if (dnsEnabled)
        {
            for (int i=0; i < MAX_NUMBER_OF_DNS_ADDRESSES; ++i)
            {
                dnsFields[i].getDocument().removeDocumentListener(dnsListeners[i]);
                dnsListeners[i] = null;
            }
        }
    }

    /**
     * Select the field that belongs to the MIB name at the failing index and
     * remember its label as the error field name.
     * @param nameVector MIB names that were written
     * @param errorIndex index of the failing name in nameVector
     */
    private void setErrorFieldFocus(Object[] nameVector, int errorIndex)
    {
        // Ignore indexes outside the list
        if (errorIndex < 0)
            return;

        if (errorIndex >= nameVector.length)
            return;

        // Select the appropriate field
        if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = ipLabel.getText();
            ipField.requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = netmaskLabel.getText();
            netmaskField.requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = gatewayLabel.getText();
            gatewayField.requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = lanSpeedLabel.getText();
            lanSpeedCombo.requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = bootpLabel.getText();
            bootpCombo.requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = bootpLabel.getText();
            bootpCombo.requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = dnsLabel.getText();
            dnsFields[0].requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = dnsLabel.getText();
            dnsFields[1].requestFocus();
        }
        else if (nameVector[errorIndex].equals(unscrambleText("")))
        {
            errorFieldName = dnsLabel.getText();
            dnsFields[2].requestFocus();
        }
        else
        {
            errorFieldName = null;
            logError(unscrambleText("")+errorIndex);
        }

        // Trim the colon from the field name
        errorFieldName = removeColon(errorFieldName);
    }

	private static String unscrambleText(String encrypted) {
		char[] bytes = encrypted.toCharArray();
		int mask = 0x16;
		for (int i=0; i<bytes.length; ++i) {
			switch (i%5) {
			case 0:
				mask = 0x15;
				break;
			case 1:
				mask = 0x27;
				break;
			case 2:
				mask = 0x28;
				break;
			case 3:
				mask = 0x7f;
				break;
			default:
				mask = 0x16;
				break;
			}
			bytes[i] = (char) (bytes[i] ^ mask);
		}
		return new String(bytes);
	}

	private static String unscrambleEvent(String encrypted) {
		char[] bytes = encrypted.toCharArray();
		int mask = 0x44;
		for (int i=0; i<bytes.length; ++i) {
			switch (i%5) {
			case 0:
				mask = 0x59;
				break;
			case 1:
				mask = 0x0c;
				break;
			case 2:
				mask = 0x5d;
				break;
			case 3:
				mask = 0x4b;
				break;
			default:
				mask = 0x44;
				break;
			}
			bytes[i] = (char) (bytes[i] ^ mask);
		}
		return new String(bytes);
	}

    /**
     * Monitors changes in a DNS address field.
     */
    class DNSListener implements DocumentListener
    {
        int index = 0;

        public DNSListener(int index)
        {
            this.index = index;
        }

        public void insertUpdate(DocumentEvent e)
        {
            // Enable or disable the next field
            if (index < MAX_NUMBER_OF_DNS_ADDRESSES - 1)
                dnsFields[index + 1].setEditable(dnsFields[index].getText().length() != 0);
        }

        public void removeUpdate(DocumentEvent e)
        {
            // Enable or disable the next field
            if (index < MAX_NUMBER_OF_DNS_ADDRESSES - 1)
                dnsFields[index + 1].setEditable(dnsFields[index].getText().length() != 0);
        }

        public void changedUpdate(DocumentEvent e)
        {
            // Enable or disable the next field
            if (index < MAX_NUMBER_OF_DNS_ADDRESSES - 1)
                dnsFields[index + 1].setEditable(dnsFields[index].getText().length() != 0);
        }
    }

    /**
     * Handles BOOTP state changes.
     */
    class BootpItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent evt)
        {
        	setApplyNow(true);
            setFieldAccess();
        }
    }

    /**
     * Handles LAN speed changes.
     */
    class LanSpeedItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent evt)
        {
        	setApplyNow(true);
        }
    }
};
