package com.valtarex.avworks.nmm.avr;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JDialogAddUser$9 implements DocumentListener
{
    private final JDialogAddUser dialog;
    JDialogAddUser$9(JDialogAddUser dialog)
    {
        this.dialog = dialog;
    }
    public void changedUpdate(DocumentEvent e)
    {
        dialog.confirmPasswordChanged = true;
    }
    public void insertUpdate(DocumentEvent e)
    {
        dialog.confirmPasswordChanged = true;
    }
    public void removeUpdate(DocumentEvent e)
    {
        dialog.confirmPasswordChanged = true;
    }
}
