package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.lib.gui.dialogs.Message;

import javax.swing.SwingUtilities;

/* Polls the loading status and lets the progress dialog be updated
 * on the AWT thread until the loading is finished.
 */
class JDialogFileSelection$ThreadLoadingMonitor
    extends Thread
{
    int lastStatus = -1;
    int status;
    boolean done = false;
    String reason;
    private final JDialogFileSelection dialog;

    JDialogFileSelection$ThreadLoadingMonitor(JDialogFileSelection dialog) {
        super(zkmToString(""));
        this.dialog = dialog;
    }

    public void run() {
        boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
        try {
            do {
                if(done) {
                    return;
                }
                
                /* Check status. */
                status = dialog.getLoadingStatus();
                if (sentinelFlag) return;
                
                if(status == 4) {
                    reason = dialog.getLoadingReason();
                }
                
                /* Update the progress bar on the AWT thread and wait until it is done. */
                JDialogFileSelection$ThreadLoadingMonitor$RunnableLoadingMonitorUpdate updateRunnable =
                        new JDialogFileSelection$ThreadLoadingMonitor$RunnableLoadingMonitorUpdate(this);
				synchronized (updateRunnable) {
					SwingUtilities.invokeLater(updateRunnable);
					updateRunnable.wait();
				}
                
                if(status == 3) {
                    if (dialog.isShowing()) {
                        String title = dialog.dialogTitle.equals(
                                JDialogFileSelection.resources.getString(zkmToString("")))
                                ? JDialogFileSelection.resources.getString(zkmToString(""))
                                : JDialogFileSelection.resources.getString(zkmToString(""));
                        Message.show(dialog, title);
                    }
                    dialog.dispose();
                    if (dialog.controller.getMainFrame().isShowing() &&
                            dialog.controller.checkIfRebootRequired()) {
                        dialog.controller.closeAmp();
                        return;
                    }
                }
                if(done) {
                    return;
                }
                
                /* Wait to try again. */
                Thread.sleep(2000);
            } while(!sentinelFlag);
        } catch(ExceptionAsmpRequestFailed e) {
            if(!sentinelFlag && !dialog.isShowing()) {
                return;
            }
            dialog.focusComponent.requestFocus();
            String title = dialog.dialogTitle;
            if (!sentinelFlag) {
                title = title.equals(
                        JDialogFileSelection.resources.getString(zkmToString("")))
                        ? JDialogFileSelection.resources.getString(zkmToString(""))
                        : JDialogFileSelection.resources.getString(zkmToString(""));
            }
            Message.show(dialog,
                    title + " " + e.getMessage());
        } catch(Exception e) {
            if(!sentinelFlag && !dialog.isShowing()) {
                return;
            }
            dialog.focusComponent.requestFocus();
            String title = JDialogFileSelection.resources.getString(zkmToString(""));
            dialog.controller.showException(
                    dialog,
                    null,
                    zkmToString(""),
                    title,
                    e);
        }
    }

    static JDialogFileSelection getDialog(JDialogFileSelection$ThreadLoadingMonitor monitor) {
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
                    key = 9;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
