/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the warning that other connections to a server exist;
 * the user goes on or cancels (not the real framework). */
package com.valtarex.avworks.nmm.common;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JDialogMultipleConnectionWarning
{
    private final Component parent;
    private boolean cancelled;

    public JDialogMultipleConnectionWarning(Component parent)
    {
        this.parent = parent;
    }

    /** Shows the names of the other connections and asks whether to go on. */
    public void showServer(String[] connections)
    {
        String text = "The server is also reached through:\n" + String.join("\n", connections) + "\n\nGo on?";
        int answer = JOptionPane.showConfirmDialog(parent, text, "Multiple connections", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE);
        cancelled = answer != JOptionPane.OK_OPTION;
    }

    public boolean userCancelled()
    {
        return cancelled;
    }
}
