package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;

public class JDialogAddLicense extends JDialogCentered
{
    static ResourceManager resources;
    
    private AmpController ampController = null;

    // the owner of this dialog
    private JPanelLicensedOptions licensedOptionsPanel;

    GridBagLayout contentLayout = new GridBagLayout();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JButton helpButton = new JButton();
    GridBagLayout buttonLayout = new GridBagLayout();

    JPanel keyPanel = new JPanel();
    JLabel[] separatorLabels;
    JTextFieldValtarex[] keyFields;

    // The number of text fields and low-level text field length
    int fieldCount;
    int fieldLength;
    int totalLength;

    /**
     * Create the dialog
     */
    public JDialogAddLicense(JPanelLicensedOptions panelLO, AmpController ctrl) throws ExceptionConstructorFailed
    {
        super(panelLO.getParentFrame(), true);

        try
        {
            licensedOptionsPanel = panelLO;
            ampController = ctrl;

            fieldCount = AVWorksBranding.getInteger(decodeString(""), 5);
            fieldLength = AVWorksBranding.getInteger(decodeString(""), 4);
            totalLength = fieldCount * fieldLength;

            // The license key panel uses a GridBagLayout.
            keyPanel.setLayout(new GridBagLayout());

            // Create the field text field and label separators
            separatorLabels = new JLabel[fieldCount - 1];
            for( int ii = 0; ii < fieldCount - 1; ii++ )
            {
                separatorLabels[ii] = new JLabel();
                separatorLabels[ii].setText("");
            }

            // Constraints for the key fields and the separator labels
            GridBagConstraints keyPanelTextConstraints = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GridBagConstraints keyPanelLabelConstraints = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 5, 1), 0, 0);

            keyFields = new JTextFieldValtarex[fieldCount];
            for( int ii = 0; ii < fieldCount; ii++ )
            {
                // Create an entry field
                keyFields[ii] = new JTextFieldValtarex();
                keyFields[ii].setColumns(5);

                AbstractDocument adoc;
                adoc = (AbstractDocument)keyFields[ii].getDocument();
                adoc.addDocumentListener(new JDialogAddLicense$LicenseDocListener(this, ii));

                // Prevent inserting more characters than the length of the field
                adoc.setDocumentFilter(new JDialogAddLicense$DocumentSizeFilter(this, fieldLength));

                keyPanel.add(keyFields[ii], keyPanelTextConstraints);

                if( ii < fieldCount - 1 )
                    keyPanel.add(separatorLabels[ii], keyPanelLabelConstraints);
            }

            jbInit();
        }
        catch( Exception e )
        {
            String errMsg = decodeString("");
            Trace.logError(decodeString(""), errMsg + e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }

    /**
     * Initialize components, including layout managers.  Inner-class listeners are added in this method.
     */
    private void jbInit() throws Exception
    {
        Border keyPanelLineBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        TitledBorder keyPanelBorder = new TitledBorder(keyPanelLineBorder,resources.getString(decodeString("")));
        getContentPane().setLayout(contentLayout);
        okButton.setText(resources.getString(decodeString("")));
        okButton.addActionListener
            (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    m_jbOk_actionPerformed();
                }
            }
        );
        cancelButton.setText(resources.getString(decodeString("")));
        cancelButton.addActionListener
            (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    m_jbCancel_actionPerformed();
                }
            }
        );
        helpButton.setText(resources.getString(decodeString("")));
        helpButton.addActionListener
            (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    m_jbHelp_actionPerformed(event);
                }
            }
        );
        this.addKeyListener
            (
            new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    thisKeyPressed(e);
                }
            }
        );

        buttonPanel.setLayout(buttonLayout);
        setModal(true);
        setTitle(resources.getString(decodeString("")));
        setResizable(false);
        keyPanel.setAlignmentY((float)0.5);
        keyPanel.setAlignmentX((float)0.5);
        keyPanel.setBorder(keyPanelBorder);
        getContentPane().add(buttonPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        buttonPanel.add(okButton, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        buttonPanel.add(helpButton, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        getContentPane().add(keyPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Provide users with the ability to add a software license key to their switch.
     * <p>
     * This method sets up the dialog to add a license. (The fields are filled in then actually added when user hits the OK button.)
     */
    public void showAdd()
    {
        Trace.logInfo(decodeString(""), decodeString("")+getTitle()+decodeString(""));
        ButtonPanel.equalize(buttonPanel);
        pack();

        // reset fields to blank
        for( int ii = 0; ii < fieldCount; ii++ )
            keyFields[ii].setText("");

        // set dialog default button,  focus, and show it
        keyFields[0].requestFocus();
        setLocationRelativeTo(ampController.getMainFrame());
        getRootPane().setDefaultButton(okButton);
        setVisible(true);
    }

    void m_jbHelp_actionPerformed(ActionEvent event)
    {
        ResourceBundle metaData = null;
        try
        {
            Trace.logInfo(decodeString(""), decodeString(""));

            // find the AVWorks metadata resource bundle
            metaData = ResourceBundle.getBundle(decodeString(""));

            Trace.logInfo(decodeString(""), decodeString(""));
        }
        catch( Exception exc )
        {
            Trace.logError(decodeString(""),decodeString(""));
            return;
        }

        // bring up help page for this dialog
        BrowserHelper.showHelpPage(
            (JFrame)getOwner(), metaData.getString(decodeString(""))
        );
    }

    void m_jbCancel_actionPerformed()
    {
        Trace.logInfo(decodeString(""), decodeString("")+getTitle()+decodeString(""));
        // just hide this dialog and exit
        setVisible(false);
    }

    void m_jbOk_actionPerformed()
    {
        Trace.logInfo(decodeString(""), decodeString("")+getTitle()+decodeString(""));
        try
        {
            // Assemble the fields into a license string
            StringBuffer buffer = new StringBuffer(totalLength);
            for( int ii = 0; ii < fieldCount; ii++ )
                buffer.append(keyFields[ii].getText());
            String licenseString = buffer.toString();

            // send SNMP sets to the AMP
            Object[] ids = {decodeString("")};
            Object[] args = {licenseString};
            AvrSnmpHelper.set(ampController.getAsmpConnection(),ids,args);

            setVisible(false);

            // show message to inform the user
            Message.show(
                licensedOptionsPanel, resources.getString(decodeString(""))
            );
        }
        catch( ExceptionSnmpRequestFailed exc )
        {
            showErrorMessage(exc.getMessage());
        }
        catch( ExceptionAsmpRequestFailed exc )
        {
            showErrorMessage(exc.getMessage());
        }
        catch( Exception exc )
        {
            showErrorMessage(exc.getMessage());
        }
    }

    private void showErrorMessage(String msg)
    {
        Trace.logError(
            decodeString(""), msg
        );

        // show message dialog
        msg = resources.getString(decodeString("")) + " " + msg;
        Message.show(this, msg);

        // return focus to the first license key field
        keyFields[0].requestFocus();
    }

    /**
     * Perform cursory checks on a software key.
     * @throws ExceptionInvalidArgument If software key is clearly in error.
     */
    private void validateKey(String key) throws ExceptionInvalidArgument
    {
        // Check the length
        int keyLength = key.length();
        if( keyLength != 20 )
        {
            Object[] args = {String.valueOf(20)};
            String temp = resources.getString(decodeString(""));
            String msg = MessageFormat.format(temp, args);
            throw new ExceptionInvalidArgument(msg);
        }

        // Check the characters
        for( int ii = 0; ii < key.length(); ii++ )
        {
            char chr = Character.toUpperCase(key.charAt(ii));
            if( chr < 'A' || chr > 'Z' )
            {
                if( chr < '0' || chr > '9' )
                {
                    Trace.logInfo(decodeString(""), decodeString(""));
                    throw new ExceptionInvalidArgument(resources.getString(decodeString("")));
                }
            }
        }
    }

    /**
     * Hide the dialog when Escape is pressed without modifier keys.
     */
    private void thisKeyPressed(KeyEvent e)
    {
        int ii = e.getKeyCode();
        if( e.isControlDown() || e.isAltDown() || e.isShiftDown() )
            return;

        switch( ii )
        {
            case KeyEvent.VK_ESCAPE:
                Trace.logInfo(decodeString(""), decodeString("")+getTitle()+decodeString(""));
                setVisible(false);
                return;
        }
    }

    static
    {
        resources = ResourceManager.getManager(decodeString(""));
    }
    private static String decodeString(String encodedString)
    {
        char[] chars = encodedString.toCharArray();
        int code = 0;
        for(int idx = 0; idx < chars.length;idx++)
        {
            char tmp = chars[idx];
            switch(idx % 5)
            {
                default:
                    code = 30;
                    break;
                case 0:
                    code = 99;
                    break;
                case 1:
                    code = 50;
                    break;
                case 2:
                    code = 89;
                    break;
                case 3:
                    code = 78;
                    break;
            }
            chars[idx] = (char)(tmp ^ code);
        }
        return new String(chars);
    }
}
