package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksService;
import com.valtarex.avworks.services.ProductInfo;
import com.valtarex.avworks.services.ProductsDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Add appliance wizard.
 *
 *
 */
public class AvrAddApplianceWizard 
{
    // Localized strings
    static ResourceManager resources =
    	ResourceManager.getManager(unscramble(""));

    // Handle back button being pressed
    private static boolean backPressed = false;

    // Cached class used to load the completion page icon
    static Class iconClass;


    /*
     * Show the Add Appliance wizard.
     */
    public static boolean showWizard(Frame parent, int productId)
        throws ExceptionRequestFailed
    {

        Trace.logInfo(unscramble(""), unscramble(""));
        String applianceType = AVWorksBranding.getApplianceName(true);
        Object[] param = { applianceType };
        String title = MessageFormat.format(resources.getString(
            unscramble("")), param);
        
        // Reset the back-press flag
        backPressed = false;
        
        try
        {
            Trace.logInfo(unscramble(""), unscramble(""));
            // Get the info for the product so that we can get the name
            ProductInfo prodinfo =
                ProductsDb.getProductInfo(productId);
            String prodName = prodinfo.getName();
            Trace.logInfo(unscramble(""), unscramble("") + prodName);
            Trace.logInfo(unscramble(""), unscramble(""));
            
            // Create the wizard
            JDialogWizard wizard = new JDialogWizard( parent );
            
            // Put some values in the wizard
            param = new Object[] { prodName };
            wizard.putValue(unscramble(""), param);
            wizard.putValue(unscramble(""), prodinfo);
            
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardIsConfigured panel = 
                new JPanelAddWizardIsConfigured(wizard, 
                    2,
                    title);
            
            wizard.addInteriorPage(
                resources.getString(
                    unscramble("")),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                panel);
            
            // Same for the next pane
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardEnterNewConfig enterNewConfigPanel = new JPanelAddWizardEnterNewConfig(wizard, 
                3,
                title);
            wizard.addInteriorPage(
                resources.getString(
                    unscramble("")),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                enterNewConfigPanel);
            
            // Same for the next pane
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardEnterExistingConfig enterExistingConfigPanel = new JPanelAddWizardEnterExistingConfig(wizard, 
                8,
                title);
            wizard.addInteriorPage(
                MessageFormat.format(
                    resources.getString(
                        unscramble("")), param) + " ",
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                    null,
                enterExistingConfigPanel);
            
            // And again
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardLocateNew locateNewPanel = new JPanelAddWizardLocateNew(wizard, 
                4,
                title);
            wizard.addInteriorPage(
                resources.getString(
                    unscramble("")),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                locateNewPanel);

            // Here as well
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardNewFound newFoundPanel = new JPanelAddWizardNewFound(wizard,
                5,
                title);
            wizard.addInteriorPage(
                MessageFormat.format(
                    resources.getString(
                        unscramble("")), param) + " ",
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                newFoundPanel);
            
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardConfiguringNew configuringNewPanel = new JPanelAddWizardConfiguringNew(wizard,
                6,
                title);
            wizard.addInteriorPage(
                MessageFormat.format(
                    resources.getString(
                        unscramble("")), param) + " ",
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                configuringNewPanel);
            
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardNewConfigOk newConfigOkPanel = new JPanelAddWizardNewConfigOk(wizard,
                7,
                title);
            wizard.addInteriorPage(
                MessageFormat.format(
                    resources.getString(
                        unscramble("")), param) + " ",
                resources.getString(
                    unscramble("")),
                null,
                newConfigOkPanel);

            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardLocateExisting locateExistingPanel = new JPanelAddWizardLocateExisting(wizard,
                9,
                title);
            wizard.addInteriorPage(
                resources.getString(
                    unscramble("")),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                locateExistingPanel);
            
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardExistingFound existingFoundPanel = new JPanelAddWizardExistingFound(wizard,
                11,
                title);
            wizard.addInteriorPage(
                resources.getString(
                    unscramble("")),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                existingFoundPanel);
            
            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardExistingNotFound existingNotFoundPanel = new JPanelAddWizardExistingNotFound(wizard,
                10,
                title);
            wizard.addInteriorPage(
                resources.getString(
                    unscramble("")),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                existingNotFoundPanel);
            
            // Here as well
            String cascadeSwitchName = AVWorksBranding.getCascadeSwitchName(false);
            Object[] cascadeSwitch = { cascadeSwitchName };
            param = new Object[] { cascadeSwitchName, prodName };

            Trace.logInfo(unscramble(""), unscramble(""));
            JPanelAddWizardEnterSwitchConfig enterSwitchConfigPanel = new JPanelAddWizardEnterSwitchConfig(wizard,
                12,
                title);
            wizard.addInteriorPage(
                MessageFormat.format(
                    resources.getString(
                        unscramble("")), cascadeSwitch),
                MessageFormat.format(resources.getString(
                    unscramble("")), param),
                null,
                enterSwitchConfigPanel);
            
            // Finish
            Trace.logInfo(unscramble(""), unscramble(""));
            wizard.addCompletionPage(13, title,
                new ImageIcon(
                    ((iconClass == null) 
                        ? (iconClass = classForName(unscramble("")))
                        : iconClass).getResource( 
                    unscramble(""))));
            
            // Show it
            Trace.logInfo(unscramble(""), unscramble(""));
            wizard.pack();
            wizard.showPage(2);
            wizard.setVisible(true);
            
            // Destroy
            Trace.logInfo(unscramble(""), unscramble(""));
            wizard.dispose();
            
            // Set and return the result
            boolean result = backPressed;
            if(AmpControllerAvr.sentinelFlag)
            	return result;
            if (result)
            {
                Trace.logInfo(unscramble(""), unscramble(""));
            }
            result = backPressed;
            return result;
        }
        catch(Exception err)
        {
            Trace.logError(unscramble(""), unscramble(""), err);
            
            throw new ExceptionRequestFailed();
        }
    }
        
    /** Runs the wizard stand-alone.
     */
    public static void main(String []args)
    {
        // Set system look and feel
        try 
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        // Log to console when run from command line
        Trace.startLogging(null);        

        try
        {
            AVWorksService.start();
            
            AvrAddApplianceWizard.showWizard(
                new JFrame(), 1);
        }
        catch(Exception err)
        {
            Trace.logError(unscramble(""), unscramble(""));
        }
        finally
        {
            AVWorksService.shutdown();
        }
    
        System.exit(0);        
    }           

    /**
     * Set value for back button pressed
     * @param pressed  True if back button was pressed, false otherwise
     */
    public static void setBackPressed(boolean pressed) 
    {
        backPressed = pressed;
    }

    /**
     * Loads a class by name.
     * @param name  fully qualified class name
     * @return the loaded class
     */
    static Class classForName(String name) 
    {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)
                new NoClassDefFoundError().initCause(e);
        }
    }

    /** Decodes an obfuscated string literal. */
    private static String unscramble(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
