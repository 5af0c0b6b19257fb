package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;

/* Writes the selected file and, if that succeeded, loads it. */
class JDialogFileSelection$WriteThread extends Thread {
    private final JDialogFileSelection dialog;

    JDialogFileSelection$WriteThread(JDialogFileSelection dialog) {
        super(zkmToString(""));
        this.dialog = dialog;
    }

    public void run()
    {
        boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
        try {
            boolean written = dialog.writeFile(dialog.selectedFile);
            if (sentinelFlag) return;
            if(!written)
            {
                /* Consider the game over */
                dialog.progressDialog.reEnableParent();
                dialog.progressDialog.setVisible(false);
            }
            else {
                /* Once the file is written, the cancel button is disabled
                 * before the file is loaded.
                 */
                dialog.progressDialog.setEnableCancelButton(false);
                
                dialog.loadFile(dialog.selectedFile);
            }
        } catch(Exception e) {
            if (!sentinelFlag) {
                if (dialog.isShowing()) {
                    dialog.focusComponent.requestFocus();
                    String title = dialog.dialogTitle.equals(JDialogFileSelection.resources.getString(zkmToString("")))
                            ? JDialogFileSelection.resources.getString(zkmToString(""))
                            : JDialogFileSelection.resources.getString(zkmToString(""));
                    Message.show(dialog.progressDialog, MessageFormat.format(title,
                            e.getMessage()));
                }
                dialog.progressDialog.reEnableParent();
            }
            dialog.progressDialog.setVisible(false);
        }
    }

    /* Decodes a string that was encoded with a repeating XOR key. */
    private static String zkmToString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
