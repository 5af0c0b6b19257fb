package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;

/**
 * A thread that gets the name of the created file from the device and reads it.
 */
class JDialogFileSelection$ThreadRetrieveFile extends Thread {
	private final JDialogFileSelection dialog;


    JDialogFileSelection$ThreadRetrieveFile(JDialogFileSelection dialog) {
        super(zkmToString(""));
        this.dialog = dialog;
    }


	public void run() {
		boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
		try {
			/* Get the file name used to create file */
			Object[] oids = { zkmToString("") };
			String fileName = AvrSnmpHelper.getValues(
			        dialog.controller.getAsmpConnection(),
					oids)[0].getString();

			Trace.logInfo(zkmToString(""), zkmToString("")
					+ fileName);

			/* Load the file */
			dialog.readFile(fileName);

			/* Consider the game over */
			dialog.progressDialog.reEnableParent();
			dialog.progressDialog.setVisible(false);
		} catch (ExceptionAsmpRequestFailed e) {
			if (!sentinelFlag) {
				if (dialog.isShowing()) {
					dialog.focusComponent.requestFocus();
					String title = dialog.dialogTitle.equals(JDialogFileSelection.resources.getString(zkmToString("")))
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
					key = 108;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 13;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 31;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
