package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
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

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JPanelResyncWizardWarning extends JPanel 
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

    GridBagLayout
        gridBagLayout = new GridBagLayout();

    JCheckBox
        confirmCheckBox = new JCheckBox();
    
    public JPanelResyncWizardWarning(JDialogWizard wizard, int pageId, String title) throws ExceptionConstructorFailed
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
        String serverName = AVWorksBranding.getServerName(true);
        Object[] singleParam = new Object[] { applianceName };
        Object[] doubleParam = new Object[] { serverName, applianceName };

        String messageText = MessageFormat.format(resources.getString(decode("")), doubleParam);
        messageText = " " + messageText;

        this.messageLabel.setText(messageText);

        this.setLayout(gridBagLayout);

        this.detailLabel.setText(MessageFormat.format(resources.getString(decode("")), singleParam));

        String dsrIqName = AVWorksBranding.getDsrIqName(false);
        Object[] dsrParam = new Object[] { dsrIqName };
        this.confirmCheckBox.setText(MessageFormat.format(resources.getString(decode("")), dsrParam));
        
        this.add(this.messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        this.add(this.detailLabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0
            , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));

        this.add(this.confirmCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5
            , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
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
        // set up the wizard buttons on the event dispatch thread
        SwingUtilities.invokeLater(
            new Runnable()
            {            
                public void run()
                {
                    wizard.setWizardButtons(JDialogWizard.WIZARD_BUTTON_NEXT | 
                                            JDialogWizard.WIZARD_BUTTON_CANCEL); 
                    wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);
                }
            });
        }
    
    public int onNext()
    {
        boolean resynchronizeFirmware = this.confirmCheckBox.isSelected();

        wizard.putValue(decode(""), new Boolean(resynchronizeFirmware));

        return AvrResyncWizard.PAGE_POLLING_APPLIANCE;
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
                    key = 121;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
