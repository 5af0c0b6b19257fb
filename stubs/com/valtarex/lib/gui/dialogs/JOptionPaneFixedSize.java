/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): confirm dialogs over JOptionPane. */
package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JOptionPaneFixedSize
{
    public static int showConfirmDialog(Component owner, Object message, String title, int optionType)
    {
        return JOptionPane.showConfirmDialog(owner, message, title, optionType);
    }

    public static int showConfirmDialog(Component owner, Object message, String title, int optionType, int messageType)
    {
        return JOptionPane.showConfirmDialog(owner, message, title, optionType, messageType);
    }
}
