/*
 * Shows and edits the appliance's SNMP settings. initialize reads seven scalar values and two
 * address tables over the controller's ASMP connection into the fields and list models, and
 * applyValues validates them and writes them back. Listeners are detached while initialize fills
 * the fields, so only later edits, deletions and check box changes mark the panel modified. The
 * enable check box gates the other fields: when it is off, only the enable flag and the name are
 * validated and written. A failed write moves focus to the field or list row at fault and names it
 * in the message.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentListener;

/**
 * The GUI for the SNMP settings of the appliance: SNMP on/off, the system
 * name, contact and location, the community strings, the managers allowed to
 * query the appliance and the destinations of the traps it sends.
 */
public class JPanelSnmpSettings extends JPanelAmpPanel
{
    static ResourceManager resources = ResourceManager.getManager("");

    // ---- SNMP truth values
    private static final Integer DISABLED_VALUE = new Integer(1);
    /**
     * initialize shows the box as checked only when the read value equals ENABLED_VALUE, so any
     * other value reads as off. applyValues writes one of these two values back.
     */
    private static final Integer ENABLED_VALUE = new Integer(2);

    // ---- Rows of the managers and trap destinations tables
    private static final int MAX_ENTRIES = 4;

    // ---- true while this panel itself writes the appliance name
    private boolean updating = false;

    // ---- true when the last name typed differs from the one before
    private boolean nameChanged = false;

    /**
     * These listener fields are null while detached. removeEventListeners tests them for null, so
     * it is harmless before the first addEventListeners call.
     */
    private DocumentListener nameListener = null;
    private ItemListener enableListener = null;
    private DocumentListener fieldListener = null;

    // ---- list contents
    private DefaultListModel firstEntries = new DefaultListModel();
    private DefaultListModel secondEntries = new DefaultListModel();

    // ---- dialog for adding and changing addresses
    private JDialogNewIpAddress addressDialog = null;

    // ---- Gui component variable declarations
    GridBagLayout panelLayout = new GridBagLayout();
    JPanel fieldPanel = new JPanel(new GridBagLayout());
    JCheckBox enableCheckBox = new JCheckBox();
    JLabel nameLabel = new JLabel();
    JTextFieldValtarex nameField = new JTextFieldValtarex();
    JLabel contactLabel = new JLabel();
    JTextFieldValtarex contactField = new JTextFieldValtarex();
    JLabel locationLabel = new JLabel();
    JTextFieldValtarex locationField = new JTextFieldValtarex();
    JLabel readCommunityLabel = new JLabel();
    JTextFieldValtarex readCommunityField = new JTextFieldValtarex();
    JLabel writeCommunityLabel = new JLabel();
    JTextFieldValtarex writeCommunityField = new JTextFieldValtarex();
    JLabel trapCommunityLabel = new JLabel();
    JTextFieldValtarex trapCommunityField = new JTextFieldValtarex();

    JPanel firstPanel = new JPanel(new GridBagLayout());
    JScrollPane firstScrollPane = new JScrollPane();
    JList firstEntryList = new JList(firstEntries);
    JPanel firstButtonPanel = new JPanel(new GridBagLayout());
    JButton firstAddButton = new JButton();
    JButton firstModifyButton = new JButton();
    JButton firstDeleteButton = new JButton();

    JPanel secondPanel = new JPanel(new GridBagLayout());
    JScrollPane secondScrollPane = new JScrollPane();
    JList secondEntryList = new JList(secondEntries);
    JPanel secondButtonPanel = new JPanel(new GridBagLayout());
    JButton secondAddButton = new JButton();
    JButton secondModifyButton = new JButton();
    JButton secondDeleteButton = new JButton();

    /**
     * Construct the SNMP settings panel.
     * @param controller The session to which this panel applies.
     * @throws ExceptionConstructorFailed Thrown when initialization fails.
     */
    public JPanelSnmpSettings(AmpControllerAvr controller) throws ExceptionConstructorFailed
    {
        super(controller,
              resources.getString(""),
              resources.getString("") + ""
                  + resources.getString(""),
              resources.getString(""),
              "");

        // Stays hidden until initialize has read the values and calls setVisible(true).
        getContentPane().setVisible(false);
        try
        {
            jbInit();
            // Runs after jbInit, once both button panels hold their buttons.
            ButtonPanel.equalize(firstButtonPanel);
            ButtonPanel.equalize(secondButtonPanel);

            // ---- show the appliance name as it is changed elsewhere
            Appliance appliance = controller.getAppliance();
            appliance.addPropertyChangeListener(new JPanelSnmpSettings$1(this));
            appliance.addPropertyChangeListener(new JPanelSnmpSettings$2(this));
        }
        catch (Exception e)
        {
            // Any failure during setup is logged and rethrown as ExceptionConstructorFailed. Only
            // the message is carried over, not the cause.
            logError("" + e.getMessage(), e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }

    void jbInit() throws Exception
    {
        setLayout(panelLayout);

        enableCheckBox.setText(resources.getString(""));
        nameLabel.setText(resources.getString(""));
        contactLabel.setText(resources.getString(""));
        locationLabel.setText(resources.getString(""));
        readCommunityLabel.setText(resources.getString(""));
        writeCommunityLabel.setText(resources.getString(""));
        trapCommunityLabel.setText(resources.getString(""));

        nameField.setColumns(20);
        contactField.setColumns(20);
        locationField.setColumns(20);
        readCommunityField.setColumns(20);
        writeCommunityField.setColumns(20);
        trapCommunityField.setColumns(20);

        // The same constraint objects are reused for every label and field because GridBagLayout
        // copies the constraints on add. A gridwidth of 0 (REMAINDER) in fieldConst ends the row
        // after each field, so every label starts a new row.
        GridBagConstraints labelConst = new GridBagConstraints(
            GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0);
        GridBagConstraints fieldConst = new GridBagConstraints(
            GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0);

        fieldPanel.add(enableCheckBox, new GridBagConstraints(
            0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 10, 5, 5), 0, 0));
        fieldPanel.add(nameLabel, labelConst);
        fieldPanel.add(nameField, fieldConst);
        fieldPanel.add(contactLabel, labelConst);
        fieldPanel.add(contactField, fieldConst);
        fieldPanel.add(locationLabel, labelConst);
        fieldPanel.add(locationField, fieldConst);
        fieldPanel.add(readCommunityLabel, labelConst);
        fieldPanel.add(readCommunityField, fieldConst);
        fieldPanel.add(writeCommunityLabel, labelConst);
        fieldPanel.add(writeCommunityField, fieldConst);
        fieldPanel.add(trapCommunityLabel, labelConst);
        fieldPanel.add(trapCommunityField, fieldConst);

        layoutList(firstPanel, resources.getString(""), firstScrollPane, firstEntryList,
                   firstButtonPanel, firstAddButton, firstModifyButton, firstDeleteButton);
        layoutList(secondPanel, resources.getString(""), secondScrollPane, secondEntryList,
                   secondButtonPanel, secondAddButton, secondModifyButton, secondDeleteButton);

        // ---- the add and modify buttons of both lists
        firstAddButton.addActionListener(new JPanelSnmpSettings$8(this));
        // The delete buttons share one DeleteListener type, bound to each list and its model.
        firstModifyButton.addActionListener(new JPanelSnmpSettings$9(this));
        firstDeleteButton.addActionListener(new DeleteListener(firstEntryList, firstEntries));
        secondAddButton.addActionListener(new JPanelSnmpSettings$11(this));
        secondModifyButton.addActionListener(new JPanelSnmpSettings$12(this));
        secondDeleteButton.addActionListener(new DeleteListener(secondEntryList, secondEntries));

        add(fieldPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The two lists each get weighty 0.5, so extra height is split evenly between them. The
        // field panel, with weighty 0, keeps its preferred height.
        add(firstPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.5,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 5, 5), 0, 0));
        add(secondPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.5,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 5, 5), 0, 0));
    }

    // ---- lays out an address list with its buttons
    private void layoutList(JPanel panel, String title, JScrollPane scrollPane, JList list, JPanel buttonPanel,
                            JButton addButton, JButton modifyButton, JButton deleteButton)
    {
        panel.setBorder(BorderFactory.createTitledBorder(title));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The list shows MAX_ENTRIES rows, but the fixed 200 by 80 preferred size of the scroll
        // pane also limits the visible height.
        list.setVisibleRowCount(MAX_ENTRIES);
        scrollPane.setPreferredSize(new Dimension(200, 80));
        scrollPane.getViewport().add(list, null);

        addButton.setText(resources.getString(""));
        modifyButton.setText(resources.getString(""));
        deleteButton.setText(resources.getString(""));

        // The three buttons stack in column 0, rows 0 to 2. The button panel sits to the right of
        // the list, anchored north, so the buttons stay at the top.
        buttonPanel.add(addButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        buttonPanel.add(modifyButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
        buttonPanel.add(deleteButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

        panel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 5), 0, 0));
        panel.add(buttonPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
    }

    /**
     * onKillActive validates the input when the page is left
     */
    public boolean onKillActive()
    {
        logInfo("");

        // When panelStatus is anything other than 103, the page is left without validation.
        if (panelStatus != 103)
            return false;

        try
        {
            // Returns false when the input is valid. It returns true after showing the problem,
            // either an invalid argument or an unexpected exception.
            validateInputFields();
            return false;
        }
        catch (ExceptionInvalidArgument ex)
        {
            Message.show(this, ex.getMessage());
            return true;
        }
        catch (Exception ex)
        {
            ampController.showException(null, getTraceContext(), "", ex);
            return true;
        }
    }

    /**
     * Read the SNMP settings from the appliance.
     */
    protected boolean initialize()
    {
        boolean admin = ampController.getAppliance().isUserApplianceAdmin();
        getContentPane().setVisible(true);

        try
        {
            // Listeners come off before the fields are filled, so the setText calls below do not
            // mark the panel modified. addEventListeners puts them back only after every field is
            // set.
            removeEventListeners();

            Object[] oids = { "", "", "", "",
                              "", "", "" };
            // values is indexed in the order of oids: 0 is the enable flag, 1 the name, 2 contact,
            // 3 location, and 4 to 6 the read, write and trap communities.
            InterfaceValueObject[] values = AvrSnmpHelper.getValues(ampController.getAsmpConnection(), oids);

            enableCheckBox.setSelected(ENABLED_VALUE.equals(values[0].getInteger()));

            // ---- a name typed on another panel and not yet applied wins
            Object name = ampController.getAppliance().getAmpValue("");
            nameField.setText(name == null ? values[1].toString() : name.toString());
            contactField.setText(values[2].toString());
            locationField.setText(values[3].toString());
            readCommunityField.setText(values[4].toString());
            writeCommunityField.setText(values[5].toString());
            trapCommunityField.setText(values[6].toString());

            readEntries("", firstEntries);
            readEntries("", secondEntries);

            // ---- only appliance administrators may change the settings
            enableCheckBox.setEnabled(admin);
            nameField.setEditable(admin);
            enableFields(admin && enableCheckBox.isSelected());

            addEventListeners();
        }
        catch (ExceptionAsmpRequestFailed failed)
        {
            // A failed read keeps the error code, logs it and returns false. No message is shown
            // here.
            errorCode = failed.getErrorCode();
            logError(failed.getMessage(), failed);
            return false;
        }
        catch (Exception e)
        {
            logError(e.getMessage(), e);
            return false;
        }
        return true;
    }

    // ---- fills the model with the addresses of a table, leaving out empty rows
    private void readEntries(String column, DefaultListModel model) throws ExceptionAsmpRequestFailed
    {
        InterfaceValueObject[][] rows = AvrSnmpHelper.getTableValues(ampController.getAsmpConnection(),
                                                                     new Object[] { column });
        // The model is cleared first, so a repeated initialize replaces the entries rather than
        // adding to them. Blank or whitespace-only rows are skipped, so a table with rows "a", "",
        // "b" shows two entries.
        model.removeAllElements();
        for (int i = 0; i < rows.length; i++)
        {
            String address = rows[i][0].toString().trim();
            if (address.length() > 0 && !address.equals(""))
                model.addElement(address);
        }
    }

    /**
     * Write the SNMP settings to the appliance.
     */
    protected boolean applyValues()
    {
        List oids = new ArrayList();
        List values = new ArrayList();

        try
        {
            // Validation runs before any write, so invalid input reaches the appliance in no part.
            validateInputFields();

            // The order of oids matters: setErrorFieldFocus maps the failing index back to fields
            // by this same order (0 enable, 1 name, 2 contact and so on).
            oids.add("");
            values.add(enableCheckBox.isSelected() ? ENABLED_VALUE : DISABLED_VALUE);
            oids.add("");
            values.add(nameField.getText().trim());

            // With SNMP off, only the enable flag and the name are sent, and the address tables
            // are left untouched.
            if (enableCheckBox.isSelected())
            {
                oids.add("");
                values.add(contactField.getText().trim());
                oids.add("");
                values.add(locationField.getText().trim());
                oids.add("");
                values.add(readCommunityField.getText().trim());
                oids.add("");
                values.add(writeCommunityField.getText().trim());
                oids.add("");
                values.add(trapCommunityField.getText().trim());
            }

            AvrSnmpHelper.set(ampController.getAsmpConnection(), oids.toArray(), values.toArray());

            if (enableCheckBox.isSelected())
            {
                writeEntries("", firstEntries, firstEntryList);
                writeEntries("", secondEntries, secondEntryList);
            }

            // The modified flag is cleared only after the scalar set and both table writes
            // succeed.
            setIsModified(false);
            return true;
        }
        catch (ExceptionSnmpRequestFailed ex)
        {
            errorCode = ex.getErrorCode();
            logError(ex.getMessage(), ex);

            // Cleared first so that, if setErrorFieldFocus finds no field, the generic message is
            // shown instead of a stale label.
            errorFieldLabel = null;
            setErrorFieldFocus(oids.toArray(), ex.getErrorIndex() - 1);

            String errorMessage;
            if (errorFieldLabel != null)
                errorMessage = getResourceString(resources, "", new String[] { errorFieldLabel });
            else
                errorMessage = resources.getString("");
            Message.show(this, errorMessage + " " + ex.getMessage());
            return false;
        }
        catch (ExceptionAsmpRequestFailed ex)
        {
            errorCode = ex.getErrorCode();
            logError(ex.getMessage(), ex);
            Message.show(this, resources.getString("") + " " + ex.getMessage());
            return false;
        }
        catch (ExceptionInvalidArgument ex)
        {
            logError(ex.getMessage(), ex);
            Message.show(this, ex.getMessage());
            return false;
        }
        catch (Exception ex)
        {
            logError(ex.getMessage(), ex);
            Message.show(this, resources.getString(""));
            return false;
        }
    }

    // ---- writes the addresses of a list to the rows of a table, the unused rows emptied
    private void writeEntries(String column, DefaultListModel model, JList list) throws ExceptionAsmpRequestFailed
    {
        Object[] oids = { column };
        // Each row is set by its own request, with the 1-based row number as a string. With two
        // addresses, rows 1 and 2 get them and rows 3 and 4 get an empty string, which clears
        // deleted entries.
        for (int i = 0; i < MAX_ENTRIES; i++)
        {
            Object[] values = { i < model.size() ? model.elementAt(i) : "" };
            try
            {
                AvrSnmpHelper.set(ampController.getAsmpConnection(), oids, values, Integer.toString(i + 1));
            }
            catch (ExceptionSnmpRequestFailed ex)
            {
                // On failure, the entry being written is selected if one exists and the list gets
                // focus. The exception is then rethrown, so later rows are not written.
                if (i < model.size())
                    list.setSelectedIndex(i);
                list.requestFocus();
                throw ex;
            }
        }
    }

    /**
     * Validate the input fields before writing them.
     */
    private void validateInputFields() throws ExceptionInvalidArgument
    {
        // The name is always checked, with the limits 1 and 64, because applyValues always writes
        // it. The other fields are checked only when SNMP is on, matching what applyValues sends.
        validateString(nameField, nameLabel, 1, 64, true);
        if (!enableCheckBox.isSelected())
            return;

        // Contact and location take 0 as their lower limit, while the three community strings take
        // 1.
        validateString(contactField, contactLabel, 0, 64, true);
        validateString(locationField, locationLabel, 0, 64, true);
        validateString(readCommunityField, readCommunityLabel, 1, 64, true);
        validateString(writeCommunityField, writeCommunityLabel, 1, 64, true);
        validateString(trapCommunityField, trapCommunityLabel, 1, 64, true);
    }

    // ---- enables the fields that depend on the enable check box
    private void enableFields(boolean enable)
    {
        // Uses setEditable for the text fields, so their contents stay readable, and setEnabled
        // for the lists and buttons.
        contactField.setEditable(enable);
        locationField.setEditable(enable);
        readCommunityField.setEditable(enable);
        writeCommunityField.setEditable(enable);
        trapCommunityField.setEditable(enable);
        firstEntryList.setEnabled(enable);
        firstAddButton.setEnabled(enable);
        firstModifyButton.setEnabled(enable);
        firstDeleteButton.setEnabled(enable);
        secondEntryList.setEnabled(enable);
        secondAddButton.setEnabled(enable);
        secondModifyButton.setEnabled(enable);
        secondDeleteButton.setEnabled(enable);
    }

    private void addEventListeners()
    {
        // The name field gets its own listener, built with this panel. The other five text fields
        // share one ModifiedListener.
        nameListener = new JPanelSnmpSettings$SnmpPanelDocumentListener(this, "");
        nameField.getDocument().addDocumentListener(nameListener);

        fieldListener = new ModifiedListener();
        contactField.getDocument().addDocumentListener(fieldListener);
        locationField.getDocument().addDocumentListener(fieldListener);
        readCommunityField.getDocument().addDocumentListener(fieldListener);
        writeCommunityField.getDocument().addDocumentListener(fieldListener);
        trapCommunityField.getDocument().addDocumentListener(fieldListener);

        enableListener = new ModifiedListener();
        enableCheckBox.addItemListener(enableListener);
    }

    private void removeEventListeners()
    {
        logInfo("");

        if (nameListener != null)
        {
            nameField.getDocument().removeDocumentListener(nameListener);
            nameListener = null;
        }

        if (enableListener != null)
        {
            enableCheckBox.removeItemListener(enableListener);
            enableListener = null;
        }

        // fieldListener is attached to all five fields together, so a single null check covers
        // every removal below.
        if (fieldListener == null)
            return;

        contactField.getDocument().removeDocumentListener(fieldListener);
        locationField.getDocument().removeDocumentListener(fieldListener);
        readCommunityField.getDocument().removeDocumentListener(fieldListener);
        writeCommunityField.getDocument().removeDocumentListener(fieldListener);
        trapCommunityField.getDocument().removeDocumentListener(fieldListener);
        fieldListener = null;
    }

    /**
     * Select the field that belongs to the MIB name at the failing index and
     * remember its label as the error field name.
     */
    private void setErrorFieldFocus(Object[] oidList, int errorIndex)
    {
        // Out-of-range indexes are ignored, leaving errorFieldLabel as it was. With SNMP off, only
        // indexes 0 and 1 exist because only two oids were sent.
        if (errorIndex < 0 || errorIndex >= oidList.length)
            return;

        // These arrays follow the oids order in applyValues. Slot 0 is null because index 0 is the
        // check box, handled separately below.
        JLabel[] labels = { null, nameLabel, contactLabel, locationLabel,
                            readCommunityLabel, writeCommunityLabel, trapCommunityLabel };
        JTextFieldValtarex[] fields = { null, nameField, contactField, locationField,
                                        readCommunityField, writeCommunityField, trapCommunityField };
        if (errorIndex == 0)
        {
            errorFieldLabel = enableCheckBox.getText();
            enableCheckBox.requestFocus();
        }
        else
        {
            errorFieldLabel = labels[errorIndex].getText();
            fields[errorIndex].requestFocus();
        }

        // The label text comes with its trailing colon removed before it goes into the error
        // message.
        errorFieldLabel = removeColon(errorFieldLabel);
    }

    /**
     * Marks the panel modified when the name typed differs from the one before.
     */
    void setModified(boolean changed)
    {
        // Only a true argument has an effect. A false argument never clears the modified flag;
        // only a successful applyValues clears it.
        if (changed)
            setIsModified(true);
    }

    // ---- shows the dialog that adds an address to the model
    private void addEntry(String title, String helpId, DefaultListModel model)
    {
        try
        {
            JDialogNewIpAddress dialog = getAddressDialog(title, helpId);
            dialog.showAdd(model);
        }
        catch (Exception e)
        {
            logError(e.getMessage(), e);
            Message.show(this, resources.getString(""));
        }
    }

    // ---- shows the dialog that changes the address selected in the list
    private void modifyEntry(String title, String helpId, JList list, DefaultListModel model)
    {
        int index = list.getSelectedIndex();
        // With no selection, a message is shown and no dialog opens.
        if (index < 0)
        {
            Message.show(this, resources.getString(""));
            return;
        }

        try
        {
            JDialogNewIpAddress dialog = getAddressDialog(title, helpId);
            dialog.showModify(model, index);
        }
        catch (Exception e)
        {
            logError(e.getMessage(), e);
            Message.show(this, resources.getString(""));
        }
    }

    private JDialogNewIpAddress getAddressDialog(String title, String helpId) throws ExceptionConstructorFailed
    {
        // Built once and reused. The title and help id are reset on every call, so each list shows
        // its own.
        if (addressDialog == null)
            addressDialog = new JDialogNewIpAddress(this);
        addressDialog.setTitle(title);
        addressDialog.setHelpId(helpId);
        return addressDialog;
    }

    @Override
    public String getTraceContext()
    {
        return "";
    }

    // ---- accessors for the parts of this panel
    static int _access$000(JPanelSnmpSettings panel)
    {
        return panel.panelStatus;
    }

    static boolean _access$100(JPanelSnmpSettings panel)
    {
        return panel.updating;
    }

    /**
     * Sets the updating flag and returns the value just written.
     */
    static boolean _access$102(JPanelSnmpSettings panel, boolean value)
    {
        panel.updating = value;
        return value;
    }

    static int _access$200(JPanelSnmpSettings panel)
    {
        return panel.panelStatus;
    }

    static DefaultListModel _access$400(JPanelSnmpSettings panel)
    {
        return panel.firstEntries;
    }

    static String _access$500()
    {
        return resources.getString("");
    }

    static void _access$600(JPanelSnmpSettings panel, String title, String helpId, DefaultListModel model)
    {
        panel.addEntry(title, helpId, model);
    }

    static void _access$700(JPanelSnmpSettings panel, String title, String helpId, JList list, DefaultListModel model)
    {
        panel.modifyEntry(title, helpId, list, model);
    }

    static DefaultListModel _access$900(JPanelSnmpSettings panel)
    {
        return panel.secondEntries;
    }

    static String _access$1000()
    {
        return resources.getString("");
    }

    static int _access$1100(JPanelSnmpSettings panel)
    {
        return panel.panelStatus;
    }

    static AmpController _access$1200(JPanelSnmpSettings panel)
    {
        return panel.ampController;
    }

    /**
     * Sets nameChanged and returns the value just written.
     */
    static boolean _access$1302(JPanelSnmpSettings panel, boolean value)
    {
        panel.nameChanged = value;
        return value;
    }

    static boolean _access$1400(JPanelSnmpSettings panel)
    {
        return panel.nameChanged;
    }

    /**
     * Returns the panel that was passed in.
     */
    static JPanelSnmpSettings _access$1500(JPanelSnmpSettings panel)
    {
        return panel;
    }

    /**
     * Removes the address selected in its list.
     */
    class DeleteListener implements ActionListener
    {
        private final JList list;
        private final DefaultListModel model;

        DeleteListener(JList list, DefaultListModel model)
        {
            this.list = list;
            this.model = model;
        }

        public void actionPerformed(ActionEvent e)
        {
            int index = list.getSelectedIndex();
            // With no selection, a message is shown and nothing is removed.
            if (index < 0)
            {
                Message.show(JPanelSnmpSettings.this, resources.getString(""));
                return;
            }
            // The address is logged before it is removed. Removing it from the model updates the
            // list at once, and the appliance table changes only on the next applyValues.
            Trace.logInfo(getTraceContext(), "" + model.elementAt(index));
            model.removeElementAt(index);
            setIsModified(true);
        }
    }

    /**
     * Marks the panel modified as a field or the enable check box changes.
     */
    class ModifiedListener implements DocumentListener, ItemListener
    {
        public void insertUpdate(javax.swing.event.DocumentEvent e)
        {
            setIsModified(true);
        }

        public void removeUpdate(javax.swing.event.DocumentEvent e)
        {
            setIsModified(true);
        }

        /**
         * Attribute changes do not mark the panel modified, only insertions and removals of text.
         */
        public void changedUpdate(javax.swing.event.DocumentEvent e)
        {
        }

        public void itemStateChanged(ItemEvent e)
        {
            // Editability follows only the new check box state. This is enough because the box is
            // enabled only for administrators, and initialize changes the box only while this
            // listener is detached.
            enableFields(e.getStateChange() == ItemEvent.SELECTED);
            setIsModified(true);
        }
    }

}
