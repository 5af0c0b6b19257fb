/*
 * Forwards each action event to the given dialog's m_jbCancel_actionPerformed handler and keeps no
 * state of its own.
 */
package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDialogAddUser$3 implements ActionListener
{
    private final JDialogAddUser dialog;
    
    JDialogAddUser$3(JDialogAddUser dialog)
    {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e)
    {
        dialog.m_jbCancel_actionPerformed(e);
    }
}
