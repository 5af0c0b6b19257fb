package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;

/**
 * Runs on the AWT thread for JDialogFileSelection$ThreadLoadingMonitor,
 * updates the progress dialog from the monitor's status and wakes up
 * the waiting monitor when it is done.
 */
class JDialogFileSelection$ThreadLoadingMonitor$RunnableLoadingMonitorUpdate implements Runnable
{
    private final JDialogFileSelection$ThreadLoadingMonitor monitor;

    JDialogFileSelection$ThreadLoadingMonitor$RunnableLoadingMonitorUpdate(JDialogFileSelection$ThreadLoadingMonitor monitor)
    {
        this.monitor = monitor;
    }

    public void run()
    {
        boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
        try {
            boolean cancel = JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog
                    .checkCancelButton();
            if (!sentinelFlag && cancel) {
                /* User Cancel. */
                if (JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).isShowing()) {
                    JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).focusComponent.requestFocus();
                    Message.show(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog,
                            JDialogFileSelection.resources.getString(zkmToString("")));
                }
                JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.reEnableParent();
                JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.setVisible(false);
                monitor.done = true;
            } else if (sentinelFlag) {
                if (cancel) {
                    JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).focusComponent.requestFocus();
                    Message.show(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog,
                            JDialogFileSelection.resources.getString(zkmToString("")));
                }
                JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.reEnableParent();
                JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.setVisible(false);

                monitor.lastStatus = monitor.status;
            } else {
                /* No Cancel.  Check Status. */
                switch(monitor.status) {
                    /* Still in progress. */
                    case 2:
                        if(monitor.status != monitor.lastStatus) {
                            JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog
                                    .setStatusMessage(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor)
                                    .getFileStatusMessage());
                            JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.pack();
                        }
                        break;
                        
                    /* Loaded. */
                    case 3:
                        monitor.done = true;
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog
                                .setValue(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog
                                .getUpperLimit());
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.reEnableParent();
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.setVisible(false);
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).controller
                                .invalidateUsersSettingsPanel();
                        break;
                        
                    /* Failed; show the reason. */
                    case 4:
                        monitor.done = true;
                        if(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).isShowing()) {
                            JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).focusComponent.requestFocus();
                            Object[] applianceNameArgs = { AVWorksBranding.getApplianceName(true) };
                            String dialogText =
                            		MessageFormat.format(
                                            JDialogFileSelection.resources.getString(
                                                    zkmToString("")),
                                            applianceNameArgs);
                            Message.show(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog,
                                    dialogText + " " + monitor.reason);
                        }
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.reEnableParent();
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.setVisible(false);
                        break;
                        
                    default: // Unexpected value. Assume an error occurred.
                        monitor.done = true;
                        if(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).isShowing()) {
                            JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).focusComponent.requestFocus();
                            Message.show(JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog,
                                    JDialogFileSelection.resources.getString(zkmToString("")));
                        }
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.reEnableParent();
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.setVisible(false);
                        break;
                }
                
                /* Done. Update 'lastStatus'. */
                monitor.lastStatus = monitor.status;
            }
        } catch(Exception e) {
            monitor.done = true;
            if(!sentinelFlag && JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).isShowing()) {
                JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).focusComponent.requestFocus();
                String title = JDialogFileSelection.resources.getString(
                        zkmToString(""));
                JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).controller.showException(
                        JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor), // parent
                        null, // msgObj
                        zkmToString(""), // msgKey
                        title, // msgTitle
                        e);
            }
            JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.reEnableParent();
            JDialogFileSelection$ThreadLoadingMonitor.getDialog(monitor).progressDialog.setVisible(false);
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
                    key = 76;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
