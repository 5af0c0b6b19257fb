package com.valtarex.avworks.nmm.avr;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JDialogAddUser$8 implements DocumentListener
{
    private final JDialogAddUser dialog;
    JDialogAddUser$8(JDialogAddUser dialog)
    {
        this.dialog = dialog;
    }
    public void changedUpdate(DocumentEvent e)
    {
        dialog.passwordChanged = true;
    }
    public void insertUpdate(DocumentEvent e)
    {
        dialog.passwordChanged = true;
    }
    public void removeUpdate(DocumentEvent e)
    {
        dialog.passwordChanged = true;
    }
}
