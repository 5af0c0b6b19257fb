package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.lib.gui.dialogs.Message;

/**
 * Sets the given SNMP values and then starts monitoring the file creation.
 */
class JDialogFileSelection$TurnFindFlagOn extends Thread {
    private final Object[] oids;
    private final Object[] values;
    private final JDialogFileSelection dialog;

    JDialogFileSelection$TurnFindFlagOn(JDialogFileSelection dialog, String threadName, Object[] oids, Object[] values) {
        super(threadName);
        this.dialog = dialog;
        this.oids = oids;
        this.values = values;
    }

    public void run() {
        boolean sentinelFlag = AmpControllerAvr.sentinelFlag;

        try {
            AvrSnmpHelper.set(dialog.controller.getAsmpConnection(), this.oids, this.values);
            (new JDialogFileSelection$ThreadCreateMonitor(dialog)).start();
        } catch (ExceptionAsmpRequestFailed e) {
            if (!sentinelFlag) {
                if (dialog.isShowing()) {
                    dialog.focusComponent.requestFocus();
                    String title = dialog.dialogTitle.equals(
                            JDialogFileSelection.resources.getString(zkmToString("")))
                            ? JDialogFileSelection.resources.getString(zkmToString(""))
                            : JDialogFileSelection.resources.getString(zkmToString(""));

                    Message.show(dialog.progressDialog, title + " " + e.getMessage());
                }

                dialog.progressDialog.reEnableParent();
            }
            dialog.progressDialog.setVisible(false);
        } catch (Exception e) {
            if (!sentinelFlag) {
                if (dialog.isShowing()) {
                    dialog.focusComponent.requestFocus();
                    String title = JDialogFileSelection.resources.getString(zkmToString(""));
                    dialog.controller.showException(dialog.progressDialog, null, zkmToString(""), title, e);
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
                    key = 34;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
