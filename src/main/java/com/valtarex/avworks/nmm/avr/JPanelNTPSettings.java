package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

/**
 * JPanelNTPSettings allows modification of NTP settings.
 */
//==============================================================================
public class JPanelNTPSettings extends JPanelAmpPanel
{
    // ---- Resource manager for language support
    static ResourceManager resources = ResourceManager
            .getManager(unscramble(""));

    // ---- Event listeners (need declared so they can be removed first)
    private DocumentListener documentListener = null;
    private KeyListener keyListener = null;
    private ItemListener checkBoxListener = null;

    // for ENABLE - disable controls as per ENABLE checkbox :)
    private static final Integer DISABLED_VALUE = new Integer(1);
    private static final Integer ENABLED_VALUE = new Integer(2);

    private JPanelNTPSettings$ThreadPollData pollThread;
    private boolean statusLoaded = false;
    private final Integer DEFAULT_VALUE = new Integer(1);
    private final Integer STATUS_VALUE = new Integer(4);

    // ---- Gui component variable declarations
    GridBagLayout panelLayout = new GridBagLayout();
    GridBagLayout groupLayout = new GridBagLayout();
    JCheckBox enableCheckBox = new JCheckBox();
    JPanel ntpPanel = new JPanel();
    JLabel primaryServerLabel = new JLabel();
    JTextFieldIPAddress primaryServerField = new JTextFieldIPAddress();
    JLabel primaryStatusLabel = new JLabel();
    JTextFieldIPAddress secondaryServerField = new JTextFieldIPAddress();
    JLabel secondaryStatusLabel = new JLabel();
    JLabel pollIntervalLabel = new JLabel();
    JTextFieldValtarex pollIntervalField = new JTextFieldValtarex();
    JLabel spacerLabel = new JLabel();

    // ==========================================================================
    /**
     * Constructor
     * 
     * @param controller
     *            object with connection information
     */
    public JPanelNTPSettings(AmpController controller)
            throws ExceptionConstructorFailed
    {
        super(controller, resources.getString(unscramble("")),
                resources.getString(unscramble("")) + unscramble("")
                        + resources.getString(unscramble("")),
                resources.getString(unscramble("")),
                unscramble(""));
        ntpPanel.setVisible(false);

        try
        {
            this.jbInit();
            primaryServerField.setStyle(1);
            ((AbstractDocument) pollIntervalField.getDocument())
                    .setDocumentFilter(new JPanelNTPSettings$LimitedSizeFilter(this, 2));
        }
        catch(Exception e)
        {
            this.logError(unscramble("") + e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }

    // ==========================================================================
    /**
     * Layout the controls visually
     */
    // ==========================================================================
    void jbInit() throws Exception
    {
        this.setLayout(panelLayout);
        ntpPanel.setLayout(groupLayout);

        // ---- Set text for labels
        primaryServerLabel.setText(resources.getString(unscramble("")));
        pollIntervalLabel.setText(resources.getString(unscramble("")));
        enableCheckBox.setText(resources.getString(unscramble("")));

        // ---- Set names and columns for text fields

        primaryServerField.setColumns(12);
        primaryServerField.setName(resources
                .getString(unscramble("")));
        secondaryServerField.setColumns(12);
        secondaryServerField.setName(resources
                .getString(unscramble("")));
        pollIntervalField.setColumns(4);

        ntpPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 5, 5), 0, 0));
        ntpPanel.add(primaryServerLabel, new GridBagConstraints(0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 35, 5, 5), 0, 0));
        ntpPanel.add(primaryServerField, new GridBagConstraints(1, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
        ntpPanel.add(primaryStatusLabel, new GridBagConstraints(2, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
        ntpPanel.add(secondaryServerField, new GridBagConstraints(1, 2, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
        ntpPanel.add(secondaryStatusLabel, new GridBagConstraints(2, 2, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
        ntpPanel.add(pollIntervalLabel, new GridBagConstraints(0, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 35, 5, 5), 0, 0));
        ntpPanel
                .add(pollIntervalField, new GridBagConstraints(1, 3, 1, 1, 0.0,
                        0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 10, 5, 5), 0, 0));

        this.add(ntpPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(spacerLabel, new GridBagConstraints(1, 1, 1, 1, 0.1, 0.1,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    // ===========================================================================
    /**
     * onKillActive validates the input and stops polling when the page is left
     */
    // ===========================================================================
    public boolean onKillActive()
    {
        boolean validInput;
        this.logInfo(unscramble(""));

        if(panelStatus != 103)
        {
            return false;
        }

        try
        {
            validInput = this.validateInputFields();
        }
        catch(ExceptionInvalidArgument ex)
        {
            Message.show(this, ex.getMessage());
            return true;
        }
        catch(Exception ex)
        {
            ampController.showException(
                    null,
                    this.getTraceContext(),
                    "",
                    ex);
            return true;
        }

        if(!validInput)
        {
            return true;
        }

        try
        {
            // ---- stop polling
            Trace.logInfo(unscramble(""),
                    unscramble(""));
            pollThread.suspendThread();
        }
        catch(Exception ex)
        {
            ampController.showException(
                    null,
                    this.getTraceContext(),
                    "",
                    ex);
            return true;
        }

        return false;
    }

    // ==========================================================================
    /**
     * onSetActive is called when getting focus
     */
    // ==========================================================================
    public boolean onSetActive()
    {
        super.onSetActive();

        // ---- Resume updating status when getting focus
        if(panelStatus == 103)
        {
            Trace.logInfo(unscramble(""),
                    unscramble(""));
            pollThread.resumeThread();
            pollThread.interrupt();
        }

        return true;
    }

    // ==========================================================================
    /**
     * onDestroy stops the polling thread spawned by this class.
     */
    // ==========================================================================
    public void onDestroy()
    {
        this.logInfo(unscramble(""));

        if(panelStatus == 103)
        {
            Trace.logInfo(unscramble(""),
                    unscramble(""));
            pollThread.stopThread();
        }

        panelStatus = 104;
    }

    // ==========================================================================
    /**
     * initialize is where the SNMP data is read and placed in the UI. It also
     * spawns the thread that polls the status.
     */
    // ==========================================================================
    protected boolean initialize()
    {
        // ---- Remove the listeners while data is initialized
        this.removeEventListeners();
        ntpPanel.setVisible(ampController.getAppliance().isUserApplianceAdmin());

        InterfaceValueObject[] value;

        // ---- Get and set the part one variables
        try
        {
            Object[] oids = { unscramble(""),
                    unscramble("") };
            value = AvrSnmpHelper.getValues(ampController.getAsmpConnection(), oids);
            enableCheckBox.setSelected(value[0].getInteger().equals(
                    ENABLED_VALUE));
            pollIntervalField.setText(value[1].toString());
            logInfo(unscramble("") + value);
        }
        catch(ExceptionAsmpRequestFailed ex)
        {
            // log the error
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
            return false;
        }
        catch(Exception e)
        {
            // log the error
            this.logError(e.getMessage(), e);
            return false;
        }

        // ---- Get and set the part two variables
        try
        {
            Object[] oids = { unscramble("") };
            InterfaceValueObject[][] server = AvrSnmpHelper.getTableValues(ampController
                    .getAsmpConnection(), oids);

            primaryServerField.setText(this.displayIPAddress(server[0][0]
                    .toString()));
            secondaryServerField.setText(this.displayIPAddress(server[1][0]
                    .toString()));
            enablePanel(enableCheckBox.isSelected());

            // ---- Add the listeners after data is initialized
            this.addEventListeners();

            // ---- Spawn the thread to update values
            Trace.logInfo(unscramble(""), unscramble(""));
            pollThread = new JPanelNTPSettings$ThreadPollData(this);
            pollThread.start();
        }
        catch(ExceptionAsmpRequestFailed ex)
        {
            // log the error
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
            return false;
        }
        catch(Exception e)
        {
            // log the error
            this.logError(e.getMessage(), e);
            return false;
        }

        return true;
    }

    // ==========================================================================
    /**
     * Code for applying the modifications goes in this method.
     */
    // ==========================================================================
    protected boolean applyValues()
    {
        List oids = new ArrayList();
        List values = new ArrayList();

        try
        {
            // ---- get the input values
            if(!validateInputFields()) return false;

            try
            {
                if(enableCheckBox.isSelected())
                {
                    oids.add(unscramble(""));
                    values.add(ENABLED_VALUE);

                    oids.add(unscramble(""));
                    values.add(Integer.valueOf(pollIntervalField.getText().trim()));
                }
                else
                {
                    oids.add(unscramble(""));
                    values.add(DISABLED_VALUE);
                }

                // ---- Set the SNMP values
                AvrSnmpHelper.set(ampController.getAsmpConnection(), oids.toArray(), values
                        .toArray());

                // ---- Set the fields as the user selects
                if(!enableCheckBox.isSelected())
                {
                    Thread.currentThread().sleep(500);
                    updateStatus();
                    setIsModified(false);
                    return true;
                }
            }
            catch(ExceptionSnmpRequestFailed ex)
            {
                this.logError(ex.getMessage(), ex);
                errorCode = ex.getErrorCode();
                int nObjectIndex = ex.getErrorIndex();

                if(nObjectIndex != 2)
                {
                    Message.show(this, resources.getString(unscramble("")));
                    return false;
                }

                errorFieldLabel = pollIntervalLabel.getText();
                pollIntervalField.requestFocusInWindow();
                String errorMessage = getResourceString(resources,
                        unscramble(""), new String[] { errorFieldLabel })
                        + " " + ex.getMessage();
                Message.show(this, errorMessage);
                return false;
            }

            // ---- Primary NTP server IP address -----
            oids = Arrays.asList(new Object[] { unscramble("") });

            try
            {
                values = Arrays.asList(new Object[] { readIPAddress(primaryServerField) });
                AvrSnmpHelper.set(ampController.getAsmpConnection(), oids.toArray(), values
                        .toArray(), "");
            }
            catch(ExceptionSnmpRequestFailed ex)
            {
                this.logError(ex.getMessage(), ex);
                errorCode = ex.getErrorCode();
                errorFieldLabel = resources.getString(unscramble(""));
                primaryServerField.requestFocus();
                String errorMessage = getResourceString(resources,
                        unscramble(""), new String[] { errorFieldLabel })
                        + " " + ex.getMessage();
                Message.show(this, errorMessage);
                return false;
            }

            // ---- Secondary NTP server IP address -----
            oids = Arrays.asList(new Object[] { unscramble("") });

            try
            {
                values = Arrays.asList(new Object[] { readIPAddress(secondaryServerField) });
                AvrSnmpHelper.set(ampController.getAsmpConnection(), oids.toArray(), values
                        .toArray(), "");
            }
            catch(ExceptionSnmpRequestFailed ex)
            {
                this.logError(ex.getMessage(), ex);
                errorCode = ex.getErrorCode();
                errorFieldLabel = resources.getString(unscramble(""));
                secondaryServerField.requestFocus();
                String errorMessage = getResourceString(resources,
                        unscramble(""), new String[] { errorFieldLabel })
                        + " " + ex.getMessage();
                Message.show(this, errorMessage);
                return false;
            }

            // ---- Get and show the status
            Thread.currentThread().sleep(500);
            updateStatus();
            setIsModified(false);
            return true;
        }
        catch(ExceptionAsmpRequestFailed ex)
        {
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
            String errorMessage = resources.getString(unscramble(""))
                    + " " + ex.getMessage();
            Message.show(this, errorMessage);
            return false;
        }
        catch(ExceptionRequestFailed ex)
        {
            this.logError(ex.getMessage(), ex);
            Message.show(this, resources
                    .getString(unscramble("")));
            return false;
        }
        catch(ExceptionInvalidArgument ex)
        {
            this.logError(ex.getMessage(), ex);
            return false;
        }
        catch(Exception ex)
        {
            this.logError(ex.getMessage(), ex);
            Message.show(this, resources.getString(unscramble("")));
        }

        return false;
    }

    // ==========================================================================
    /**
     * Validate input fields
     * 
     * @return boolean true if valid
     */
    // ==========================================================================
    private boolean validateInputFields() throws ExceptionInvalidArgument
    {
        // ---- Make sure input data is valid
        if(!enableCheckBox.isSelected()) return true;

        validateInt(pollIntervalField, pollIntervalLabel, 0, 99);
        if(!primaryServerField.isDataValid()) return false;
        if(!secondaryServerField.isDataValid()) return false;

        if(readIPAddress(primaryServerField).equals(
                readIPAddress(secondaryServerField)))
        {
            secondaryServerField.requestFocusInWindow();
            Message.show(this, resources
                    .getString(unscramble("")));
            return false;
        }

        return true;
    }

    private String readIPAddress(JTextFieldValtarex ipTextField)
    {
        String ret = ipTextField.getText().trim();
        if(ret.length() > 0)
            return ret;
        else
            return unscramble("");
    }

    private String displayIPAddress(String ipAddr)
    {
        if(ipAddr.equals(unscramble("")))
            return "";
        else
            return ipAddr;
    }

    // =========================================================================
    /**
     * Register event listener to take action when one of the fields is changed
     * to change settings.
     */
    // =========================================================================
    private void addEventListeners()
    {
        // ---- add listener for text fields
        documentListener = new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e)
            {
            }

            public void insertUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }

            public void removeUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }
        };

        // ---- add listener for key pressed
        keyListener = new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                char c = e.getKeyChar();

                if(c == KeyEvent.VK_BACK_SPACE)
                {
                    setIsModified(true);
                    return;
                }
                else if(c < '0' || c > '9')
                {
                    e.consume();
                    return;
                }

                setIsModified(true);
            }
        };

        // ---- add listener for checkbox
        checkBoxListener = new ItemListener()
        {

            public void itemStateChanged(ItemEvent e)
            {
                enablePanel(e.getStateChange() == ItemEvent.SELECTED);
                setIsModified(true);
            }
        };

        primaryServerField.getDocument().addDocumentListener(documentListener);
        secondaryServerField.getDocument().addDocumentListener(
                documentListener);
        pollIntervalField.addKeyListener(keyListener);
        enableCheckBox.addItemListener(checkBoxListener);
    }

    // =========================================================================
    /**
     * Enables or disables the components that depend on the enableCheckBox.
     */
    // =========================================================================
    private void enablePanel(boolean enable)
    {
        primaryServerLabel.setEnabled(enable);
        primaryServerField.setEnabled(enable);
        secondaryServerField.setEnabled(enable);
        pollIntervalLabel.setEnabled(enable);
        pollIntervalField.setEnabled(enable);
        primaryStatusLabel.setEnabled(enable);
        secondaryStatusLabel.setEnabled(enable);
    }

    // =========================================================================
    /**
     * Remove event listeners
     */
    // =========================================================================
    private void removeEventListeners()
    {
        if(documentListener != null)
        {
            primaryServerField.getDocument().removeDocumentListener(
                    documentListener);
            secondaryServerField.getDocument().removeDocumentListener(
                    documentListener);
            documentListener = null;
        }

        if(keyListener != null)
        {
            pollIntervalField.removeKeyListener(keyListener);
            keyListener = null;
        }

        if(checkBoxListener == null) return;

        enableCheckBox.removeItemListener(checkBoxListener);
        checkBoxListener = null;
    }

    // =========================================================================
    /**
     * setErrorFieldFocus sets the focus to a UI widget based upon the
     * error-index into the array of oids.
     */
    // =========================================================================
    private void setErrorFieldFocus(Object oidList[], int nObjectIndex)
    {
        // ---- nObjectIndex is zero based
        if(nObjectIndex <= -1 || nObjectIndex >= oidList.length) return;

        if(oidList[nObjectIndex].equals(unscramble("")))
        {
            errorFieldLabel = pollIntervalLabel.getText();
            pollIntervalField.requestFocusInWindow();
        }
        else
        {
            errorFieldLabel = null;
            this.logError(unscramble("") + nObjectIndex);
        }

        errorFieldLabel = removeColon(errorFieldLabel);
    }

    // ==========================================================================
    /**
     * Updates the <TT>primaryStatusLabel</TT> & <TT>secondaryStatusLabel</TT>
     * text fields.
     */
    // ==========================================================================
    private void updateStatus()
    {
        try
        {
            Object[] oids = { unscramble(""), unscramble("") };
            InterfaceValueObject[][] values = AvrSnmpHelper.getTableValues(ampController
                    .getAsmpConnection(), oids);

            this.logInfo(unscramble("") + values[0][0] + ""
                    + values[0][1]);
            this.logInfo(unscramble("") + values[1][0] + ""
                    + values[1][1]);

            // ----- if no secondary server is set, show the default status
            // for it
            if(secondaryServerField.getText().equalsIgnoreCase("")) values[1][0]
                    .setValue(new NameValue("", DEFAULT_VALUE));

            setStatusField(primaryStatusLabel, values[0]);
            setStatusField(secondaryStatusLabel, values[1]);

            statusLoaded = true;
        }
        catch(ExceptionAsmpRequestFailed ex)
        {
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
        }
        catch(Exception ex)
        {
            if(!statusLoaded) return;
            statusLoaded = false;

            // ---- log the error, dialog box notification with ONLY the
            // exception
            Trace.logError(this.getTraceContext(), ex.getMessage(), ex);
            String errorMessage = resources.getString(unscramble(""))
                    + " " + ex.getMessage();
            ampController.showException(null, null, null,
                    new ExceptionRequestFailed(errorMessage, ex));
        }
    }

    private void setStatusField(final JLabel label,
            final InterfaceValueObject[] values) throws Exception
    {
        // ---- the current status
        final Integer status = values[0].getInteger();
        final String statusText = values[0].toString();

        final String pingResult = status.equals(STATUS_VALUE) ? unscramble("")
                + values[1].toString() : "";

        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                label.setText(statusText + pingResult);
            }
        });
    }

    // ---- lets the polling thread refresh the status
    static void refreshStatus(JPanelNTPSettings panel)
    {
        panel.updateStatus();
    }

    private static String unscramble(String arg)
    {
        char[] chars = arg.toCharArray();
        for(int i = 0, n = chars.length; i < n; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
