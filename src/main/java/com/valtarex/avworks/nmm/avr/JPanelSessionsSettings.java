/*
 * Shows and edits the session settings of an appliance over the controller's ASMP connection. The
 * settings are the inactivity timeout, the login timeout, four encryption-level check boxes held
 * together as one bit mask, and a sharing toggle with four sub-options. initialize removes the
 * listeners, reads eight values in one request, fills the controls, enables them only for
 * appliance administrators and only then adds the listeners back. applyValues validates the fields
 * and then writes them, including the four sub-options only when sharing is on. On an SNMP error
 * it maps the error index back to a control, which it focuses and names in the message.
 * onKillActive runs the same validation when the page is left.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.JComboBoxValtarex;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * JPanelSessionsSettings allows modification of the session settings of the
 * appliance: the inactivity timeout, the login timeout, the encryption levels
 * allowed for sessions and the session sharing mode.
 */
//==============================================================================
public class JPanelSessionsSettings extends JPanelAmpPanel
{
    // ---- Resource manager for language support
    static ResourceManager resources = ResourceManager.getManager("");

    // ---- SNMP truth values
    private static final Integer DISABLED_VALUE = new Integer(1);
    /**
     * Any value read other than 2 leaves its check box unchecked, because only ENABLED_VALUE is
     * compared with equals.
     */
    private static final Integer ENABLED_VALUE = new Integer(2);

    // ---- Number of encryption levels; each one is a bit of the MIB value
    private static final int ENCRYPTION_LEVELS = 4;

    // ---- Largest inactivity timeout in minutes
    private static final int MAX_TIMEOUT = 90;

    // ---- Event listeners (need declared so they can be removed first)
    private JPanelSessionsSettings$TimeoutKeyListener timeoutListener = null;
    /**
     * One listener instance serves the login timeout combo and all four share options, so
     * removeEventListeners has to remove it from all five.
     */
    private JPanelSessionsSettings$LoginTimeoutL modifiedListener = null;
    private JPanelSessionsSettings$EncryptionLevelItemListener encryptionListener = null;
    /**
     * Attached only to shareModeToggle.
     */
    private JPanelSessionsSettings$ShareModeL shareModeListener = null;

    // ---- Gui component variable declarations
    GridBagLayout panelLayout = new GridBagLayout();
    JPanel timeoutPanel = new JPanel(new GridBagLayout());
    JLabel timeoutLabel = new JLabel();
    JTextFieldValtarex timeoutField = new JTextFieldValtarex();
    JLabel timeoutUnitLabel = new JLabel();
    JLabel loginTimeoutLabel = new JLabel();
    JComboBoxValtarex loginTimeoutCombo = new JComboBoxValtarex();

    JPanel encryptionPanel = new JPanel(new GridBagLayout());
    /**
     * The slots are filled in the constructor before jbInit runs. Box i stands for bit 1 << i of
     * the encryption mask.
     */
    JCheckBox[] encryptionCheckBoxes = new JCheckBox[ENCRYPTION_LEVELS];

    JPanel sharePanel = new JPanel(new GridBagLayout());
    /**
     * Its four options are enabled by initialize only when the user is an administrator and this
     * box is checked.
     */
    JCheckBox shareModeToggle = new JCheckBox();
    JCheckBox firstShareOption = new JCheckBox();
    JCheckBox secondShareOption = new JCheckBox();
    JCheckBox thirdShareOption = new JCheckBox();
    JCheckBox fourthShareOption = new JCheckBox();

    JLabel spacerLabel = new JLabel();

    // ==========================================================================
    /**
     * Constructor
     * 
     * @param controller
     *            object with connection information
     */
    public JPanelSessionsSettings(AmpControllerAvr controller)
            throws ExceptionConstructorFailed
    {
        super(controller, resources.getString(""),
                resources.getString("") + ""
                        + resources.getString(""),
                resources.getString(""),
                "");
        // Stays hidden until initialize has read the values and shown it.
        getContentPane().setVisible(false);

        try
        {
            // Must run before jbInit, which sets the text of each box; an unfilled slot would
            // throw NullPointerException there.
            for(int i = 0; i < ENCRYPTION_LEVELS; i++)
                encryptionCheckBoxes[i] = new JCheckBox();

            // ---- Login timeout choices
            NameValue[] items = AvrSnmpHelper.getInstance().getMibEnumPairs("");
            // The choices come from the MIB enumeration, and initialize selects one of them by the
            // value it reads.
            for(int i = 0; i < items.length; i++)
                loginTimeoutCombo.addItem(items[i]);

            this.jbInit();
        }
        catch(Exception e)
        {
            this.logError("" + e.getMessage(), e);
            // Any failure, including one from jbInit, is logged and rethrown with only the
            // message, not the cause.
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

        // ---- Set text for labels and check boxes
        timeoutLabel.setText(resources.getString(""));
        timeoutUnitLabel.setText(resources.getString(""));
        loginTimeoutLabel.setText(resources.getString(""));
        timeoutField.setColumns(4);

        encryptionPanel.setBorder(BorderFactory.createTitledBorder(resources.getString("")));
        encryptionCheckBoxes[0].setText(resources.getString(""));
        encryptionCheckBoxes[1].setText(resources.getString(""));
        encryptionCheckBoxes[2].setText(resources.getString(""));
        encryptionCheckBoxes[3].setText(resources.getString(""));

        sharePanel.setBorder(BorderFactory.createTitledBorder(resources.getString("")));
        shareModeToggle.setText(resources.getString(""));
        firstShareOption.setText(resources.getString(""));
        secondShareOption.setText(resources.getString(""));
        thirdShareOption.setText(resources.getString(""));
        fourthShareOption.setText(resources.getString(""));

        // A gridwidth of 1 with RELATIVE position places components one after another on the same
        // row.
        GridBagConstraints labelConst = new GridBagConstraints(
                GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0);
        // A gridwidth of 0 (REMAINDER) ends the row, so the timeout row is label, field and unit,
        // and the next row is login label and combo. The layout copies each constraints object, so
        // reusing it is allowed.
        GridBagConstraints lastConst = new GridBagConstraints(
                GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0);
        // Column 0 with a left inset of 35 stacks each option on its own row, indented under the
        // toggle.
        GridBagConstraints optionConst = new GridBagConstraints(
                0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 35, 2, 5), 0, 0);

        // ---- Timeouts
        timeoutPanel.add(timeoutLabel, labelConst);
        timeoutPanel.add(timeoutField, labelConst);
        timeoutPanel.add(timeoutUnitLabel, lastConst);
        timeoutPanel.add(loginTimeoutLabel, labelConst);
        timeoutPanel.add(loginTimeoutCombo, lastConst);

        // ---- Encryption levels
        for(int i = 0; i < ENCRYPTION_LEVELS; i++)
            encryptionPanel.add(encryptionCheckBoxes[i], new GridBagConstraints(
                    0, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(2, 10, 2, 5), 0, 0));

        // ---- Sharing
        sharePanel.add(shareModeToggle, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
        sharePanel.add(firstShareOption, optionConst);
        sharePanel.add(secondShareOption, optionConst);
        sharePanel.add(thirdShareOption, optionConst);
        sharePanel.add(fourthShareOption, optionConst);

        this.add(timeoutPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(encryptionPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 5, 5), 0, 0));
        this.add(sharePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 5, 5), 0, 0));
        // The weighted spacer at column 1, row 3 takes up the extra space, so the three panels
        // stay packed at the top left.
        this.add(spacerLabel, new GridBagConstraints(1, 3, 1, 1, 0.1, 0.1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    // ==========================================================================
    /**
     * onKillActive validates the input when the page is left
     */
    // ==========================================================================
    public boolean onKillActive()
    {
        this.logInfo("");

        // Validation runs only when panelStatus is 103; in every other state the method returns
        // false without checking.
        if(panelStatus != 103)
            return false;

        try
        {
            validateInputFields();
            // Returns false when the fields are valid, and true after any error has been shown.
            return false;
        }
        catch(ExceptionInvalidArgument ex)
        {
            Message.show(this, ex.getMessage());
            return true;
        }
        catch(Exception ex)
        {
            // Unexpected errors are reported through the controller rather than in a plain
            // message.
            ampController.showException(null, this.getTraceContext(), "", ex);
            return true;
        }
    }

    // ==========================================================================
    /**
     * initialize is where the SNMP data is read and placed in the UI.
     */
    // ==========================================================================
    protected boolean initialize()
    {
        // ---- Remove the listeners while data is initialized
        this.removeEventListeners();

        // Read before the request so that editability can be set from it once the values are in.
        boolean admin = ampController.getAppliance().isUserApplianceAdmin();
        getContentPane().setVisible(true);

        try
        {
            // The order matters, because the result is read by index: 0 is the timeout, 1 the
            // login timeout, 2 the encryption mask, 3 the sharing toggle and 4 to 7 the four
            // options.
            Object[] oids = { "", "", "", "",
                    "", "", "", "" };
            InterfaceValueObject[] values = AvrSnmpHelper.getValues(
                    ampController.getAsmpConnection(), oids);

            timeoutField.setText(values[0].toString());
            loginTimeoutCombo.setSelectedItem(values[1].getValue());

            // Each bit selects one box. A mask of 5 (binary 0101) checks boxes 0 and 2 and clears
            // boxes 1 and 3.
            int levels = values[2].getInteger().intValue();
            for(int i = 0; i < ENCRYPTION_LEVELS; i++)
                encryptionCheckBoxes[i].setSelected((levels & (1 << i)) != 0);

            shareModeToggle.setSelected(ENABLED_VALUE.equals(values[3].getInteger()));
            firstShareOption.setSelected(ENABLED_VALUE.equals(values[4].getInteger()));
            secondShareOption.setSelected(ENABLED_VALUE.equals(values[5].getInteger()));
            thirdShareOption.setSelected(ENABLED_VALUE.equals(values[6].getInteger()));
            fourthShareOption.setSelected(ENABLED_VALUE.equals(values[7].getInteger()));

            // ---- Only appliance administrators may change the settings
            timeoutField.setEditable(admin);
            loginTimeoutCombo.setEnabled(admin);
            for(int i = 0; i < ENCRYPTION_LEVELS; i++)
                encryptionCheckBoxes[i].setEnabled(admin);
            shareModeToggle.setEnabled(admin);
            // The options are disabled when sharing is off, even for an administrator.
            enableShareOptions(admin && shareModeToggle.isSelected());

            // ---- Add the listeners after data is initialized
            this.addEventListeners();
        }
        catch(ExceptionAsmpRequestFailed ex)
        {
            // The error code is kept in the inherited field. The listeners are added back only on
            // success, so after a failure they stay removed.
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
            return false;
        }
        catch(Exception e)
        {
            this.logError(e.getMessage(), e);
            return false;
        }

        return true;
    }

    // ==========================================================================
    /**
     * Writes the modified settings to the appliance.
     */
    // ==========================================================================
    protected boolean applyValues()
    {
        // Built in step with values, so position i in oids matches position i in values and the
        // SNMP error index can be traced back.
        List oids = new ArrayList();
        List values = new ArrayList();

        try
        {
            validateInputFields();

            oids.add("");
            // Safe to parse here because validateInputFields has already checked the field. The
            // text is trimmed to match that check.
            values.add(Integer.valueOf(timeoutField.getText().trim()));

            oids.add("");
            values.add(loginTimeoutCombo.getSelectedItem());

            oids.add("");
            // The mask from the check boxes; validation has already ensured it is not 0.
            values.add(new Integer(getEncryptionLevels()));

            oids.add("");
            values.add(truthValue(shareModeToggle));

            // The options are written only when sharing is on, so the request holds either 4 or 8
            // pairs.
            if(shareModeToggle.isSelected())
            {
                oids.add("");
                values.add(truthValue(firstShareOption));
                oids.add("");
                values.add(truthValue(secondShareOption));
                oids.add("");
                values.add(truthValue(thirdShareOption));
                oids.add("");
                values.add(truthValue(fourthShareOption));
            }

            AvrSnmpHelper.set(ampController.getAsmpConnection(), oids.toArray(), values.toArray());
            // The modified flag is cleared only after the write succeeded.
            setIsModified(false);
            return true;
        }
        catch(ExceptionSnmpRequestFailed ex)
        {
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);

            // Cleared first so that a label from an earlier error cannot reach the message.
            errorFieldLabel = null;
            // The SNMP error index counts from 1. An index of 3 becomes 2, which focuses and names
            // the first encryption box, and an index of 0 becomes -1, which matches no field.
            setErrorFieldFocus(oids.toArray(), ex.getErrorIndex() - 1);

            String errorMessage;
            // When no field matched, a general message is shown instead of the field-specific one.
            if(errorFieldLabel != null)
                errorMessage = getResourceString(resources, "",
                        new String[] { errorFieldLabel });
            else
                errorMessage = resources.getString("");
            Message.show(this, errorMessage + " " + ex.getMessage());
            return false;
        }
        catch(ExceptionAsmpRequestFailed ex)
        {
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
            Message.show(this, resources.getString("") + " " + ex.getMessage());
            return false;
        }
        catch(ExceptionInvalidArgument ex)
        {
            this.logError(ex.getMessage(), ex);
            Message.show(this, ex.getMessage());
            return false;
        }
        catch(Exception ex)
        {
            this.logError(ex.getMessage(), ex);
            Message.show(this, resources.getString(""));
            return false;
        }
    }

    // ==========================================================================
    /**
     * Validate input fields
     */
    // ==========================================================================
    private void validateInputFields() throws ExceptionInvalidArgument
    {
        // The timeout is checked by validateInt against the bounds 0 and MAX_TIMEOUT, with
        // timeoutLabel passed along.
        validateInt(timeoutField, timeoutLabel, 0, MAX_TIMEOUT);

        // At least one encryption level must stay selected. Focus goes to the first box before the
        // exception is thrown.
        if(getEncryptionLevels() == 0)
        {
            encryptionCheckBoxes[0].requestFocusInWindow();
            throw new ExceptionInvalidArgument(resources.getString(""));
        }
    }

    // ---- the selected encryption levels, one bit for each level
    private int getEncryptionLevels()
    {
        // With boxes 1 and 3 checked, the result is 2 | 8 = 10.
        int levels = 0;
        for(int i = 0; i < ENCRYPTION_LEVELS; i++)
        {
            if(encryptionCheckBoxes[i].isSelected())
                levels |= 1 << i;
        }
        return levels;
    }

    private static Integer truthValue(JCheckBox checkBox)
    {
        // A checked box gives 2 and an unchecked box gives 1.
        return checkBox.isSelected() ? ENABLED_VALUE : DISABLED_VALUE;
    }

    private void enableShareOptions(boolean enable)
    {
        firstShareOption.setEnabled(enable);
        secondShareOption.setEnabled(enable);
        thirdShareOption.setEnabled(enable);
        fourthShareOption.setEnabled(enable);
    }

    // =========================================================================
    /**
     * Register event listeners to take action when one of the fields is changed
     */
    // =========================================================================
    private void addEventListeners()
    {
        // New listener objects are created on each call and kept in the fields, so
        // removeEventListeners removes exactly these instances.
        timeoutListener = new JPanelSessionsSettings$TimeoutKeyListener(this);
        modifiedListener = new JPanelSessionsSettings$LoginTimeoutL(this);
        encryptionListener = new JPanelSessionsSettings$EncryptionLevelItemListener(this);
        shareModeListener = new JPanelSessionsSettings$ShareModeL(this);

        timeoutField.addKeyListener(timeoutListener);
        loginTimeoutCombo.addItemListener(modifiedListener);
        for(int i = 0; i < ENCRYPTION_LEVELS; i++)
            encryptionCheckBoxes[i].addItemListener(encryptionListener);
        shareModeToggle.addItemListener(shareModeListener);
        firstShareOption.addItemListener(modifiedListener);
        secondShareOption.addItemListener(modifiedListener);
        thirdShareOption.addItemListener(modifiedListener);
        fourthShareOption.addItemListener(modifiedListener);
    }

    // =========================================================================
    /**
     * Remove event listeners
     */
    // =========================================================================
    private void removeEventListeners()
    {
        // Each group is checked for null first, so a call made before any add does nothing, and a
        // second call in a row is also harmless.
        if(timeoutListener != null)
        {
            timeoutField.removeKeyListener(timeoutListener);
            timeoutListener = null;
        }

        if(encryptionListener != null)
        {
            for(int i = 0; i < ENCRYPTION_LEVELS; i++)
                encryptionCheckBoxes[i].removeItemListener(encryptionListener);
            encryptionListener = null;
        }

        if(shareModeListener != null)
        {
            shareModeToggle.removeItemListener(shareModeListener);
            shareModeListener = null;
        }

        // The shared listener is removed last, from the combo and all four share options.
        if(modifiedListener == null)
            return;

        loginTimeoutCombo.removeItemListener(modifiedListener);
        firstShareOption.removeItemListener(modifiedListener);
        secondShareOption.removeItemListener(modifiedListener);
        thirdShareOption.removeItemListener(modifiedListener);
        fourthShareOption.removeItemListener(modifiedListener);
        modifiedListener = null;
    }

    // =========================================================================
    /**
     * setErrorFieldFocus sets the focus to a UI widget based upon the
     * error-index into the array of oids.
     */
    // =========================================================================
    private void setErrorFieldFocus(Object[] oidList, int nObjectIndex)
    {
        // ---- nObjectIndex is zero based
        if(nObjectIndex <= -1 || nObjectIndex >= oidList.length)
            return;

        // Cases 0 to 2 match the first three pairs written. The default covers indexes 3 to 7, the
        // toggle and its options, and points to the toggle.
        switch(nObjectIndex)
        {
            case 0:
                errorFieldLabel = timeoutLabel.getText();
                timeoutField.requestFocusInWindow();
                break;
            case 1:
                errorFieldLabel = loginTimeoutLabel.getText();
                loginTimeoutCombo.requestFocusInWindow();
                break;
            case 2:
                errorFieldLabel = encryptionCheckBoxes[0].getText();
                encryptionCheckBoxes[0].requestFocusInWindow();
                break;
            default:
                errorFieldLabel = shareModeToggle.getText();
                shareModeToggle.requestFocusInWindow();
                break;
        }

        // The label text passes through removeColon before it is put into the error message.
        errorFieldLabel = removeColon(errorFieldLabel);
    }

    public String getTraceContext()
    {
        return "";
    }

    // ---- true while at least one encryption level stays selected
    static boolean _access$000(JPanelSessionsSettings panel)
    {
        // Tells the caller whether the mask is non-zero; with every encryption box cleared the
        // mask is 0 and it returns false.
        return panel.getEncryptionLevels() != 0;
    }

}
