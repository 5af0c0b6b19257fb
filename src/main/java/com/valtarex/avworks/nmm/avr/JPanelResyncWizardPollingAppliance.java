package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksEventBroadcaster;
import com.valtarex.avworks.services.ApplianceInfo;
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

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class JPanelResyncWizardPollingAppliance extends JPanel 
    implements InterfaceWizardPanel
{
    static ResourceManager
        resources = ResourceManager.getManager(decode(""));

    private JDialogWizard
        wizard = null;

    private int
        pageId = -1;

    private String
        title = "";

    JWrappingLabel
        messageLabel = new JWrappingLabel();

    JWrappingLabel
        detailLabel = new JWrappingLabel();

    JProgressBar
        progressBar = new JProgressBar();

    GridBagLayout
        gridBagLayout = new GridBagLayout();

  
    public JPanelResyncWizardPollingAppliance(JDialogWizard wizard, int pageId, String title) throws ExceptionConstructorFailed
    {
        this.wizard = wizard;
        this.pageId = pageId;
        this.title = title;

        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            Trace.logError(decode(""), decode(""));
            
            throw new ExceptionConstructorFailed();
        }
            
        onInit();

        this.wizard.pack();
    }
    
    void jbInit() throws Exception
    {
        String applianceName = AVWorksBranding.getApplianceName(true);
        Object[] args = { applianceName };
        
        this.messageLabel.setText(MessageFormat.format(resources.getString(decode("")), args));      

        this.setLayout(gridBagLayout);

        this.detailLabel.setText(resources.getString(decode("")));
        
        this.add(this.messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        this.add(this.detailLabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0
            , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));

        this.add(this.progressBar, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.5
            , GridBagConstraints.NORTH, GridBagConstraints.NONE
            , new Insets(12, 0, 0, 0), 150, 0));
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // InterfaceWizardPanel Methods
    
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
    }

    public void onSetActive()
    {
        // prepare the page on the event dispatch thread and poll the appliance in a worker thread
        SwingUtilities.invokeLater(
            new Runnable()
            {
                String applianceName = AVWorksBranding.getApplianceName(true);
                Object[] applianceNameArgs = { applianceName };
                
                AsmpConnection connection = (AsmpConnection)wizard.getValue(decodeForActivation(""));
                
                public void run()
                {
                    Trace.logInfo(decodeForActivation(""), decodeForActivation(""));

                    wizard.setWizardButtons(JDialogWizard.WIZARD_BUTTON_CANCEL);
                    wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_CANCEL);

                    try
                    {
                        progressBar.setMinimum(0);
                        progressBar.setMaximum(100);
                        progressBar.setValue(0);
                    }
                    catch(Exception ex)
                    {
                        // ignore exceptions, this is not critical
                    }

                    Thread updateThread = new Thread(
                        new Runnable()
                        {
                            public void run()
                            {
                                boolean changesFound = false;
                                boolean indexUpdated = false;

                                ApplianceInfo avrInfo = (ApplianceInfo)wizard.getValue(decodeForPolling(""));

                                try
                                {
                                    // query the AVR for server names and server indices
                                    setProgress(25);
                                    AvrServerInfo[] avrServerNames =
                                        AvrSnmpHelper.getServerInfo(connection);
                                    
                                    setProgress(50);
                                    // query the AVR for rip card names and rip address
                                    AvrRipInfo[] avrRipAddresses =
                                        AvrSnmpHelper.getRipInfo(connection);
                                    
                                    setProgress(75); 
                                    // compare the appliance information with the database
                                    Boolean doNotUpdateFields = 
                                        (Boolean)wizard.getValue(decodeForPolling(""));
                                    String[] changes = 
                                        AvrDatabaseHelper.getChanges(avrInfo, avrServerNames, avrRipAddresses, doNotUpdateFields);

                                    setProgress(90);
                                    // update the server appliance index
                                    indexUpdated = AvrDatabaseHelper.updateServerApplianceIndex(avrServerNames);

                                    setProgress(100);

                                    changesFound = changes.length > 0;
                                    if(changesFound)
                                    {
                                        // changes found, show the changes page
                                        wizard.putValue(decodeForPolling(""), avrRipAddresses);
                                        wizard.putValue(decodeForPolling(""), avrServerNames);
                                        wizard.putValue(decodeForPolling(""), changes);
                                        wizard.showPage(4);
                                        return;
                                    }

                                    if(indexUpdated)
                                    {
                                        AVWorksEventBroadcaster.fireDatabaseApplianceResynchedEvent(avrInfo);

                                        wizard.putValue(decodeForPolling(""), MessageFormat.format(resources.getString(decodeForPolling("")), applianceNameArgs));
                                        Object[] databaseModifiedArgs = new Object[] { applianceName, applianceName };
                                        wizard.putValue(decodeForPolling(""), new Boolean(false));
                                        wizard.putValue(decodeForPolling(""), resources.getString(decodeForPolling("")));
                                        wizard.putValue(decodeForPolling(""), resources.getString(decodeForPolling("")));
                                        wizard.putValue(decodeForPolling(""), new Integer(4));
                                        wizard.showPage(6);
                                        return;
                                    }

                                    wizard.putValue(decodeForPolling(""), MessageFormat.format(resources.getString(decodeForPolling("")), applianceNameArgs));
                                    Object[] databaseModifiedArgs = new Object[] { applianceName, applianceName };
                                    wizard.putValue(decodeForPolling(""), new Boolean(false));
                                    wizard.putValue(decodeForPolling(""), MessageFormat.format(resources.getString(decodeForPolling("")), databaseModifiedArgs));
                                    wizard.putValue(decodeForPolling(""), resources.getString(decodeForPolling("")));
                                    wizard.putValue(decodeForPolling(""), new Integer(4));
                                    wizard.showPage(6);
                                    return; 
                                }
                                catch(Exception ex)
                                {
                                    Trace.logError(decodeForPolling(""), decodeForPolling(""));
                                }

                                wizard.putValue(decodeForPolling(""), MessageFormat.format(resources.getString(decodeForPolling("")), applianceNameArgs));
                                wizard.putValue(decodeForPolling(""), new Boolean(true));
                                wizard.putValue(decodeForPolling(""), MessageFormat.format(resources.getString(decodeForPolling("")), applianceNameArgs));
                                wizard.putValue(decodeForPolling(""), resources.getString(decodeForPolling("")));
                                wizard.putValue(decodeForPolling(""), new Integer(5));
                                wizard.showPage(6);
                            }
                        });

                    Trace.logInfo(decodeForActivation(""), decodeForActivation(""));

                    updateThread.start();
                }
            });
    }

    private void setProgress(final int value)
    {
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    try
                    {
                        progressBar.setValue(value);
                    }
                    catch(Exception ex)
                    {
                        // ignore exceptions, this is not critical
                    }
                }
            });
    }    
    
    public int onNext()
    {
        Trace.logError(decode(""), decode(""));
        
        return -1;
    }
    
    public int onBack()
    {
        Trace.logError(decode(""), decode(""));
        
        return -1;
    }
    
    public boolean onFinish()
    {
        return true;
    }
    
    public void onDestroy()
    {
    }

    // XOR-decodes a string constant of this panel
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for(int i = 0; i < length; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }

    // XOR-decodes a string constant used when the page is activated
    private static String decodeForActivation(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for(int i = 0; i < length; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }

    // XOR-decodes a string constant used by the polling thread
    private static String decodeForPolling(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for(int i = 0; i < length; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
