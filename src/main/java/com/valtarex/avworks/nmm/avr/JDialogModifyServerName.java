package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Modal dialog used for providing an alias/change name on a server.
 */

public class JDialogModifyServerName extends JDialogCentered
{
    static ResourceManager resourceManager =
            ResourceManager.getManager(zkmToString(""));
    JPanel mainPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    BorderLayout contentLayout = new BorderLayout();
    JPanel fieldsPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JLabel appNameLabel = new JLabel();
    JTextField appNameField = new JTextField(15);
    JLabel dbNameLabel = new JLabel();
    JTextField dbNameField = new JTextField(15);
    JLabel newNameLabel = new JLabel();
    JTextField newNameField = new JTextField(15);
    GridBagLayout fieldsLayout = new GridBagLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JButton helpButton = new JButton();
    GridBagLayout buttonsLayout = new GridBagLayout();

    protected String logTag = zkmToString("");
    boolean unusedFlag = false;


    //----------------------------------------------------------------
    /**
     * Called to create a JDialogModifyServerName instance.
     * An exception is thrown if something goes wrong during
     * initialization.
     *
     * @exception com.valtarex.lib.exceptions.ExceptionConstructorFailed
     *           throw if something goes wrong during initialization.
     */
    public JDialogModifyServerName(JPanelSettingsServers jpSettings)
            throws ExceptionConstructorFailed
    {
        super(jpSettings.getController().getMainFrame(),
                resourceManager.getString(zkmToString("")), true);

        try {
            jbInit();
            m_jpSettingsServers = jpSettings;
            ButtonPanel.equalize(buttonPanel);
            pack();
            setResizable(false);
            // This dialog needs to have it's default button set so that
            // if the user hits enter, it activates as though the user 
            // had clicked on the "Ok" button.
            getRootPane().setDefaultButton(okButton);
        }
        catch (Exception e) {
            Trace.logError(logTag, e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }

    //----------------------------------------------------------------
    public JDialogModifyServerName()
    {
        super((JFrame) null, "", false);
    }

    //----------------------------------------------------------------
    void jbInit() throws Exception
    {
        mainPanel.setLayout(mainLayout);
        getContentPane().setLayout(contentLayout);
        setResizable(false);

        appNameLabel.setText(resourceManager.getString(zkmToString("")));
        appNameField.setText(zkmToString(""));

        dbNameLabel.setText(resourceManager.getString(zkmToString("")));
        dbNameField.setText(zkmToString(""));

        newNameLabel.setText(
                resourceManager.getString(zkmToString("")));
        newNameField.setText("");

        fieldsPanel.setLayout(fieldsLayout);

        newNameField.getDocument().addDocumentListener(
                new DocumentListener()
                {
                    @Override
                    public void insertUpdate(DocumentEvent e)
                    {
                        checkValue(e);

                    }

                    @Override
                    public void removeUpdate(DocumentEvent e)
                    {
                        checkValue(e);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e)
                    {
                        checkValue(e);
                    }

                    void checkValue(DocumentEvent e)
                    {
                        if (newNameField.getText().length() > 0)
                        {
                            okButton.setEnabled(true);
                            m_bNameChanged = true;
                        }
                        else
                        {
                            okButton.setEnabled(false);
                            m_bNameChanged = false;
                        }
                    }

                });

        okButton.setText(resourceManager.getString(zkmToString("")));
        okButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                m_jbOkButton_actionPerformed(e);
            }
        });
        cancelButton.setText(resourceManager.getString(zkmToString("")));
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                m_jbCancelButton_actionPerformed(e);
            }
        });
        helpButton.setText(resourceManager.getString(zkmToString("")));
        helpButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                m_jbHelpButton_actionPerformed(e);
            }
        });
        buttonPanel.setLayout(buttonsLayout);
        getContentPane().add(mainPanel, zkmToString(""));
        mainPanel.add(fieldsPanel, zkmToString(""));
        fieldsPanel.add(appNameLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 12, 5, 5), 0, 0));
        fieldsPanel.add(appNameField,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 5, 5, 12), 0, 0));
        fieldsPanel.add(dbNameLabel,
                new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 12, 5, 5), 0, 0));
        fieldsPanel.add(dbNameField,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 12), 0, 0));
        fieldsPanel.add(newNameLabel,
                new GridBagConstraints(0, 2, 1, 1, 0.1, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 12, 10, 5), 0, 0));
        fieldsPanel.add(newNameField,
                new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 10, 12), 0, 0));
        mainPanel.add(buttonPanel, zkmToString(""));
        buttonPanel.add(okButton,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(5, 12, 8, 5), 0, 0));
        buttonPanel.add(cancelButton,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(5, 10, 8, 5), 0, 0));
        buttonPanel.add(helpButton,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(5, 10, 8, 12), 0, 0));

    }

    //----------------------------------------------------------------
    /**
     * This method is used to show the dialog. It accepts the data to show.
     * The checks are performed in the m_jbOkButton_actionPerformed() method.
     *
     * @param connectionInfo is the JPanelSettingsServers.ConnectionPathInfo 
     * instance to operate on.
     */
    public void showServer(JPanelSettingsServers$ConnectionPathInfo connectionInfo)
            throws Exception
    {
        m_connectionInfo = connectionInfo;
        if (connectionInfo.isNameModified() == true) {
            newNameField.
                    setText(connectionInfo.getDisplayName());
        }
        else {
            newNameField.setText("");
        }
        m_bNameChanged = false;
        okButton.setEnabled(false);
        appNameField.setText(connectionInfo.getServerAppName());
        dbNameField.setText(connectionInfo.getServerDbName());
        appNameField.setEditable(false);
        dbNameField.setEditable(false);
        getRootPane().setDefaultButton(okButton);
        setVisible(true);
    }

    //----------------------------------------------------------------
    /**
     * Called when the user clicks on the "Ok" button.
     *
     * @param e is the ActionEvent describing the event.
     */
    void m_jbOkButton_actionPerformed(ActionEvent e)
    {
        int serverId = 0;
        String newName = newNameField.getText().trim();

        try {
            serverId = ServersDb.getServerId(newName);
            // If the server id is the same server, then set server ID to 0
            if (serverId == m_connectionInfo.getServerDbID())
                serverId = 0;

            if (newName.length() == 0 || newName.length() > 15) {
                String message = resourceManager.getString(zkmToString(""));
                Message.show(this, message);
                newNameField.grabFocus();
                return;
            }
            // The name has to match both patterns.
            String regularExpression = zkmToString("");
            String regEx2 = zkmToString("");
            boolean nameError = (!newName.matches(regularExpression)) | (
                    !newName.matches(regEx2));
            if (nameError) {
                // Display an error message and move the focus to the
                // new server name edit field.
                String message = resourceManager.getString(zkmToString(""));
                Message.show(this, message);
                newNameField.grabFocus();
                return;

            }
            nameError = newName.equals(m_connectionInfo.getServerDbName()) ||
                       newName.equals(m_connectionInfo.getServerAppName()) ||
                       newName.equals(m_connectionInfo.getDisplayName());

            if (!nameError &&
                    (isIncompatableConnection(serverId) ||
                     m_jpSettingsServers.checkServerNameInModel(newName) ||
                     newName.equalsIgnoreCase(m_connectionInfo.getDisplayName()) ||
                     newName.equalsIgnoreCase(m_connectionInfo.getServerAppName()))) {
                String message = resourceManager.getString(zkmToString(""));
                Message.show(this,
                        MessageFormat.format(message,
                                AVWorksBranding.getServerName(true),
                                AVWorksBranding.getServerName(true)));
                newNameField.grabFocus();
                return;
            }

            // Only a name edited by the user is stored.
            if (m_bNameChanged) {
                // Another server already uses this name; ask the user first.
                if (serverId != 0) {
                    int choice = Message.showReasonMessage(this,
                            UIManager.getString(zkmToString("")),
                            resourceManager.getString(zkmToString("")),
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, true);

                    if (choice != JOptionPane.YES_OPTION) {
                        newNameField.grabFocus();
                        return;
                    }
                }
                m_connectionInfo.setNewServerName(
                        newNameField.getText().trim(), serverId);
            }
        }
        catch (ExceptionRequestFailed exception) {
            Trace.logError(zkmToString(""),
                    zkmToString("") + exception.getMessage());
            Message.show(this, exception.getMessage());
            return;
        }

        setVisible(false);
    }

    //----------------------------------------------------------------
    private boolean isIncompatableConnection(int servId)
    {
        if (servId == 0) {
            return false;
        }

        ConnectionPath[] connectionPaths;
        try {
            connectionPaths = ConnectionPath.getConnectionPaths(servId, 1);
        }
        catch (ExceptionNoValue exception) {
            return (false);
        }
        if (connectionPaths.length == 0) {
            return (true);
        }
        return (false);
    }

    //----------------------------------------------------------------
    /**
     * Called when the user click on the "Cancel" button.
     *
     * @param e is the ActionEvent describing the event.
     */
    void m_jbCancelButton_actionPerformed(ActionEvent e)
    {
        m_bNameChanged = false;
        setVisible(false);
    }

    //----------------------------------------------------------------
    /**
     * Called when the user click on the 'Help' button.
     *
     * @param   e the ActionEvent describing the event.
     */
    void m_jbHelpButton_actionPerformed(ActionEvent e)
    {
        // Look at the property file to get the document name
        ResourceBundle bundle = null;
        try {
            bundle = ResourceBundle.getBundle(zkmToString(""));
        }
        catch (Exception ee) {
            Trace.logError(zkmToString(""),
                    zkmToString(""));
            return;
        }
        BrowserHelper.showHelpPage((JFrame) getOwner(),
                bundle.getString(zkmToString("")));
    }

    //----------------------------------------------------------------
    public boolean isNameChanged()
    {
        return m_bNameChanged;
    }

    //----------------------------------------------------------------
    // Decodes a string stored in XOR-scrambled form.
    private static String zkmToString(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    //----------------------------------------------------------------
    public class DefaultStyledDocumentRename extends DefaultStyledDocument
    {
        int maxLength;

        //----------------------------------------------------------------
        /**
         * Constructs a DefaultStyledDocument.
         */
        public DefaultStyledDocumentRename(int max)
        {
            super();
            maxLength = max;
        }

        //----------------------------------------------------------------
        /**
         * Inserts a string of content.
         *
         * @param offs the starting offset >= 0
         * @param str the string to insert
         * @param a the attributes for the inserted content
         * @exception BadLocationException the given insert position is not a valid
         * position within the document
         * @see Document#insertString
         */
        public void insertString(int offs, String str, AttributeSet a) throws
                BadLocationException
        {
            if (getLength() + str.length() > maxLength) {
                // No more chars area allowed
                java.awt.Toolkit.getDefaultToolkit().beep();
                return; // This vetoes the change
            }
            super.insertString(offs, str, a); // This process the changes thru'
        }
    }

    // ~ instance members ---------------------------------------------------------------------------

    /**
     * Set when the user has edited the new name.
     */
    protected boolean m_bNameChanged = false;

    /**
     * Reference used to check the new name against the servers in the model
     */
    protected JPanelSettingsServers m_jpSettingsServers;

    /**
     * The connection info
     */
    protected JPanelSettingsServers$ConnectionPathInfo m_connectionInfo;
}
