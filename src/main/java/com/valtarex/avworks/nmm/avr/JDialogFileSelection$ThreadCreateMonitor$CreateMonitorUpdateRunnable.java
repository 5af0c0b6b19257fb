package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.dialogs.Message;

/**
 * Runs on the AWT thread for JDialogFileSelection$ThreadCreateMonitor,
 * updates the progress dialog from the monitor's status and wakes up
 * the waiting monitor when it is done.
 */
class JDialogFileSelection$ThreadCreateMonitor$CreateMonitorUpdateRunnable implements Runnable
{
    private final JDialogFileSelection$ThreadCreateMonitor monitor;
    
    JDialogFileSelection$ThreadCreateMonitor$CreateMonitorUpdateRunnable(JDialogFileSelection$ThreadCreateMonitor monitor) {
        this.monitor = monitor;
    }
    
    public void run()
    {
        boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
        try {
            boolean cancel = JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog
                    .checkCancelButton();
            if (!sentinelFlag && cancel) {
                /* User Cancel. */
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).focusComponent.requestFocus();
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.reEnableParent();
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.setVisible(false);
                monitor.done = true;
            } else if (sentinelFlag) {
                if (cancel) {
                    JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).focusComponent.requestFocus();
                    Message.show(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog,
                            JDialogFileSelection.resources.getString(zkmToString("")));
                }
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.reEnableParent();
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.setVisible(false);

                monitor.lastStatus = monitor.status;
            } else {
                /* No Cancel.  Check Status. */
                switch(monitor.status) {
                    /* Still in progress. */
                    case 2:
                        if(monitor.status != monitor.lastStatus) {
                            JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog
                                    .setStatusMessage(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor)
                                    .getFileStatusMessage());
                            JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.pack();
                        }
                        break;

                    /* Created; retrieve the file. */
                    case 3:
                        monitor.done = true;
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.setValue(1);
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog
                                .setStatusMessage(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor)
                                .getFileTransferMessage());
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.pack();
                        (new JDialogFileSelection$ThreadRetrieveFile(
                                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor))).start();
                        break;

                    /* Failed; show the reason. */
                    case 4:
                        monitor.done = true;
                        if(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).isShowing()) {
                            JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).focusComponent.requestFocus();
                            Message.show(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog,
                                    JDialogFileSelection.resources.getString(zkmToString(""))
                                    + monitor.reason);
                        }
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.reEnableParent();
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.setVisible(false);
                        break;
                        
                    default: // Unexpected value. Assume an error occurred.
                        monitor.done = true;
                        if(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).isShowing()) {
                            JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).focusComponent.requestFocus();
                            Message.show(JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog,
                                    JDialogFileSelection.resources.getString(zkmToString("")));
                        }
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.reEnableParent();
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).progressDialog.setVisible(false);
                        break;
                }
                
                /* Done. Update 'lastStatus'. */
                monitor.lastStatus = monitor.status;
            }
        } catch(Exception e) {
            monitor.done = true;
            if(!sentinelFlag && JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).isShowing()) {
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).focusComponent.requestFocus();
                String title = JDialogFileSelection.resources.getString(
                        zkmToString(""));
                JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor).controller.showException(
                        JDialogFileSelection$ThreadCreateMonitor.getDialog(monitor), // parent
                        null, // msgObj
                        zkmToString(""), // msgKey
                        title, // msgTitle
                        e);
            }
        }
        synchronized (this) {
            this.notify();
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
                    key = 88;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 45;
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
