package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JComboBoxValtarex;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JDialogModifyKeyboardLayout extends JDialogCentered {
    static ResourceManager rm = ResourceManager.getManager(zkmToString(""));

    JPanel mainPanel = new JPanel();

    BorderLayout mainLayout = new BorderLayout();

    BorderLayout contentLayout = new BorderLayout();

    JPanel fieldPanel = new JPanel();

    JPanel buttonPanel = new JPanel();

    JLabel languageLabel = new JLabel();

    GridBagLayout fieldLayout = new GridBagLayout();

    JButton okButton = new JButton();

    JButton cancelButton = new JButton();

    JButton helpButton = new JButton();

    GridBagLayout buttonLayout = new GridBagLayout();

    JComboBoxValtarex layoutComboBox = new JComboBoxValtarex();

    InterfaceValueObject layoutValue;

    protected String logTag = zkmToString("");

    boolean modelLoaded = false;

    protected JPanelRipsSettings ripsSettings;

    protected boolean changed = false;

    public JDialogModifyKeyboardLayout(JPanelRipsSettings p_ripsSettings)
            throws ExceptionConstructorFailed {
        super(p_ripsSettings.getController().getMainFrame(), rm
                .getString(zkmToString("")), true);
        try {
            jbInit();

            ripsSettings = p_ripsSettings;
            ButtonPanel.equalize(buttonPanel);
            this.pack();
            this.setResizable(false);
            this.getRootPane().setDefaultButton(okButton);
            layoutComboBox.setEditable(false);

        } catch (Exception ex) {
            Trace.logError(logTag, ex.getMessage(), ex);
            throw new ExceptionConstructorFailed(ex.getMessage());
        }
    }

    public JDialogModifyKeyboardLayout() {
        super((JFrame) null, "", false);

    }

    void jbInit() throws Exception {
        mainPanel.setLayout(mainLayout);
        getContentPane().setLayout(contentLayout);
        this.setResizable(false);
        languageLabel.setText(rm.getString(zkmToString("")));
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
        fieldPanel.add(languageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        fieldPanel.add(layoutComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,
                0));
        mainPanel.add(buttonPanel, zkmToString(""));
        buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
        buttonPanel.add(helpButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
    }

    void createKeyboardLayoutComboBoxModel() throws Exception {
        NameValue[] keyboardMappings = AvrSnmpHelper.getInstance().getMibEnumPairs(
                zkmToString(""));
        DefaultComboBoxModel keyboardMappingsComboBoxModel = new DefaultComboBoxModel();
        for (int i = 0; i < keyboardMappings.length; i++) {
            keyboardMappingsComboBoxModel.addElement(keyboardMappings[i]);

        }
        layoutComboBox.setModel(keyboardMappingsComboBoxModel);
        modelLoaded = true;
    }

    public void showLanguage(InterfaceValueObject layoutValue) throws Exception {
        this.layoutValue = layoutValue;
        if (!modelLoaded) {
            createKeyboardLayoutComboBoxModel();
        }
        layoutComboBox.setSelectedItem(this.layoutValue.getValue());
        getRootPane().setDefaultButton(okButton);
        this.setVisible(true);
    }

    void m_jbOkButton_actionPerformed(ActionEvent e) {
        NameValue newKeyboardMapping = (NameValue) layoutComboBox.getSelectedItem();
        changed = !(newKeyboardMapping.getName().equals(layoutValue.toString()));
        layoutValue.setValue(newKeyboardMapping);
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

    public boolean layoutChanged() {
        return changed;
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String zkmToString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
