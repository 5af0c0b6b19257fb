package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.avworks.services.InterfaceInfo;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.dialogs.JOptionPaneFixedSize;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.DefaultTableCellRendererIconName;
import com.valtarex.lib.gui.renderers.TableCellRendererNoFocus;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * This is the page in the Wizard to enter in what switches and servers are hooked up on the RIPs.
 */
public class JPanelAddWizardEnterSwitchConfig extends JPanel implements InterfaceWizardPanel
{
    // Resource: Utility that allows retrieval of Strings, Icons and other resources
    static ResourceManager resources =
        ResourceManager.getManager(decode(""));

    // Features of the table to show
    protected static int tableFeatures = 1;

    // Column used for sorting the tables
    protected static int defaultSortColumn = 0;

    // Labels, text fields, etc.:
    JLabel instructionLabel = new JLabel();
    JLabel hintLabel = new JLabel();
    JLabel iconLabel = new JLabel();
    JButton addButton = new JButton();
    JButton modifyButton = new JButton();
    JButton deleteButton = new JButton();

    static Class resourceClass;
    GridBagLayout layout = new GridBagLayout();
    ImageIcon cascadeIcon =
        new ImageIcon(
            (resourceClass != null ? resourceClass : (resourceClass =
                loadClass(decode(""))))
                .getResource(decode("")));

    JScrollPane assignScrollPane = new JScrollPane();
    JScrollPane existingScrollPane = new JScrollPane();
    JTableValtarex assignTable = new JTableValtarex();
    JTableValtarex existingTable = new JTableValtarex();

    // Accessing the JDialogWizard properties
    private JDialogWizard wizard = null;
    private int pageId = -1;
    private String title = "";

    // The value read from the wizard dialog.
    private Object[] wizardValue = { decode("") };

    // Models (Vectors of data) for the table and combo boxes
    AbstractTableModelExistingSwitches existingSwitchesModel =
        new AbstractTableModelExistingSwitches();

    AbstractTableModelAssignSwitches assignSwitchesModel =
        new AbstractTableModelAssignSwitches();

    // A renderer for the combo box we use to assign the ports:
    JComboBoxCellRenderer switchComboRenderer = new JComboBoxCellRenderer();

    // The combo box we use to assign the ports:
    JComboBoxCellRenderer switchComboBox = new JComboBoxCellRenderer();

    // The RIP infos read from the wizard
    private AvrRipInfo[] ripInfos;

    /**
     * Constructor <P>
     * 
     * @param wiz a link to the wizard dialog which contains this page.
     * @param id an ID for this page.
     * @param pageTitle the title of this page.
     * 
     * @throws ExceptionConstructorFailed
     */
    public JPanelAddWizardEnterSwitchConfig(JDialogWizard wiz, int id, String pageTitle)
        throws ExceptionConstructorFailed
    {
        wizard = wiz;
        pageId = id;
        title = pageTitle;
        wizardValue =
            (Object[]) wizard.getValue(decode(""));
        assignTable.setModel(assignSwitchesModel);
        existingTable.setModel(existingSwitchesModel);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            Trace.logError(decode(""),
                decode(""));
            throw new ExceptionConstructorFailed();
        }

        onInit();
    }

    /**
     * Initializes this page.
     * 
     * @throws Exception
     */
    void jbInit() throws Exception
    {
        // set the text for the instruction label:
        String cascadeSwitchName = AVWorksBranding.getCascadeSwitchName(true);
        Object[] switchNameArgs = { cascadeSwitchName };
        String instructionLabelText =
            MessageFormat.format(
                resources.getString(decode("")),
                switchNameArgs);
        instructionLabel.setText(instructionLabelText);

        // initialize the label with the hint
        this.setLayout(layout);
        String hintSwitchName = AVWorksBranding.getCascadeSwitchName(false);
        Object[] hintArgs = { hintSwitchName };
        String hintLabelText =
            MessageFormat.format(
                resources.getString(decode("")),
                hintArgs);
        hintLabel.setText(hintLabelText);

        // initialize the icon label
        iconLabel.setIcon(cascadeIcon);
        String iconLabelText =
            MessageFormat.format(
                resources.getString(decode("")),
                switchNameArgs);

        iconLabel.setText(iconLabelText);

        // initialize bookkeeping buttons:
        addButton.setMargin(new Insets(0, 5, 0, 5));
        addButton.setText(resources.getString(decode("")));
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonAdd_actionPerformed(e);
            }
        });
        modifyButton.setMargin(new Insets(0, 5, 0, 5));
        modifyButton.setText(resources.getString(decode("")));
        modifyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonModify_actionPerformed(e);
            }
        });
        deleteButton.setMargin(new Insets(0, 5, 0, 5));
        deleteButton.setText(resources.getString(decode("")));
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonDelete_actionPerformed(e);
            }
        });

        // The scroll pane containing the RIP assignment list:
        assignScrollPane.getViewport()
            .setBackground(UIManager.getColor(decode("")));
        assignScrollPane.setPreferredSize(new Dimension(350, 40));

        // The scroll pane containing the existing switches list:
        existingScrollPane.getViewport()
            .setBackground(UIManager.getColor(decode("")));
        existingScrollPane.setPreferredSize(new Dimension(350, 40));

        // The RIP assignment list:
        assignTable.setBackground(UIManager.getColor(decode("")));

        // The existing switches list:
        existingTable.setBackground(UIManager.getColor(decode("")));

        // Lay out the page:

        this.add(instructionLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 11), 0, 0));

        this.add(assignScrollPane,
            new GridBagConstraints(0, 1, 3, 1, .5, .5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        this.add(hintLabel,
            new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(7, 0, 0, 11), 0, 0));

        this.add(existingScrollPane,
            new GridBagConstraints(0, 3, 2, 3, .5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 11), 0, 0));

        this.add(iconLabel, new GridBagConstraints(1, 0, 3, 1, .5, 0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0));

        this.add(addButton, new GridBagConstraints(2, 3, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        this.add(modifyButton, new GridBagConstraints(2, 4, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 0, 0, 0), 0, 0));

        this.add(deleteButton, new GridBagConstraints(2, 5, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 0, 0, 0), 0, 0));

        existingScrollPane.getViewport().add(existingTable, null);
        assignScrollPane.getViewport().add(assignTable, null);

        // Enable built-in table features
        assignTable.setAvctStdTableFeatures(tableFeatures);
        assignTable.enableAvctStdTableFeatures();
        existingTable.setAvctStdTableFeatures(tableFeatures);
        existingTable.enableAvctStdTableFeatures();
    }

    /**
     * The title of the page.
     * 
     * @return the title of the page.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * The ID of the page.
     */
    public int getID()
    {
        return pageId;
    }

    /**
     * This is where you override to do the page initialization functionality
     */
    public void onInit()
    {
        setupExistingSwitchesTable();
        setupAssignSwitchesTable();
    }

    /** Called if the panel is being set to active. */
    public void onSetActive()
    {
        // Run at the next UI event
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                updateAssignSwitchTable();
                initializeComponentStates();
            }
        });
    }

    /** Called if the Next or Finish button is pressed. */
    public int onNext()
    {
        String applianceName =
            AVWorksBranding.getApplianceName(true);
        Object[] args = { applianceName };
        String cascadeSwitchName;
        String dsrIQName;
        try
        {
            ApplianceInfo info =
                (ApplianceInfo) wizard.getValue(decode(""));
            AvrRipInfo[] ripInfos =
                (AvrRipInfo[]) wizard.getValue(decode(""));
            AvrServerInfo[] serverInfos =
                (AvrServerInfo[]) wizard.getValue(decode(""));
            Vector existingSwitches = existingSwitchesModel.getTableData();
            boolean hasSwitchWithNoRip = false;
            Vector switchesWithRip = new Vector();
            for (int i = 0; i < existingSwitches.size(); i++)
            {
                AvrSwitchInfo sw =
                    (AvrSwitchInfo) existingSwitches.elementAt(i);
                int ripCnt = sw.getAttachedRipIDs().length;
                if (ripCnt != 0)
                    switchesWithRip.addElement(sw);
                else
                    hasSwitchWithNoRip = true;
            }

            if (hasSwitchWithNoRip)
            {
                // set up the assert message
                cascadeSwitchName = AVWorksBranding.getCascadeSwitchName(true);
                dsrIQName = AVWorksBranding.getDsrIqName(false);

                Object[] cascadeNoRipMsgArgs =
                    { cascadeSwitchName, dsrIQName, cascadeSwitchName };
                Object[] cascadeNoRipTitleArgs = { cascadeSwitchName };
                String cascadeNoRipMsg =
                    MessageFormat.format(
                        resources.getString(decode("")),
                        cascadeNoRipMsgArgs);
                String cascadeNoRipTitle =
                    MessageFormat.format(
                        resources.getString(decode("")),
                        cascadeNoRipTitleArgs);
                int option =
                    JOptionPaneFixedSize.showConfirmDialog(
                        this.getParent(),
                        cascadeNoRipMsg,
                        cascadeNoRipTitle,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

                if (option != JOptionPane.OK_OPTION)
                    return 12;
            }

            // Only the switches with attached RIPs are passed on:
            AvrSwitchInfo[] switchInfos =
                new AvrSwitchInfo[switchesWithRip.size()];
            switchesWithRip.copyInto(switchInfos);
            boolean isAlternateDetected =
                AvrDatabaseHelper.isSwitchDetectedButNotAssigned(ripInfos,
                    switchInfos, false);

            if (isAlternateDetected)
            {
                cascadeSwitchName = AVWorksBranding.getCascadeSwitchName(true);
                dsrIQName = AVWorksBranding.getDsrIqName(true);
                Object[] cascadeDsrMsgArgs =
                    { cascadeSwitchName, dsrIQName, cascadeSwitchName, dsrIQName };

                Object[] cascadeDsrTitleArgs = { cascadeSwitchName };
                String cascadeDsrMsg =
                    MessageFormat.format(
                        resources.getString(decode("")),
                        cascadeDsrMsgArgs);

                String cascadeDsrTitle =
                    MessageFormat.format(
                        resources.getString(decode("")),
                        cascadeDsrTitleArgs);
                int option =
                    JOptionPaneFixedSize.showConfirmDialog(
                        this.getParent(),
                        cascadeDsrMsg,
                        cascadeDsrTitle,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

                if (option != JOptionPane.OK_OPTION)
                    return 12;
            }

            // Assign the switches to the appliance:
            disableComponents();
            AvrDatabaseHelper.resyncAppliance(info, switchInfos, ripInfos,
                serverInfos);

            // Save the result of this page:
            wizard.putValue(decode(""), MessageFormat
                .format(resources
                    .getString(decode("")), args));
            wizard.putValue(decode(""), new Boolean(
                false));
            wizard.putValue(decode(""),
                resources.getString(decode("")));
            wizard.putValue(decode(""),
                resources.getString(decode("")));
            wizard.putValue(decode(""),
                new Integer(4));

            return 13;
        }
        catch (Exception e)
        {
            Trace.logError(decode(""),
                decode(""));

            // Set the result of this page to a failed status
            wizard.putValue(decode(""), MessageFormat
                .format(resources.getString(decode("")),
                    args));
            wizard.putValue(decode(""), new Boolean(true));
            wizard.putValue(decode(""), resources
                .getString(decode("")));
            wizard.putValue(decode(""), resources
                .getString(decode("")));
            wizard.putValue(decode(""), new Integer(5));

            // return the ID of the result page:
            return 13;
        }
    }

    /** Called if the Back button is pressed. */
    public int onBack()
    {
        return wizard.getPreviousPageID();
    }

    /** Called if the user presses the Finish button. */
    public boolean onFinish()
    {
        return true;
    }

    /** Called if the cancel buttons are clicked. */
    public void onDestroy()
    {
    }

    /** Disable the components on this wizard page */
    private void disableComponents()
    {
        assignScrollPane.setEnabled(false);
        assignScrollPane.getVerticalScrollBar().setEnabled(false);
        assignTable.setEnabled(false);
        assignTable.getTableHeader().setEnabled(false);
        existingScrollPane.setEnabled(false);
        existingScrollPane.getVerticalScrollBar().setEnabled(false);
        existingTable.setEnabled(false);
        existingTable.getTableHeader().setEnabled(false);
        addButton.setEnabled(false);
        modifyButton.setEnabled(false);
        deleteButton.setEnabled(false);
        switchComboBox.setEnabled(false);
    }

    /** Set initial component states */
    private void initializeComponentStates()
    {
        assignScrollPane.setEnabled(true);
        assignScrollPane.getVerticalScrollBar().setEnabled(true);
        assignTable.setEnabled(true);
        assignTable.getTableHeader().setEnabled(true);
        existingScrollPane.setEnabled(true);
        existingScrollPane.getVerticalScrollBar().setEnabled(true);
        existingTable.setEnabled(true);
        existingTable.getTableHeader().setEnabled(true);
        enableDisableAddButton();
        modifyButton.setEnabled(false);
        deleteButton.setEnabled(false);
        switchComboBox.setEnabled(true);
        assignTable.sortTableData(defaultSortColumn);
        existingTable.sortTableData(defaultSortColumn);
    }

    /**
     * Set up the data and functions for the existing switches table <P>
     */
    private void setupExistingSwitchesTable()
    {
        existingTable.getTableHeader().setReorderingAllowed(false);
        existingTable.setShowGrid(false);
        existingTable.setIntercellSpacing(new Dimension(0, 0));
        existingTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent e)
            {
                int selectedKeyCount = existingTable.getSelectedRowCount();
                if (selectedKeyCount == 0)
                {
                    modifyButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                }
                else if (selectedKeyCount == 1)
                {
                    modifyButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                }
                else if (selectedKeyCount > 1)
                {
                    modifyButton.setEnabled(false);
                    deleteButton.setEnabled(true);
                }
            }
        });
    }

    private void setupAssignSwitchesTable()
    {
        assignTable.setRowSelectionAllowed(false);
        assignTable.getTableHeader().setReorderingAllowed(false);
        assignTable.setShowGrid(false);
        assignTable.setRowHeight(24);
        assignTable.setRowMargin(5);

        // Column 3: The icon:
        TableColumn column = assignTable.getColumnModel().getColumn(3);
        column.setMinWidth(25);
        column.setMaxWidth(25);
        column.setCellRenderer(new DefaultTableCellRendererIconName());

        // Column 2: The combo box:
        column = assignTable.getColumnModel().getColumn(2);
        column.setCellRenderer(switchComboRenderer);
        column.setCellEditor(new DefaultCellEditor(switchComboBox));

        // The other columns:
        TableCellRendererNoFocus ren = new TableCellRendererNoFocus();
        column = assignTable.getColumnModel().getColumn(1);
        column.setCellRenderer(ren);

        column = assignTable.getColumnModel().getColumn(0);
        column.setCellRenderer(ren);

        switchComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Ignore event if not select.
                if (e.getStateChange() != ItemEvent.SELECTED)
                    return;

                // Ignore event if no cell is being edited.
                int rowIndex = assignTable.getEditingRow();
                int columnIndex = assignTable.getEditingColumn();

                if (rowIndex == -1)
                    return;
                if (columnIndex == -1)
                    return;

                // Get the selected row.
                rowIndex = assignTable.getSelectedRow();

                // Get the current RIP entry:
                rowIndex = assignTable.mapIndex(rowIndex);
                AvrAssignSwitchInfo assignSwitchEntry =
                    assignSwitchesModel
                        .getAssignedSwitchEntry(rowIndex);

                try
                {
                    // Create the switch's table key from the appliance ID
                    // and the switch name.
                    ApplianceInfo applianceInfo =
                        (ApplianceInfo) wizard.getValue(decode(""));
                    String applianceID =
                        Integer.toString(applianceInfo.getID());
                    String newSwitch = (String) e.getItem();

                    if (newSwitch.equals(resources.getString(decode(""))))
                    {
                        // This state occurs when we selected None from combo
                        // and want to delete the port from the old switch.

                        // Get the switch where the rip is currently assigned:
                        String oldSwitch = assignSwitchEntry.getAssignedSwitch();

                        // Check if the switch formed by the applianceID+switchName:
                        int colonIdx = oldSwitch.indexOf(':');
                        if (colonIdx == -1)
                        {
                            // Have to form the switchTableKey.
                            oldSwitch = applianceID + "" + oldSwitch;
                        }

                        // Remove rip from the switch.
                        existingSwitchesModel.deleteRipFromSwitch(
                            assignSwitchEntry.getRipID(), oldSwitch);

                        return;
                    }

                    String switchTableKey = applianceID + "" + newSwitch;
                    AvrSwitchInfo newSwitchEntry =
                        existingSwitchesModel.getSwitch(switchTableKey);

                    // check if the configuration will exceed the number of
                    // available ports:

                    // Get the number of ports on the switch:
                    int switchPortsCount =
                        AvrDatabaseHelper.getSwitchUserCount(newSwitchEntry
                            .getSwitchType());
                    // Get the ripIDs associated with new switch:
                    int ripIDCount =
                        newSwitchEntry.getAttachedRipIDs().length;

                    if (ripIDCount >= switchPortsCount)
                    {
                        // Too many rips configured for the switch.
                        assignTable.getCellEditor().cancelCellEditing();
                        // set up the assert message
                        String dsrIQName =
                            AVWorksBranding.getDsrIqName(false);
                        String cascadeSwitchName =
                            AVWorksBranding.getCascadeSwitchName(true);
                        Object[] cascadeMaxActiveMsgArgs =
                            { dsrIQName, cascadeSwitchName };
                        String cascadeMaxActiveMsg =
                            MessageFormat
                                .format(
                                    resources
                                        .getString(decode("")),
                                    cascadeMaxActiveMsgArgs);

                        
                        Message.show(getParent(), cascadeMaxActiveMsg);
                        return;
                    }
                    else if (!assignSwitchEntry.getAssignedSwitch()
                        .equals(resources.getString(decode(""))))
                    {
                        // First delete the rip from the switch to which it is
                        // previously configured:
                        String switchName =
                            assignSwitchEntry.getAssignedSwitch();

                        // Check if the switch formed by the applianceID+switchName:
                        if (switchName.indexOf(':') == -1)
                        {
                            // Have to form the switchTableKey.
                            switchName = applianceID + "" + switchName;
                        }

                        existingSwitchesModel.deleteRipFromSwitch(
                            assignSwitchEntry.getRipID(), switchName);
                    }
                    
                    //assign rip to new switch.
                    existingSwitchesModel.addRipToSwitch(
                        assignSwitchEntry.getRipID(), switchTableKey);
                }
                catch (Exception ex)
                {
                    // Cancel the editing
                    assignTable.getCellEditor().cancelCellEditing();

                    Trace.logError(decode(""),
                        decode(""));
                    // set up the assert message
                    String dsrIQName =
                        AVWorksBranding.getDsrIqName(true);
                    String cascadeSwitchName =
                        AVWorksBranding.getCascadeSwitchName(true);
                    Object[] connectSwitchMsgArgs =
                        { dsrIQName, cascadeSwitchName };
                    String connectSwitchMsg =
                        MessageFormat
                            .format(
                                resources
                                    .getString(decode("")),
                                connectSwitchMsgArgs);

                    Message.show(getParent(), connectSwitchMsg);
                    return;
                }
            }

            /** Decodes an XOR-masked string constant of this listener. */
            private String decode(String s)
            {
                char[] cs = s.toCharArray();
                int length = cs.length;
                for (int i = 0; i < length; i++)
                {
                    int key;
                    switch (i % 5)
                    {
                        case 0:
                            key = 123;
                            break;
                        case 1:
                            key = 97;
                            break;
                        case 2:
                            key = 19;
                            break;
                        case 3:
                            key = 95;
                            break;
                        default:
                            key = 112;
                            break;
                    }
                    cs[i] = (char) (cs[i] ^ key);
                }
                return new String(cs);
            }
        });
    }

    /**
     * Looks for existing switches for our cascade switch appliance in the database
     * 
     * @param cascadeAppliance ApplianceInfo for the switch to find attached switches to
     */
    public Vector getSwitchesFromDB(ApplianceInfo cascadeAppliance)
        throws ExceptionNoValue, ExceptionRequestFailed
    {
        Vector switches = new Vector();
        try
        {
            // First, get all the appliances:
            ApplianceInfo[] applianceList =
                AppliancesDb.getAllAppliances(decode("")
                    + Integer.toString(0));

            for (int i = 0; i < applianceList.length; i++)
            {
                // If this appliance is a switch(cascade) connected to the passed in
                // appliance?
                int parentID =
                    ConnectionPath.parseSwitchNameForParentID(applianceList[i]
                        .getName());
                if (parentID == cascadeAppliance.getID())
                {
                    Vector ripNames = new Vector();
                    String[] attachedRipIDs = new String[0];
                    // Yes. Obtain the list of interfaces attached to this appliance:
                    try
                    {
                        // Get a list of all the interfaces connecting the cascade switch
                        // to the switch appliance
                        InterfaceInfo[] ifcLst =
                            InterfacesDb.getInterfaceInfoList(decode("")
                                + Integer.toString(cascadeAppliance.getID())
                                + ""
                                + decode("")
                                + decode("")
                                + Integer.toString(applianceList[i].getID())
                                + ""
                                + decode("")
                                + decode("")
                                + Integer.toString(AvrDatabaseHelper.INTERFACE_TYPE_SWITCH)
                                + "");

                        for (int j = 0; j < ifcLst.length; j++)
                        {
                            // Add this RIP as a property:
                            ripNames.add(ifcLst[j].getName());
                        }
                        attachedRipIDs =
                            new String[ripNames.size()];
                        ripNames.copyInto(attachedRipIDs);
                    }
                    catch (ExceptionNoValue e)
                    {
                        // If the database doesn't contain a list of interfaces, the
                        // junction will be empty
                        Trace
                            .logInfo(
                                decode(""),
                                decode(""));
                    }

                    // Add the appliance information to the switch information vector
                    switches.add(new AvrSwitchInfo(
                        applianceList[i].getName(), applianceList[i].getType(),
                        applianceList[i].getProductID(),
                        applianceList[i].getID(), attachedRipIDs));
                }
            }
        }
        // If the database doesn't contain a list of appliances
        catch (ExceptionNoValue e)
        {
        }
        catch (Exception e)
        {
            Trace
                .logError(decode(""),
                    decode(""));
            throw new ExceptionRequestFailed();
        }
        return switches;
    }

    /**
     * This function will parse the RipInfo array of objects and create an Array of
     * AvrAssignSwitchInfo objects in order to assign switches to the RIPs.
     * 
     * @param ripArray Array of RipInfo objects
     */
    public AvrAssignSwitchInfo[] getAssignedSwitches(AvrRipInfo[] ripArray)
    {
        Vector existingSwitchesData = existingSwitchesModel.getTableData();
        AvrSwitchInfo[] existingSwitches =
            new AvrSwitchInfo[existingSwitchesData.size()];
        existingSwitchesData.copyInto(existingSwitches);

        // set the assigned switches
        Vector assignedSwitches = new Vector();
        for (int j = 0; j < ripArray.length; j++)
        {
            // RIPs with the excluded status are skipped; the others get an entry
            // if a switch has been detected on them
            boolean isRipDetected =
                !ripArray[j].getRipStatus().equals(resources.getString(decode("")));

            if (isRipDetected)
            {
                isRipDetected =
                    ripArray[j].isSwitchDetected();
            }

            if (isRipDetected)
            {
                // Obtain the switch name associated with a RIP
                String switchName = resources.getString(decode(""));
                AvrSwitchInfo assignedSwitch =
                    AvrDatabaseHelper.getSwitchForRip(ripArray[j].getRipID(),
                        existingSwitches);
                if (assignedSwitch != null)
                {
                    // The assigned switch with which this RIPs is associated
                    switchName = assignedSwitch.getSwitchName();
                }
                // Create a assigned switch object that represents this relationship.
                assignedSwitches.add(new AvrAssignSwitchInfo(String
                    .valueOf(ripArray[j].getInputPort() + 1), ripArray[j]
                    .getRipID(), switchName, ripArray[j].isSwitchDetected()));
            }
        }
        AvrAssignSwitchInfo[] assignedSwitchesArray =
            new AvrAssignSwitchInfo[assignedSwitches.size()];
        assignedSwitches.copyInto(assignedSwitchesArray);
        return assignedSwitchesArray;
    }

    /**
     * Updates the switch to assign table
     */
    private void updateAssignSwitchTable()
    {
        // Get the list of rips(inputs connected to appliance) to be displayed
        // and eventually assigned to a switch
        ripInfos =
            (AvrRipInfo[]) wizard.getValue(decode(""));
        AvrAssignSwitchInfo[] assignedSwitches = getAssignedSwitches(ripInfos);

        assignSwitchesModel.setTableData(assignedSwitches);

        populateAssignSwitchCombo();
    }

    private void populateAssignSwitchCombo()
    {
        Vector existingSwitches = existingSwitchesModel.getTableData();
        String[] switches = new String[existingSwitches.size() + 1];
        for (int i = 0; i < existingSwitches.size(); i++)
        {
            // Add an item to the pulldown list:
            switches[i] =
                ConnectionPath
                    .parseSwitchName(((AvrSwitchInfo) existingSwitches
                        .elementAt(i)).getSwitchName());
        }
        switches[existingSwitches.size()] = resources.getString(decode(""));
        switchComboRenderer.addItems(switches);
        switchComboBox.addItems(switches);

        assignSwitchesModel.fireTableDataChanged();
    }

    private void enableDisableAddButton()
    {
        AvrAssignSwitchInfo[] assignedSwitches = getAssignedSwitches(ripInfos);
        if (assignedSwitches.length > 0)
        {
            addButton.setEnabled(true);
        }
        else
        {
            addButton.setEnabled(false);
        }
    }

    /**
     * 'Add' button function
     * 
     * @param e the ActionEvent
     */
    void jButtonAdd_actionPerformed(ActionEvent e)
    {
        try
        {
            // Get the existing switch names so that we have to do check for
            // duplicated names:
            Vector existingSwitches = existingSwitchesModel.getTableData();
            String[] switchNames = new String[existingSwitches.size()];
            for (int i = 0; i < existingSwitches.size(); i++)
            {
                AvrSwitchInfo existingSwitch =
                    (AvrSwitchInfo) existingSwitches.elementAt(i);
                switchNames[i] = existingSwitch.getSwitchName();
            }

            Frame parentFrame = (Frame) wizard.getParent();

            // The appliance ID is specified from the browser panel
            ApplianceInfo applianceInfo =
                (ApplianceInfo) wizard.getValue(decode(""));
            JDialogCascadeSwitch dlg =
                new JDialogCascadeSwitch(wizard, applianceInfo.getID(),
                    applianceInfo.getProductID(), null, switchNames);

            // Display the dialog box
            dlg.setLocationRelativeTo(this);
            dlg.show();

            // Get the user's response
            if (!dlg.wasOkPressed()) return;

            // Add the 'switch' object and reflect the change in the table
            AvrSwitchInfo switchInfo = dlg.getSwitchInfo();

            // Add the switch to the existing switches table:
            existingSwitchesModel.addSwitch(switchInfo);

            populateAssignSwitchCombo();
        }
        catch (Exception ex)
        {
            String cascadeSwitchName =
                AVWorksBranding.getCascadeSwitchName(true);
            Object[] cascadeInvalidMsgArgs = { cascadeSwitchName };
            String cascadeInvalidMsg =
                MessageFormat
                    .format(
                        resources.getString(decode("")),
                        cascadeInvalidMsgArgs);

            Message.show(this.getParent(), cascadeInvalidMsg);
        }
    }

    /**
     * 'Modify' button function <p>
     * 
     * @param e the ActionEvent.
     */
    void jButtonModify_actionPerformed(ActionEvent e)
    {
        try
        {
            // Get the existing switch names so that we have to do check for
            // duplicated names:
            Vector existingSwitches = existingSwitchesModel.getTableData();
            String[] switchNames = new String[existingSwitches.size()];
            AvrSwitchInfo selectedSwitch = null;
            int switchIndex = -1;
            for (int i = 0; i < existingSwitches.size(); i++)
            {
                AvrSwitchInfo existingSwitch =
                    (AvrSwitchInfo) existingSwitches.elementAt(i);
                switchNames[i] = existingSwitch.getSwitchName();
            }

            // get the selected switch line
            int[] selectedRows = new int[1];
            selectedRows[0] = existingTable.getSelectedRow();
            switchIndex = existingTable.mapIndex(selectedRows[0]);
            selectedSwitch = existingSwitchesModel.getSwitch(switchIndex);

            ApplianceInfo applianceInfo =
                (ApplianceInfo) wizard.getValue(decode(""));
            JDialogCascadeSwitch dlg =
                new JDialogCascadeSwitch(wizard, applianceInfo.getID(),
                    applianceInfo.getProductID(), selectedSwitch,
                    switchNames);

            dlg.setLocationRelativeTo(this);
            dlg.show();

            if (!dlg.wasOkPressed()) return;

            AvrSwitchInfo switchInfo = dlg.getSwitchInfo();
            existingSwitchesModel.setSwitch(switchIndex, switchInfo);

            // Since the user can modify the name or type of a switch
            // the assigned switches table needs to be updated
            updateAssignSwitchTable();
        }
        catch (Exception ex)
        {
            String cascadeSwitchName =
                AVWorksBranding.getCascadeSwitchName(true);
            Object[] cascadeInvalidMsgArgs = { cascadeSwitchName };
            String cascadeInvalidMsg =
                MessageFormat
                    .format(
                        resources.getString(decode("")),
                        cascadeInvalidMsgArgs);

            Message.show(this.getParent(), cascadeInvalidMsg);
        }
    }

    /**
     * 'Delete' button function <p>
     * 
     * @param e the ActionEvent.
     */
    void jButtonDelete_actionPerformed(ActionEvent e)
    {
        // Indices of the switches to be deleted
        int[] selectedRows = existingTable.getSelectedRows();
        if (selectedRows.length == 0)
        {
            Trace
                .logInfo(decode(""),
                    decode(""));
            return;
        }

        try
        {
            boolean isAssigned = false;
            int length = selectedRows.length;

            for (int index = 0; index < length; index++)
            {
                int tableKeyRowIdx =
                    existingTable.mapIndex(selectedRows[index]);
                AvrSwitchInfo selectedSwitch =
                    existingSwitchesModel
                        .getSwitch(tableKeyRowIdx);
                String[] ripIDs = selectedSwitch.getAttachedRipIDs();
                if (ripIDs.length > 0)
                {
                    isAssigned = true;
                    break;
                }
            }

            String cascadeSwitchName =
                AVWorksBranding.getCascadeSwitchName(false);
            Object[] cascadeDeleteMsgArgs = { cascadeSwitchName };
            String cascadeDeleteMsg =
                MessageFormat.format(
                    resources.getString(decode("")),
                    cascadeDeleteMsgArgs);

            if (isAssigned)
            {
                String dsrIQName =
                    AVWorksBranding.getDsrIqName(false);
                String serverName =
                    AVWorksBranding.getServerName(false);
                String cascadeSwitchNameAlt =
                    AVWorksBranding.getCascadeSwitchName(true);
                Object[] cascadeTitleArgs =
                    { cascadeSwitchName, dsrIQName, cascadeSwitchNameAlt,
                        serverName, cascadeSwitchNameAlt };
                cascadeDeleteMsg =
                    MessageFormat
                        .format(
                            resources
                                .getString(decode("")),
                            cascadeTitleArgs);
            }

            // Display the message box
            int option =
                JOptionPaneFixedSize.showConfirmDialog(this.getParent(),
                    cascadeDeleteMsg, resources
                        .getString(decode("")),
                    JOptionPane.YES_NO_OPTION);

            if (option != JOptionPane.OK_OPTION) return;

            for (int index = 0; index < length; index++)
                selectedRows[index] = existingTable.mapIndex(selectedRows[index]);
            existingSwitchesModel.deleteSwitch(selectedRows);
            updateAssignSwitchTable();
        }
        catch (Exception ex)
        {
            String cascadeSwitchName =
                AVWorksBranding.getCascadeSwitchName(false);
            Object[] cascadeDeleteSwitchArgs = { cascadeSwitchName };
            String cascadeDeleteSwitchMsg =
                MessageFormat.format(
                    resources.getString(decode("")),
                    cascadeDeleteSwitchArgs);

            Message.show(this.getParent(), cascadeDeleteSwitchMsg);
        }
    }

    /**
     * @see java.lang.Class#forName
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /** Decodes an XOR-masked string constant of this class. */
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 100;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs);
    }
}
