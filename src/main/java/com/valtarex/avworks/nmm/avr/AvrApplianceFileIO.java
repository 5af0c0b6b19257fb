package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.ResourceManager;

import java.text.MessageFormat;

public class AvrApplianceFileIO
{
    JDialogFileSelection fileDialog;
    
    static ResourceManager resourceManager = ResourceManager.getManager(unscrambleString(""));
    
    AmpControllerAvr controller;

    protected int mode;
    

    /**
     * Creates a file IO helper that shows file selection dialogs
     * for the given controller.
     * 
     * @param mode  mode passed on to the file selection dialog
     * 
     * @throws ExceptionConstructorFailed
     */
    public AvrApplianceFileIO(AmpControllerAvr  controller, int mode)
        throws ExceptionConstructorFailed
    {
        super();

        this.controller = controller;
        this.mode = mode;
        
    }
    
    /**
     * Shows the file selection dialog for saving a file.
     * 
     * @throws Exception
     */
    public void writeFile() throws Exception
    {
        String appTitle;
        String srcPrompt;
        String fileFilter;

        if (mode == 1) {
            srcPrompt = MessageFormat.format(resourceManager.getString(unscrambleString("")),
                new Object[] { AVWorksBranding.getApplianceName(true) });
            appTitle = resourceManager.getString(unscrambleString(""));
            fileFilter = unscrambleString("");
        }
        else {
            srcPrompt = MessageFormat.format(resourceManager.getString(unscrambleString("")),
                new Object[] { AVWorksBranding.getApplianceName(true) });
            appTitle = resourceManager.getString(unscrambleString(""));
            fileFilter = unscrambleString("");
        }

        // Create the FileDialog
        if (fileDialog == null) {
            fileDialog = new JDialogFileSelection(controller, srcPrompt, appTitle, 
                mode, JDialogFileSelection.OPERATION_SAVE, fileFilter);
        }
        else {
            fileDialog.set(srcPrompt, appTitle, mode, JDialogFileSelection.OPERATION_SAVE,
                fileFilter);
        }

        fileDialog.showDialog();
        fileDialog.dispose();
    }
    
    /**
     * Shows the file selection dialog for loading a file.
     * 
     * @throws Exception
     */
    public void readFile() throws Exception
    {
        String appTitle = resourceManager.getString(unscrambleString(""));
        String srcPrompt;
        String fileFilter;

        if (mode == 1) {
            srcPrompt = MessageFormat.format(resourceManager.getString(unscrambleString("")),
                new Object[] { AVWorksBranding.getApplianceName(true) });
            fileFilter = unscrambleString("");
        }
        else {
            srcPrompt = MessageFormat.format(resourceManager.getString(unscrambleString("")),
                new Object[] { AVWorksBranding.getApplianceName(true) });
            fileFilter = unscrambleString("");
        }

        // Create the FileDialog
        if (fileDialog == null) {
            fileDialog = new JDialogFileSelection(controller, srcPrompt, appTitle, 
                mode, 2, fileFilter);
        }
        else {
            fileDialog.set(srcPrompt, appTitle, mode, 2,
                fileFilter);
        }

        fileDialog.showDialog();
        fileDialog.dispose();
    }

    /**
     * Static scrambler function. Works both ways: unscramble(unscramble) = original string 
     * 
     * @param strS to be unscramble
     * @return unscrambled
     */
    private static String unscrambleString (String strS)
    {
        char[] outString = strS.toCharArray();
        int len = outString.length;
        int keyPos = 0;
        char key;
        for (int i=0; i<len;i++) {
            keyPos = i %5;
            switch (keyPos) {
                case 0: key = 78; break;
                case 1: key = 89; break;
                case 2: key = 30; break;
                case 3: key = 68; break;
                default: key = 22; break;
            }
            outString[i] = (char) (outString[i] ^ key);
        }
        return new String(outString);
    }
}
