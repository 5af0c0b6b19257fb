package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.components.JTextFieldValtarex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens for document events on a key field and advances focus when it is full.
 */
class JDialogAddLicense$LicenseDocListener implements DocumentListener
{
    private int fieldIndex;

    private final JDialogAddLicense dialog;

    public JDialogAddLicense$LicenseDocListener(JDialogAddLicense dialog, int fieldIndex)
    {
        this.dialog = dialog;
        this.fieldIndex = fieldIndex;
    }

    // automatically advance to next license string field
    public void insertUpdate(DocumentEvent e)
    {
        int length = e.getDocument().getLength();
        if( length != dialog.fieldLength )
            return;

        // Search for first field that is not full, starting just after this one
        int ii = fieldIndex + 1;
        for(; ii < dialog.fieldCount; ii++ )
        {
            JTextFieldValtarex tf = dialog.keyFields[ii];
            String value = tf.getText();
            if( value.length() < dialog.fieldLength )
            {
                dialog.keyFields[ii].requestFocusInWindow();
                return;
            }
        }
        dialog.okButton.requestFocus();
    }

    // need to implement empty method to capture all events
    public void removeUpdate(DocumentEvent e)
    {
    }

    public void changedUpdate(DocumentEvent e)
    {
    }
}
