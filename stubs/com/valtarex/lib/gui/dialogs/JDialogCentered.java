/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a dialog centred on its owner. */
package com.valtarex.lib.gui.dialogs;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public class JDialogCentered extends JDialog
{
    public JDialogCentered()
    {
        super();
    }

    public JDialogCentered(Frame owner, boolean modal)
    {
        super(owner, modal);
    }

    public JDialogCentered(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }

    public JDialogCentered(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
            setLocationRelativeTo(getOwner());
        super.setVisible(visible);
    }
}
