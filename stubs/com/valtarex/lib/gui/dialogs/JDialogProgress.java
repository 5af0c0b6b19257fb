/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a small non-modal dialog with a
 * message, a status line, a progress bar and a Cancel button; it can disable its owner while it is shown. */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class JDialogProgress extends JDialog
{
    private static final int UPPER_LIMIT = 100;

    private final JLabel statusLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, UPPER_LIMIT);
    private final JButton cancelButton = new JButton("Cancel");
    private volatile boolean cancelPressed;

    /** Never fails here; the throws clause is the one callers catch. */
    public JDialogProgress(Dialog owner, String message) throws ExceptionConstructorFailed
    {
        super(owner, false);
        if (owner != null)
            setTitle(owner.getTitle());
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JPanel texts = new JPanel(new BorderLayout(0, 4));
        texts.add(new JLabel(message), BorderLayout.NORTH);
        texts.add(statusLabel, BorderLayout.CENTER);
        panel.add(texts, BorderLayout.NORTH);
        progressBar.setStringPainted(true);
        panel.add(progressBar, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(cancelButton);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelPressed = true;
                cancelButton.setEnabled(false);
            }
        });
        pack();
    }

    /** Sets the bar, from 0 to getUpperLimit(). */
    public void setValue(int value)
    {
        progressBar.setValue(Math.max(0, Math.min(UPPER_LIMIT, value)));
    }

    public int getUpperLimit()
    {
        return UPPER_LIMIT;
    }

    public void setStatusMessage(String message)
    {
        statusLabel.setText(message == null || message.length() == 0 ? " " : message);
    }

    /** True when Cancel was pressed since the last check; the check clears it. */
    public boolean checkCancelButton()
    {
        boolean pressed = cancelPressed;
        cancelPressed = false;
        return pressed;
    }

    public void setEnableCancelButton(boolean enable)
    {
        cancelButton.setEnabled(enable);
    }

    /** Disables the owner window while the progress is shown. */
    public void disableParent()
    {
        Window owner = getOwner();
        if (owner != null)
            owner.setEnabled(false);
    }

    public void reEnableParent()
    {
        Window owner = getOwner();
        if (owner != null)
            owner.setEnabled(true);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
            setLocationRelativeTo(getOwner());
        super.setVisible(visible);
    }
}
