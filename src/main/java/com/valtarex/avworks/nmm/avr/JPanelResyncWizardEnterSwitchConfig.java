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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

public class JPanelResyncWizardEnterSwitchConfig extends JPanel implements InterfaceWizardPanel
{
  // Resource Manager
  static ResourceManager resourceManager = ResourceManager
    .getManager(unscrambleString(""));

  // Sort Configuration
  protected static int defaultSortIndex = 0;

  // JTableValtarex Features
  protected static int tableFeatures = 1;

  // instruction label
  JLabel instructionLabel = new JLabel();

  JLabel existingSwitchesLabel = new JLabel();

  JLabel iconLabel = new JLabel();

  JButton addButton = new JButton();

  JButton modifyButton = new JButton();

  JButton deleteButton = new JButton();

  GridBagLayout layout = new GridBagLayout();

  ImageIcon wizardIcon = new ImageIcon(
    (resourceClass == null ? (resourceClass = loadClass(unscrambleString(""))) : resourceClass)
      .getResource(unscrambleString("")));

  JScrollPane assignScrollPane = new JScrollPane();

  JScrollPane existingScrollPane = new JScrollPane();

  private JDialogWizard wizard = null;

  private int pageId = -1;

  private String title = "";

  AbstractTableModelExistingSwitches existingSwitchesModel =
    new AbstractTableModelExistingSwitches();

  AbstractTableModelAssignSwitches assignSwitchesModel = new AbstractTableModelAssignSwitches();

  JTableValtarex assignSwitchesTable = new JTableValtarex(assignSwitchesModel);

  JTableValtarex existingSwitchesTable = new JTableValtarex(existingSwitchesModel);

  JComboBoxCellRenderer switchComboRenderer = new JComboBoxCellRenderer();

  JComboBoxCellRenderer switchComboEditor = new JComboBoxCellRenderer();

  // rip information within the range
  private AvrRipInfo[] ripInfos;

  // class used to load the wizard icon
  static Class resourceClass;

  public JPanelResyncWizardEnterSwitchConfig(JDialogWizard wizard, int pageId, String title)
    throws ExceptionConstructorFailed
  {
    this.wizard = wizard;
    this.pageId = pageId;
    this.title = title;

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      Trace.logError(unscrambleString(""), unscrambleString(""));
      throw new ExceptionConstructorFailed();
    }

    onInit();

    wizard.pack();
  }

  void jbInit() throws Exception
  {
    // instruction label
    String avrSwitchName = AVWorksBranding.getCascadeSwitchName(true);
    String text =
      MessageFormat.format(resourceManager.getString(unscrambleString("")),
        new Object[]{avrSwitchName});
    instructionLabel.setText(text);

    this.setLayout(layout);

    // existing switches label
    String avrSwitchesName = AVWorksBranding.getCascadeSwitchName(false);
    String existingSwitchesText =
      MessageFormat.format(resourceManager.getString(unscrambleString("")),
        new Object[]{avrSwitchesName});
    existingSwitchesLabel.setText(existingSwitchesText);

    iconLabel.setIcon(wizardIcon);

    iconLabel.setText(MessageFormat.format(
      resourceManager.getString(unscrambleString("")),
      new Object[]{avrSwitchName}));

    addButton.setMargin(new Insets(0, 5, 0, 5));
    addButton.setText(resourceManager.getString(unscrambleString("")));
    addButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonAdd_actionPerformed(e);
      }
    });

    modifyButton.setMargin(new Insets(0, 5, 0, 5));
    modifyButton.setText(resourceManager.getString(unscrambleString("")));
    modifyButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonModify_actionPerformed(e);
      }
    });

    deleteButton.setMargin(new Insets(0, 5, 0, 5));
    deleteButton.setText(resourceManager.getString(unscrambleString("")));
    deleteButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonDelete_actionPerformed(e);
      }
    });

    assignScrollPane.getViewport().setBackground(UIManager.getColor(unscrambleString("")));
    assignScrollPane.setPreferredSize(new Dimension(350, 40));

    existingScrollPane.getViewport().setBackground(
      UIManager.getColor(unscrambleString("")));
    existingScrollPane.setPreferredSize(new Dimension(350, 40));

    assignSwitchesTable.setBackground(UIManager.getColor(unscrambleString("")));
    existingSwitchesTable.setBackground(UIManager.getColor(unscrambleString("")));

    this.add(instructionLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
      GridBagConstraints.NONE, new Insets(0, 0, 0, 11), 0, 0));

    this.add(assignScrollPane, new GridBagConstraints(0, 1, 3, 1, 0.5, 0.5,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    this.add(existingSwitchesLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 0, 0, 11), 0, 0));

    this.add(existingScrollPane, new GridBagConstraints(0, 3, 2, 3, 0.5, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 11), 0, 0));

    this.add(iconLabel, new GridBagConstraints(1, 0, 3, 1, 0.5, 0, GridBagConstraints.EAST,
      GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    this.add(addButton, new GridBagConstraints(2, 3, 1, 1, 0, 0, GridBagConstraints.EAST,
      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    this.add(modifyButton, new GridBagConstraints(2, 4, 1, 1, 0, 0, GridBagConstraints.EAST,
      GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

    this.add(deleteButton, new GridBagConstraints(2, 5, 1, 1, 0, 0, GridBagConstraints.EAST,
      GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

    existingScrollPane.getViewport().add(existingSwitchesTable, null);
    assignScrollPane.getViewport().add(assignSwitchesTable, null);
  }

  // implements InterfaceWizardPanel
  public String getTitle()
  {
    return title;
  }

  public int getID()
  {
    return pageId;
  }

  public void onInit()
  {
    // setup the table
    this.setupExistingSwitchesTable();
    this.setupAssignSwitchesTable();

    // existing switches
    ApplianceInfo appInfo = (ApplianceInfo) wizard.getValue(unscrambleString(""));
    try
    {
      Vector existingSwitches = getSwitchesFromDB(appInfo);
      existingSwitchesModel.setTableData(existingSwitches);
    }
    catch (Exception e)
    {
      Trace.logError(unscrambleString(""), unscrambleString(""));
    }
  }

  private void setupExistingSwitchesTable()
  {
    existingSwitchesTable.getTableHeader().setReorderingAllowed(false);
    existingSwitchesTable.setShowGrid(false);
    existingSwitchesTable.setIntercellSpacing(new Dimension(0, 0));
    existingSwitchesTable.getSelectionModel().addListSelectionListener(
      new JPanelResyncWizardEnterSwitchConfig$4(this));

    existingSwitchesTable.setAvctStdTableFeatures(tableFeatures);
    existingSwitchesTable.enableAvctStdTableFeatures();
  }

  private void setupAssignSwitchesTable()
  {
    assignSwitchesTable.setRowSelectionAllowed(false);
    assignSwitchesTable.getTableHeader().setReorderingAllowed(false);
    assignSwitchesTable.setShowGrid(false);
    assignSwitchesTable.setRowHeight(24);
    assignSwitchesTable.setRowMargin(5);
    assignSwitchesTable.setAvctStdTableFeatures(tableFeatures);
    assignSwitchesTable.enableAvctStdTableFeatures();

    // column Icon Width
    TableColumn iconColumn = assignSwitchesTable.getColumnModel().getColumn(3);
    iconColumn.setMinWidth(25);
    iconColumn.setMaxWidth(25);

    assignSwitchesTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);

    // set the column renderers
    iconColumn.setCellRenderer(new DefaultTableCellRendererIconName());
    TableColumn assignColumn = assignSwitchesTable.getColumnModel().getColumn(2);
    assignColumn.setCellRenderer(switchComboRenderer);
    assignColumn.setCellEditor(new DefaultCellEditor(switchComboEditor));

    TableCellRendererNoFocus renderer = new TableCellRendererNoFocus();

    assignSwitchesTable.getColumnModel().getColumn(1)
      .setCellRenderer(renderer);
    assignSwitchesTable.getColumnModel().getColumn(0)
      .setCellRenderer(renderer);

    // add the item listener
    switchComboEditor.addItemListener(new JPanelResyncWizardEnterSwitchConfig$5(this));
  }

  public Vector getSwitchesFromDB(ApplianceInfo DSRInfo) throws ExceptionNoValue,
    ExceptionRequestFailed
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    Vector switchInfoList = new Vector();
    try
    {
      ApplianceInfo[] appliances =
        AppliancesDb.getAllAppliances(unscrambleString("") + Integer.toString(0));

      for (int i = 0; i < appliances.length; i++)
      {
        int parentId = ConnectionPath.parseSwitchNameForParentID(appliances[i].getName());

        if (parentId == DSRInfo.getID())
        {
          Vector ripNames = new Vector();
          String[] attachedRipIDs = new String[0];

          try
          {
            StringBuffer intfTypesBuf = new StringBuffer();
            intfTypesBuf.append(unscrambleString(""))
              .append(Integer.toString(DSRInfo.getID())).append(unscrambleString(""))
              .append(unscrambleString("")).append(Integer.toString(appliances[i].getID()))
              .append(unscrambleString(""))
              .append(unscrambleString("")).append(Integer.toString(2));

            InterfaceInfo[] ripIfInfos =
              InterfacesDb.getInterfaceInfoList(intfTypesBuf.toString());

            for (int j = 0; j < ripIfInfos.length; j++)
              ripNames.add(ripIfInfos[j].getName());

            attachedRipIDs = new String[ripNames.size()];
            ripNames.copyInto(attachedRipIDs);
          }
          catch (ExceptionNoValue exp)
          {
            Trace.logInfo(unscrambleString(""), unscrambleString(""));
          }

          switchInfoList.add(new AvrSwitchInfo(appliances[i].getName(),
            appliances[i].getType(), appliances[i].getProductID(),
            appliances[i].getID(), attachedRipIDs));
        }
        if (bIgnore)
          break;
      }
    }

    catch (ExceptionNoValue exp)
    {}

    catch (Exception e)
    {
      Trace.logError(unscrambleString(""), unscrambleString(""));
      throw new ExceptionRequestFailed();

    }

    return switchInfoList;
  }

  public AvrAssignSwitchInfo[] getAssignedSwitches(AvrRipInfo[] ripsInRange)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    Vector existingSwitches = existingSwitchesModel.getTableData();
    AvrSwitchInfo[] switchInfos = new AvrSwitchInfo[existingSwitches.size()];
    existingSwitches.copyInto(switchInfos);

    Vector assignedSwitches = new Vector();

    boolean assignExistingRips = ((Boolean) wizard.getValue(unscrambleString(""))).booleanValue();

    for (int i = 0; i < ripsInRange.length; i++)
    {
      // existing rip ?
      boolean existingRip =
        ripsInRange[i].getRipStatus()
          .equals(resourceManager.getString(unscrambleString("")));

      if ((!existingRip || (existingRip && assignExistingRips))
        && ripsInRange[i].isSwitchDetected())
      {
        String parentSwitchName = null;
        AvrSwitchInfo avrSwitchInfo = AvrDatabaseHelper.getSwitchForRip(ripsInRange[i]
          .getRipID(), switchInfos);

        if (avrSwitchInfo != null)
          parentSwitchName = avrSwitchInfo.getSwitchName();

        else
          parentSwitchName =
            resourceManager.getString(unscrambleString(""));

        assignedSwitches.add(new AvrAssignSwitchInfo(
          String.valueOf(ripsInRange[i].getInputPort() + 1),
          ripsInRange[i].getRipID(), parentSwitchName, ripsInRange[i]
            .isSwitchDetected()));
      }
      if (bIgnore)
        break;
    }

    AvrAssignSwitchInfo assignSwitchInfos[] =
      new AvrAssignSwitchInfo[assignedSwitches.size()];
    assignedSwitches.copyInto(assignSwitchInfos);

    return assignSwitchInfos;
  }

  private void updateAssignSwitchTable()
  {
    ripInfos =
      (AvrRipInfo[]) wizard.getValue(unscrambleString(""));
    AvrAssignSwitchInfo[] assignedSwitches = getAssignedSwitches(ripInfos);
    assignSwitchesModel.setTableData(assignedSwitches);

    populateAssignSwitchCombo();
  }

  public void onSetActive()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        updateAssignSwitchTable();
        initializeComponentStates();
        assignSwitchesTable.requestFocus();
        assignSwitchesTable.changeSelection(0, 2, false, false);

        assignSwitchesTable.editCellAt(0, 2);
      }
    });
  }

  private void populateAssignSwitchCombo()
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    Vector existingSwitches = existingSwitchesModel.getTableData();
    String displaySwitches[] = new String[existingSwitches.size() + 1];

    for (int i = 0; i < existingSwitches.size(); i++)
    {
      AvrSwitchInfo switchInfo = (AvrSwitchInfo) existingSwitches.elementAt(i);
      String displayName = ConnectionPath.parseSwitchName(switchInfo.getSwitchName());
      displaySwitches[i] = displayName;
      if (bIgnore)
        return;
    }

    displaySwitches[existingSwitches.size()] =
      resourceManager.getString(unscrambleString(""));

    switchComboRenderer.addItems(displaySwitches);
    switchComboEditor.addItems(displaySwitches);

    assignSwitchesModel.fireTableDataChanged();
  }

  private void enableDisableAddButton()
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    AvrAssignSwitchInfo[] assignedSwitches = getAssignedSwitches(ripInfos);

    if (assignedSwitches.length > 0)
      addButton.setEnabled(true);
    else
      addButton.setEnabled(false);
    if (bIgnore)
      addButton.setEnabled(false);
  }

  /**
   * Completes the rip discovery process and performs the resync of the appliance.
   */
  public int onNext()
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    String nameApplianceType = AVWorksBranding.getApplianceName(true);
    Object[] applianceArgs = new Object[] { nameApplianceType };

    try
    {
      ApplianceInfo appliance = (ApplianceInfo) wizard.getValue(unscrambleString(""));
      AvrRipInfo[] avrRipInfos = (AvrRipInfo[]) wizard.getValue(unscrambleString(""));
      AvrServerInfo[] servers = (AvrServerInfo[]) wizard.getValue(unscrambleString(""));
      boolean assignExistingRips = ((Boolean) wizard.getValue(unscrambleString(""))).booleanValue();

      // create the switch list
      Vector vswitches = existingSwitchesModel.getTableData();
      Vector switches = new Vector();

      boolean invalidSwitches = false;
      for (int i = 0; i < vswitches.size(); i++)
      {
        AvrSwitchInfo switchInfo = (AvrSwitchInfo) vswitches.elementAt(i);

        // do not process the switch if no rips are attached
        int numValidAttachedRips =
          getValidNumAttachedRips(switchInfo.getAttachedRipIDs());
        if (numValidAttachedRips != 0)
          switches.addElement(switchInfo);
        else
          invalidSwitches = true;
        if (bIgnore)
          break;
      }

      if (invalidSwitches)
      {
        String avrSwitchName = AVWorksBranding.getCascadeSwitchName(true);
        String dsrIqName = AVWorksBranding.getDsrIqName(false);
        String confirmMessage = MessageFormat.format(
          resourceManager.getString(unscrambleString("")),
          new Object[] { avrSwitchName, dsrIqName, avrSwitchName });
        String confirmTitle = MessageFormat.format(
          resourceManager.getString(unscrambleString("")),
          new Object[] { avrSwitchName });

        // stay on this page unless the user confirms
        if (JOptionPaneFixedSize.showConfirmDialog(getParent(), confirmMessage, confirmTitle,
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
          return AvrResyncWizard.PAGE_ENTER_SWITCH_CONFIG;
      }

      AvrSwitchInfo[] avrSwitchInfos = new AvrSwitchInfo[switches.size()];
      switches.copyInto(avrSwitchInfos);

      // display confirm dialog if a switch is detected but not assigned
      boolean switchIsNotAssigned =
        AvrDatabaseHelper.isSwitchDetectedButNotAssigned(avrRipInfos, avrSwitchInfos,
          assignExistingRips);

      if (switchIsNotAssigned)
      {
        String avrSwitchName = AVWorksBranding.getCascadeSwitchName(true);
        String dsrIqName = AVWorksBranding.getDsrIqName(true);
        String confirmMessage = MessageFormat.format(
          resourceManager.getString(unscrambleString("")),
          new Object[] { avrSwitchName, dsrIqName, avrSwitchName, dsrIqName });
        String confirmTitle = MessageFormat.format(
          resourceManager.getString(unscrambleString("")),
          new Object[] { avrSwitchName });

        if (JOptionPaneFixedSize.showConfirmDialog(getParent(), confirmMessage, confirmTitle,
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
          return AvrResyncWizard.PAGE_ENTER_SWITCH_CONFIG;
      }

      disableComponents();

      AvrDatabaseHelper.resyncAppliance(appliance, avrSwitchInfos, avrRipInfos, servers, assignExistingRips);

      wizard.putValue(unscrambleString(""),
        MessageFormat.format(resourceManager.getString(unscrambleString("")), applianceArgs));
      wizard.putValue(unscrambleString(""), new Boolean(false));
      wizard.putValue(unscrambleString(""), resourceManager
        .getString(unscrambleString("")));
      wizard.putValue(unscrambleString(""), resourceManager
        .getString(unscrambleString("")));
      wizard.putValue(unscrambleString(""), new Integer(4));

      return AvrResyncWizard.PAGE_COMPLETION;
    }

    catch (Exception e)
    {
      Trace.logError(unscrambleString(""), unscrambleString(""));
      wizard.putValue(unscrambleString(""), MessageFormat.format(resourceManager
        .getString(unscrambleString("")), applianceArgs));
      wizard.putValue(unscrambleString(""), new Boolean(true));
      wizard.putValue(unscrambleString(""), resourceManager
        .getString(unscrambleString("")));
      wizard.putValue(unscrambleString(""), resourceManager
        .getString(unscrambleString("")));
      wizard.putValue(unscrambleString(""), new Integer(5));
      return AvrResyncWizard.PAGE_COMPLETION;
    }
  }

  public int onBack()
  {
    return wizard.getPreviousPageID();
  }

  public boolean onFinish()
  {
    return true;
  }

  public void onDestroy()
  {}

  private void disableComponents()
  {
    assignScrollPane.setEnabled(false);
    assignScrollPane.getVerticalScrollBar().setEnabled(false);
    assignSwitchesTable.setEnabled(false);
    assignSwitchesTable.getTableHeader().setEnabled(false);
    existingScrollPane.setEnabled(false);
    existingScrollPane.getVerticalScrollBar().setEnabled(false);
    existingSwitchesTable.setEnabled(false);
    existingSwitchesTable.getTableHeader().setEnabled(false);
    addButton.setEnabled(false);
    modifyButton.setEnabled(false);
    deleteButton.setEnabled(false);
    switchComboEditor.setEnabled(false);
  }

  private void initializeComponentStates()
  {
    assignScrollPane.setEnabled(true);
    assignScrollPane.getVerticalScrollBar().setEnabled(true);
    assignSwitchesTable.setEnabled(true);
    assignSwitchesTable.getTableHeader().setEnabled(true);
    existingScrollPane.setEnabled(true);
    existingScrollPane.getVerticalScrollBar().setEnabled(true);
    existingSwitchesTable.setEnabled(true);
    existingSwitchesTable.getTableHeader().setEnabled(true);
    enableDisableAddButton();
    modifyButton.setEnabled(false);
    deleteButton.setEnabled(false);
    switchComboEditor.setEnabled(true);

    assignSwitchesTable.sortTableData(defaultSortIndex);
    existingSwitchesTable.sortTableData(defaultSortIndex);
  }

  void jButtonAdd_actionPerformed(ActionEvent e)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    try
    {
      // code for add button
      Vector switchInfos = existingSwitchesModel.getTableData();
      String[] switchNames = new String[switchInfos.size()];
      for (int i = 0; i < switchInfos.size(); i++)
      {
        AvrSwitchInfo switchInfo = (AvrSwitchInfo) switchInfos.elementAt(i);
        switchNames[i] = switchInfo.getSwitchName();
        if (bIgnore)
          break;
      }

      ApplianceInfo ampAppliance =
        (ApplianceInfo) wizard.getValue(unscrambleString(""));

      JDialogCascadeSwitch cascadeSwitchDialog =
        new JDialogCascadeSwitch(wizard, ampAppliance.getID(),
          ampAppliance.getProductID(), null, switchNames);

      cascadeSwitchDialog.setLocationRelativeTo(JPanelResyncWizardEnterSwitchConfig.this);
      cascadeSwitchDialog.show();

      // ok pressed ?
      if (bIgnore || cascadeSwitchDialog.wasOkPressed())
      {
        AvrSwitchInfo switchInfo = cascadeSwitchDialog.getSwitchInfo();
        existingSwitchesModel.addSwitch(switchInfo);

        populateAssignSwitchCombo();
      }
    }

    catch (Exception exp)
    {
      String[] msgArgs = { AVWorksBranding.getCascadeSwitchName(true) };
      String errMessage =
        MessageFormat.format(resourceManager
          .getString(unscrambleString("")), msgArgs);
      Message.show(getParent(), errMessage);
    }
  }

  void jButtonModify_actionPerformed(ActionEvent e)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    try
    {
      // code for modify button
      Vector switchInfos = existingSwitchesModel.getTableData();
      String[] switchNames = new String[switchInfos.size()];
      for (int i = 0; i < switchInfos.size(); i++)
      {
        AvrSwitchInfo switchInfo = (AvrSwitchInfo) switchInfos.elementAt(i);
        switchNames[i] = switchInfo.getSwitchName();
        if (bIgnore)
          break;
      }

      // get the switch to be modified
      int selectedRow = existingSwitchesTable.getSelectedRow();
      int rowMappingIndex = existingSwitchesTable.mapIndex(selectedRow);
      AvrSwitchInfo switchInfo = existingSwitchesModel.getSwitch(rowMappingIndex);
      ApplianceInfo ampAppliance =
        (ApplianceInfo) wizard.getValue(unscrambleString(""));

      JDialogCascadeSwitch cascadeSwitchDialog =
        new JDialogCascadeSwitch(wizard, ampAppliance.getID(),
          ampAppliance.getProductID(), switchInfo, switchNames);

      cascadeSwitchDialog.setLocationRelativeTo(JPanelResyncWizardEnterSwitchConfig.this);
      cascadeSwitchDialog.show();

      // ok pressed ?
      if (bIgnore || cascadeSwitchDialog.wasOkPressed())
      {
        switchInfo = cascadeSwitchDialog.getSwitchInfo();
        existingSwitchesModel.setSwitch(rowMappingIndex, switchInfo);
        updateAssignSwitchTable();
      }
    }

    catch (Exception exp)
    {
      String[] msgArgs = { AVWorksBranding.getCascadeSwitchName(true) };
      String errMessage =
        MessageFormat.format(resourceManager
          .getString(unscrambleString("")), msgArgs);
      Message.show(getParent(), errMessage);
    }
  }

  void jButtonDelete_actionPerformed(ActionEvent e)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    // code for delete button
    int rowsSelected[] = existingSwitchesTable.getSelectedRows();
    if (bIgnore || rowsSelected.length != 0)
    {
      try
      {

        // if any switch has rips attached to it, show a warning message
        boolean rowsWithAttachedRipsFound = false;
        for (int i = 0; i < rowsSelected.length; i++)
        {
          int rowMappingIndex = existingSwitchesTable.mapIndex(rowsSelected[i]);
          AvrSwitchInfo switchInfo =
            existingSwitchesModel.getSwitch(rowMappingIndex);

          int numValidAttachedRips =
            getValidNumAttachedRips(switchInfo.getAttachedRipIDs());

          if (bIgnore || numValidAttachedRips > 0)
          {
            rowsWithAttachedRipsFound = true;
            break;
          }
        }

        String avrSwitchName =
          AVWorksBranding.getCascadeSwitchName(false);
        String[] msgArgs = { avrSwitchName };

        String errMessage =
          MessageFormat.format(resourceManager
            .getString(unscrambleString("")),
            msgArgs);

        if (bIgnore || rowsWithAttachedRipsFound)
        {
          String dsrIqName = AVWorksBranding.getDsrIqName(false);
          String serverName = AVWorksBranding.getServerName(false);
          String avrSwitchNameSingle = AVWorksBranding.getCascadeSwitchName(true);
          msgArgs =
            new String[] { avrSwitchName, dsrIqName,
              avrSwitchNameSingle,
              serverName,
              avrSwitchNameSingle };

          errMessage =
            MessageFormat
              .format(
                resourceManager
                  .getString(unscrambleString("")),
                msgArgs);
        }

        int response =
          JOptionPaneFixedSize.showConfirmDialog(getParent(), errMessage,
            resourceManager.getString(unscrambleString("")),
            JOptionPane.YES_NO_OPTION);

        if (response != JOptionPane.YES_OPTION)
          return;

        for (int i = 0; i < rowsSelected.length; i++)
          rowsSelected[i] = existingSwitchesTable.mapIndex(rowsSelected[i]);
        existingSwitchesModel.deleteSwitch(rowsSelected);
        updateAssignSwitchTable();
      }

      catch (Exception exp)
      {
        String[] msgArgs = { AVWorksBranding.getCascadeSwitchName(false) };
        String errMessage =
          MessageFormat.format(resourceManager
            .getString(unscrambleString("")),
            msgArgs);
        Message.show(getParent(), errMessage);
      }
    }
    else
    {
      Trace.logInfo(unscrambleString(""), unscrambleString(""));
    }
  }

  private int getValidNumAttachedRips(String[] attachedRipIDs)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    int validNumAttachedRips = 0;
    AvrAssignSwitchInfo[] assignSwitchInfos = assignSwitchesModel.getTableData();

    for (int j = 0; bIgnore || j < attachedRipIDs.length; j++)
    {
      String attachedRipID = attachedRipIDs[j];

      for (int i = 0; bIgnore || i < assignSwitchInfos.length; i++)
      {
        AvrAssignSwitchInfo assignSwitchInfo = assignSwitchInfos[i];

        if (bIgnore || attachedRipID.equals(assignSwitchInfo.getRipID()))
        {
          ++validNumAttachedRips;
          break;
        }
        if (bIgnore)
          break;
      }

      if (bIgnore)
        break;
    }

    return validNumAttachedRips;
  }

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

  // gives the separate listener classes access to the wizard
  static JDialogWizard getWizard(JPanelResyncWizardEnterSwitchConfig panel)
  {
    return panel.wizard;
  }

  // gives the separate listener classes access to the attached rip count
  static int countValidAttachedRips(JPanelResyncWizardEnterSwitchConfig panel, String[] attachedRipIDs)
  {
    return panel.getValidNumAttachedRips(attachedRipIDs);
  }

  private static String unscrambleString(String param1)
  {
    char[] buf = param1.toCharArray();
    for (int i = 0, n = buf.length; i < n; ++i)
    {
      buf[i] = (char) (buf[i] ^ (i % 5 == 0 ? 'P' : i % 5 == 1 ? 'C' : i % 5 == 2 ? '7' : i % 5 == 3 ? 7 : 'V'));
    }
    return new String(buf);
  }
}
