package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JDialogModifyRip extends JDialogCentered {
    static ResourceManager rm = ResourceManager.getManager(zkmToString(""));

    JPanel mainPanel = new JPanel();

    BorderLayout mainLayout = new BorderLayout();

    BorderLayout contentLayout = new BorderLayout();

    JPanel fieldPanel = new JPanel();

    JPanel buttonPanel = new JPanel();

    JLabel idCaptionLabel = new JLabel();

    JLabel idValueLabel = new JLabel();

    JLabel nameCaptionLabel = new JLabel();

    JLabel typeValueLabel = new JLabel();

    JLabel typeCaptionLabel = new JLabel();

    JTextField nameField = new JTextField();

    GridBagLayout fieldLayout = new GridBagLayout();

    JButton okButton = new JButton();

    JButton cancelButton = new JButton();

    JButton helpButton = new JButton();

    GridBagLayout buttonLayout = new GridBagLayout();

    protected String logTag = zkmToString("");

    boolean initialized = false;

    protected JPanelRipsSettings.Rip currentRip;

    protected JPanelRipsSettings ripsSettings;

    protected boolean nameChangedFlag = false;

    public JDialogModifyRip(JPanelRipsSettings p_ripsSettings)
            throws ExceptionConstructorFailed {
        super(p_ripsSettings.getController().getMainFrame(), rm.getString(zkmToString("")), true);
        try {
            jbInit();

            ripsSettings = p_ripsSettings;
            ButtonPanel.equalize(buttonPanel);
            this.pack();
            this.setResizable(false);
            this.getRootPane().setDefaultButton(okButton);

        } catch (Exception ex) {
            Trace.logError(logTag, ex.getMessage(), ex);
            throw new ExceptionConstructorFailed(ex.getMessage());
        }
    }

    public JDialogModifyRip() {
        super((JFrame) null, "", false);

    }

    void jbInit() throws Exception {
        mainPanel.setLayout(mainLayout);
        getContentPane().setLayout(contentLayout);
        this.setResizable(false);
        idCaptionLabel.setText(rm.getString(zkmToString("")));
        idValueLabel.setText(zkmToString(""));
        nameCaptionLabel.setText(rm.getString(zkmToString("")));
        typeValueLabel.setText(zkmToString(""));
        typeCaptionLabel.setText(rm.getString(zkmToString("")));
        nameField.setText(zkmToString(""));
        fieldPanel.setLayout(fieldLayout);
        okButton.setText(rm.getString(zkmToString("")));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbOkButton_actionPerformed(e);
            }
        });
        cancelButton.setText(rm.getString(zkmToString("")));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbCancelButton_actionPerformed(e);
            }
        });
        helpButton.setText(rm.getString(zkmToString("")));
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbHelpButton_actionPerformed(e);
            }
        });
        buttonPanel.setLayout(buttonLayout);
        getContentPane().add(mainPanel, zkmToString(""));
        mainPanel.add(fieldPanel, zkmToString(""));
        fieldPanel.add(idCaptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        fieldPanel.add(idValueLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,
                0));
        fieldPanel.add(nameCaptionLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        fieldPanel.add(typeValueLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,
                0));
        fieldPanel.add(typeCaptionLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        fieldPanel.add(nameField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,
                0));
        mainPanel.add(buttonPanel, zkmToString(""));
        buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
        buttonPanel.add(helpButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
    }

    public void showRip(JPanelRipsSettings.Rip rip) throws Exception {
        currentRip = rip;
        nameChangedFlag = false;
        idValueLabel.setText(rip.ripId);
        typeValueLabel.setText(rip.getType().getName());
        nameField.setText(rip.getRipName().getString());

        this.getRootPane().setDefaultButton(okButton);
        this.setVisible(true);
    }

    void m_jbOkButton_actionPerformed(ActionEvent e) {
        try {
            if (!nameField.getText().equals(currentRip.getRipName().getString())) {
                (currentRip.getRipName()).setValue(nameField.getText());
                nameChangedFlag = true;
            }

        } catch (Exception ex) {
            Trace.logError(logTag, ex.getMessage(), ex);
            Message.show(this, ex.getMessage());
            return;
        }
        this.setVisible(false);
    }

    void m_jbCancelButton_actionPerformed(ActionEvent e) {
        this.setVisible(false);
    }

    void m_jbHelpButton_actionPerformed(ActionEvent e) {
        ResourceBundle resourceBundle = null;

        try {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            resourceBundle = ResourceBundle.getBundle(zkmToString(""));
            Trace.logInfo(zkmToString(""), zkmToString(""));
        } catch (Exception e1) {
            Trace.logError(zkmToString(""), zkmToString(""));
            return;
        }
        BrowserHelper.showHelpPage((JFrame) (this.getOwner()), resourceBundle
                .getString(zkmToString("")));

    }

    public boolean isNameChanged() {
        return nameChangedFlag;
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String zkmToString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
