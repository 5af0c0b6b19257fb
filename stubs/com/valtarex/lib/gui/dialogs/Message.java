/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): message boxes over JOptionPane. */
package com.valtarex.lib.gui.dialogs;

import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Message
{
    public static void show(Component owner, String message)
    {
        JOptionPane.showMessageDialog(owner, message);
    }

    /** Shows why something was refused in an error box with the title; returns JOptionPane.OK_OPTION once closed. */
    public static int showReasonMessage(Component owner, String title, String reason)
    {
        JOptionPane.showMessageDialog(owner, reason, title, JOptionPane.ERROR_MESSAGE);
        return JOptionPane.OK_OPTION;
    }

    /** Asks with the JOptionPane option and message types (beeping first when asked); returns the option chosen. */
    public static int showReasonMessage(Component owner, String title, String reason, int optionType,
        int messageType, boolean beep)
    {
        if (beep)
            Toolkit.getDefaultToolkit().beep();
        return JOptionPane.showConfirmDialog(owner, reason, title, optionType, messageType);
    }

    /** Shows the message later on the event thread, then gives the field the focus. */
    public static void invokeLater(final Component owner, final String message, final JComponent focus)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                show(owner, message);
                if (focus != null)
                    focus.requestFocus();
            }
        });
    }
}
