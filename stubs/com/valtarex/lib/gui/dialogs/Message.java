/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): message boxes over JOptionPane. */
package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Message
{
    public static void show(Component owner, String message)
    {
        JOptionPane.showMessageDialog(owner, message);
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
