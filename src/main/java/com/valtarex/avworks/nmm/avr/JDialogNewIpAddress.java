package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for adding or modifying a trap IP address.
 */
public class JDialogNewIpAddress extends JDialogCentered {
    /** The resources. */
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));
    /** A reference to the parent panel (used for centering the dialog over the parent panel). */
    private JPanelSnmpSettings parentPanel = null;
    /** indicates whether the ok button pressed will add an IP address or change an existing one. */
    private boolean addMode;
    /** The list that contains the trap IP addresses. */
    private DefaultListModel ipList = null;
    /** The index of the address currently being edited in the ipList. */
    private int editIndex = 0;
    /** The helpId. */
    String helpId = null;
    /** The content pane layout. */
    GridBagLayout contentLayout = new GridBagLayout();
    /** The IP address label. */
    JLabel ipLabel = new JLabel();
    /** The IP field. */
    JTextField ipField = new JTextField();
    /** The button panel. */
    JPanel buttonPanel = new JPanel();
    /** The ok button. */
    JButton okButton = new JButton();
    /** The cancel button. */
    JButton cancelButton = new JButton();
    /** The help button. */
    JButton helpButton = new JButton();
    /** The button layout. */
    GridBagLayout buttonLayout = new GridBagLayout();
/**
 * Creates the dialog for the given settings panel.
 * @param parentIn the parent SNMP settings panel
 * @exception com.valtarex.lib.exceptions.ExceptionConstructorFailed If the constructor fails.
 */
public JDialogNewIpAddress(JPanelSnmpSettings parentIn) throws ExceptionConstructorFailed {
    super(parentIn.getParentFrame(), true);
    try {
        parentPanel = parentIn;
        jbInit();
        ButtonPanel.equalize(buttonPanel);
        ipField.requestFocus();
    } catch (Exception e) {
        parentPanel.logError(decodeString("") + e.getMessage(), e);
        throw new ExceptionConstructorFailed(e.getMessage());
    }
}
    /**
     * Set the help ID.
     */    
    void setHelpId(String id) {
        helpId = id;
    }
/**
 * Default constructor.
 */
public JDialogNewIpAddress() {
    try {
        jbInit();
    } catch (Exception e) {
        e.printStackTrace();
    }                    
    pack();
}
/**
 * Initialize the UI
 */
private void jbInit() throws Exception {
    ipLabel.setText(resources.getString(decodeString("")));
    getContentPane().setLayout(contentLayout);
    okButton.setText(resources.getString(decodeString("")));
    okButton.addActionListener(
        new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                m_jbOk_actionPerformed(event);
            }
        });
    cancelButton.setText(resources.getString(decodeString("")));
    cancelButton.addActionListener(
        new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                m_jbCancel_actionPerformed(event);
            }
        });
    helpButton.setText(resources.getString(decodeString("")));
    helpButton.addActionListener(
        new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                m_jbHelp_actionPerformed(event);
            }
        });
    buttonPanel.setLayout(buttonLayout);
    setModal(true);
    setResizable(false);
    
    ipField.setPreferredSize(new Dimension(125, 21));

    getContentPane().add(
        ipLabel,
        new GridBagConstraints(
            GridBagConstraints.RELATIVE,
            0,
            1,
            1,
            0.0,
            0.5,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(20, 20, 5, 5),
            0,
            0));
    getContentPane().add(
        ipField,
        new GridBagConstraints(
            GridBagConstraints.RELATIVE,
            0,
            1,
            1,
            1.0,
            0.5,
            GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(20, 5, 5, 20),
            0,
            0));
    getContentPane().add(
        buttonPanel,
        new GridBagConstraints(
            GridBagConstraints.RELATIVE,
            1,
            0,
            1,
            1.0,
            0.9,
            GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5),
            0,
            0));
    buttonPanel.add(
        okButton,
        new GridBagConstraints(
            GridBagConstraints.RELATIVE,
            GridBagConstraints.RELATIVE,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5),
            0,
            0));
    buttonPanel.add(
        cancelButton,
        new GridBagConstraints(
            GridBagConstraints.RELATIVE,
            GridBagConstraints.RELATIVE,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5),
            0,
            0));
    buttonPanel.add(
        helpButton,
        new GridBagConstraints(
            GridBagConstraints.RELATIVE,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5),
            0,
            0));
}
/**
 * Center the dialog over the parent panel content area.
 */
public void setVisible(boolean b) {
    if (b) {
        setLocationRelativeTo(parentPanel);
        Point pt = getLocation();
        // move dialog up by half of its height
        pt.translate(0, -getHeight() / 2);
        setLocation(pt);
    }
    super.setVisible(b);
}
/** 
 * Configure the dialog to be in Add mode, and make it visible in the process i.e. after
 * calling this method you should not have to call setVisible(true) since it is done for you.
 */
public void showAdd(DefaultListModel list) {
    Trace.logInfo(decodeString(""), decodeString("") + getTitle() + decodeString(""));
    addMode = true;
    ipList = list;
    ipField.setText("");
    ipField.requestFocus();
    getRootPane().setDefaultButton(okButton);
    pack();
    setVisible(true);
}
/** 
 * Configure the dialog to be in Modify mode, and make it visible in the process i.e. after
 * calling this method you should not have to call setVisible(true) since it is done for you.
 * This method will also set the IP field text to the specified ip.
 */
public void showModify(DefaultListModel list, int ipIndexIn) {
    Trace.logInfo(decodeString(""), decodeString("") + getTitle() + decodeString(""));
    addMode = false;
    ipList = list;
    editIndex = ipIndexIn;
    getRootPane().setDefaultButton(okButton);
    pack();
    try {
        ipField.setText((String) list.elementAt(ipIndexIn));
        ipField.requestFocus();
        setVisible(true);
    } catch (ArrayIndexOutOfBoundsException bounds) {
        parentPanel.logError(decodeString("") + ipIndexIn + decodeString("")
                + decodeString("")
                + decodeString("") + list.size() + decodeString(""), bounds);
        ipField.setText("");
        Message.show(this, resources.getString(decodeString("")));
        setVisible(false);
    }
}
void m_jbHelp_actionPerformed(ActionEvent e) {
    ResourceBundle helpDictionary = null;
    try {
        Trace.logInfo(decodeString(""), decodeString(""));
        helpDictionary = ResourceBundle.getBundle(decodeString(""));
        Trace.logInfo(decodeString(""), decodeString(""));
    } catch (Exception ex) {
        Trace.logError(decodeString(""), decodeString(""));
        return;
    }
    BrowserHelper.showHelpPage((JFrame) getOwner(), helpDictionary.getString(helpId));
}
void m_jbCancel_actionPerformed(ActionEvent e) {
    // just hide the dialog.
    Trace.logInfo(decodeString(""), decodeString("") + getTitle() + decodeString(""));
    setVisible(false);
}
void m_jbOk_actionPerformed(ActionEvent e) {
    final boolean sentinel = AmpControllerAvr.sentinelFlag ;
    Trace.logInfo(decodeString(""), decodeString("") + getTitle() + decodeString(""));
    try {
        
        if (!sentinel && addMode) {
            parentPanel.validateIpAddress(ipField, ipLabel);
            
            String address = ipField.getText();
            // check for duplicate IP address.
            if (!sentinel && ipList.contains(address)) {
                ipField.requestFocus();
                throw new Exception(resources.getString(decodeString("")));
            }
            ipList.addElement(ipField.getText());
            parentPanel.setIsModified(true);
        } else {
            String oldIp = (String) ipList.elementAt(editIndex);
            if (!sentinel && !ipField.getText().trim().equals(oldIp)) {
                parentPanel.validateIpAddress(ipField, ipLabel);
            
                String address = ipField.getText();
                // check for duplicate IP address.
                if (!sentinel && ipList.contains(address)) {
                    ipField.requestFocus();
                    throw new Exception(resources.getString(decodeString("")));
                }
                ipList.setElementAt(ipField.getText(), editIndex);
                parentPanel.setIsModified(true);
            }
        }
        setVisible(false);
    } catch (Exception ex) {
        Message.show(this, ex.getMessage());
    }
}
    /**
     * Decode an obfuscated string.
     *
     * @param encodedString The encoded string.
     * @return String The decoded string.
     */
    private static String decodeString(String encodedString) {
        char[] buff = encodedString.toCharArray();
        int k = 0;
        int len = buff.length;

        for (int i = 0; i < len; i++) {
            k = (i % 5);

            switch (k) {
                case 0:
                    k = 0x1f;
                    break;
                case 1:
                    k = 0x13;
                    break;
                case 2:
                    k = 0x58;
                    break;
                case 3:
                    k = 0x54;
                    break;
                default:
                    k = 0x13;
                    break;
            }

            buff[i] = (char) (buff[i] ^ k);
        }
        return new String(buff);
    }
}
