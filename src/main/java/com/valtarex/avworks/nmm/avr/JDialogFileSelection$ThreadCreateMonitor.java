package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.lib.gui.dialogs.Message;

import javax.swing.SwingUtilities;

/**
 * Polls the file creation status and lets the progress dialog be updated
 * on the AWT thread until the creation is finished.
 */
class JDialogFileSelection$ThreadCreateMonitor
        extends Thread
{
    int lastStatus = -1;
    int status;
    boolean done = false;
    String reason;
    private final JDialogFileSelection dialog;
	
    JDialogFileSelection$ThreadCreateMonitor(JDialogFileSelection dialog) {
        super(zkmToString(""));
        this.dialog = dialog;
    }

    public void run()
    {
    	boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
        try {
            do {
                if (done) return;
                
                /* Check status. */
                status = dialog.getCreateStatus();
                if (sentinelFlag) return;
                
                if(status == 4) {
                    reason = dialog.getCreateReason();
                }
                
                /* Update the progress bar on the AWT thread and wait until it is done. */
                JDialogFileSelection$ThreadCreateMonitor$CreateMonitorUpdateRunnable updateRunnable =
                        new JDialogFileSelection$ThreadCreateMonitor$CreateMonitorUpdateRunnable(this);
                synchronized (updateRunnable) {
					SwingUtilities.invokeLater(updateRunnable);
					updateRunnable.wait();
				}
                if (done) return;
                
                /* Wait to try again. */
                Thread.sleep(2000);
            } while(!sentinelFlag);
        } catch(ExceptionAsmpRequestFailed e) {
            if(!sentinelFlag) {
                if(dialog.isShowing()) {
                    dialog.focusComponent.requestFocus();
                    String title = dialog.dialogTitle.equals(
                            JDialogFileSelection.resources.getString(zkmToString("")))
                            ? JDialogFileSelection.resources.getString(zkmToString(""))
                            : JDialogFileSelection.resources.getString(zkmToString(""));
                    Message.show(dialog.progressDialog,
                            title + " " + e.getMessage());
                }
                dialog.progressDialog.reEnableParent();
            }
            dialog.progressDialog.setVisible(false);
        } catch(Exception e) {
            if(!sentinelFlag) {
                if(dialog.isShowing()) {
                    dialog.focusComponent.requestFocus();
                    String title = JDialogFileSelection.resources.getString(zkmToString(""));
                    dialog.controller.showException(dialog.progressDialog, null, zkmToString(""), title, e);
                }
                dialog.progressDialog.reEnableParent();
            }
            dialog.progressDialog.setVisible(false);
        }
    }

    static JDialogFileSelection getDialog(JDialogFileSelection$ThreadCreateMonitor monitor) {
        return monitor.dialog;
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
                    key = 108;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
