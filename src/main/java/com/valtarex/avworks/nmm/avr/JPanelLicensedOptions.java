package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.MibEnum;
import com.valtarex.avworks.nmm.common.MibEnumObject;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

public class JPanelLicensedOptions extends JPanelAmpPanel {
    private InterfaceValueObject[][] licensedOptions = null;
    private int nameColumn = 0;
    private int valueColumn = 1;
    private int statusColumn = 2;
    private MibEnumObject[] enumObjects = null;


    // ----------------------------------------------------------------------


    private JPanelLicensedOptions$LicensedOptionsTableModel tableModel = null;

    GridBagLayout panelLayout = new GridBagLayout();

    static ResourceManager resourceManager =
        ResourceManager.getManager(decodeString(""));
    GridBagLayout tablePanelLayout = new GridBagLayout();
    JPanel tablePanel = new JPanel();
    JLabel infoLabel = new JLabel();
    JTableValtarex table = new JTableValtarex();
    JScrollPane tableScrollPane = new JScrollPane();
    JPanel buttonPanel = new JPanel();
    JButton addButton = new JButton();
    GridBagLayout buttonPanelLayout = new GridBagLayout();
    JButton deleteButton = new JButton();

    // ----------------------------------------------------------------------

    public JPanelLicensedOptions() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public JPanelLicensedOptions(AmpControllerAvr ampController)
    throws ExceptionConstructorFailed {
        super(ampController, resourceManager.getString(decodeString("")),
                resourceManager.getString(decodeString("")),
                resourceManager.getString(decodeString("")),decodeString(""));

        // initialize this gui:
        try {
            jbInit();
            /* register listeners */
            addButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addActionPerformed();
                }
            });
            deleteButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    deleteActionPerformed();
                }
            });
            tableModel = new JPanelLicensedOptions$LicensedOptionsTableModel(this);
            table.setModel(tableModel);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            table.setColumnSelectionAllowed(false);
            table.getTableHeader().setReorderingAllowed(false);
            table.setShowGrid(false);
            table.setIntercellSpacing(new Dimension(0, 0));
            table.setShowVerticalLines(false);
            table.getSelectionModel().addListSelectionListener(new JPanelLicensedOptions$LicensedOptionsTableSelectionListener(this));
        }
        catch(Exception e) {
            Trace.logError(decodeString(""),decodeString("")+e.getMessage(),e);
            throw new ExceptionConstructorFailed(e.getMessage());
        }
    }


    // ----------------------------------------------------------------------


    void jbInit() throws Exception {
        this.setLayout(panelLayout);
        tablePanel.setLayout(tablePanelLayout);
        tableScrollPane.getViewport().setBackground(Color.white);
        addButton.setText(resourceManager.getString(decodeString("")));
        buttonPanel.setLayout(buttonPanelLayout);
        deleteButton.setText(resourceManager.getString(decodeString("")));
        this.setMinimumSize(new Dimension(257, 186));
        this.setPreferredSize(new Dimension(356, 186));
        this.add(tablePanel,     new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 57));
        tablePanel.add(infoLabel,                new GridBagConstraints(-1, 2, 0, 1, 0.1, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        tablePanel.add(tableScrollPane,         new GridBagConstraints(0, -1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 15, 15, 15), 0, 0));
        this.getContentPane().add(buttonPanel,      new GridBagConstraints(1, 0, 1, 1, 0.1, 1.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 5, 5, 5), 0, 0));
        tableScrollPane.getViewport().setBackground(UIManager.getColor(decodeString("")));
        tableScrollPane.getViewport().add(table, null);
        buttonPanel.add(addButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        buttonPanel.add(deleteButton,   new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    }


    // ----------------------------------------------------------------------


    public boolean onKillActive() {
        Trace.logInfo(decodeString(""), decodeString(""));
        return false;
    }


    // ----------------------------------------------------------------------


    public boolean onSetActive() {
        super.onSetActive();
        return true;
    }


    // ----------------------------------------------------------------------


    protected boolean initialize() {
        ButtonPanel.equalize(buttonPanel);
        deleteButton.setEnabled(false);
        try {
           getAndSetLicensedOptions();
            return true;
        }
        catch(ExceptionSnmpRequestFailed esrf) {
            PANEL_ERROR_CODE = esrf.getErrorCode();
            Trace.logError(decodeString(""), esrf.getMessage(),esrf);
            return false;
        }
        catch(ExceptionAsmpRequestFailed earf) {
            PANEL_ERROR_CODE = earf.getErrorCode();
            Trace.logError(decodeString(""), earf.getMessage(),earf);
            return false;
        }
        catch(Exception e) {
            Trace.logError(decodeString(""), e.getMessage(), e);
            return false;
        }
    }


    // ----------------------------------------------------------------------


    private void getAndSetLicensedOptions() throws ExceptionAsmpRequestFailed,
            ExceptionSnmpRequestFailed,
            Exception {
    	Object[] oids;
        try {
            Trace.logInfo(decodeString(""), decodeString(""));
            enumObjects = MibEnum.getEnumObjectsForOID(decodeString(""));
            // read from appliance:
            oids = new Object[] {
                             decodeString(""),
                             decodeString(""),
                             decodeString(""),
            };
            licensedOptions = null;
            licensedOptions = AvrSnmpHelper.getTableValues(ampController.getAsmpConnection(), oids);
            int rowCount = licensedOptions.length;
            Trace.logInfo(decodeString(""),decodeString("")+rowCount);

            ampController.getAppliance().setValue(decodeString(""), new Boolean(false));
            for(int i=0; i<rowCount; i++) {
                Integer statusValue = (Integer)licensedOptions[i][statusColumn].getValue();
                int featureLicenseStatus = statusValue.intValue();
                if (featureLicenseStatus==1) {
                    int feature = ((Integer)licensedOptions[i][valueColumn].getValue()).intValue();
                    // value 2 sets the appliance flag, value 3 clears it and drops the table data
                    if (feature==2) {
                        ampController.getAppliance().setValue(
                                decodeString(""),
                                new Boolean(true));
                    }
                    if (feature==3) {
                        ampController.getAppliance().setValue(
                                decodeString(""),
                                new Boolean(false));
                        licensedOptions = null;
                    }
                }
            }

            tableModel.fireTableDataChanged();
            Trace.logInfo(decodeString(""), decodeString(""));
        }
        catch(ExceptionSnmpRequestFailed esrf) {
            Trace.logError(decodeString(""), esrf.getMessage(),esrf);
            throw esrf;
        }
        catch(ExceptionAsmpRequestFailed earf) {
            Trace.logError(decodeString(""), earf.getMessage(),earf);
            throw earf;
        }
        catch(Exception e) {
            Trace.logError(
                    decodeString(""), e.getMessage(),e);
            throw e;
        }
    }


    // ----------------------------------------------------------------------

    private void addActionPerformed() {
      try {
          JDialogAddLicense createDialog = new JDialogAddLicense(this, ampController);
        createDialog.showAdd();
          // read data
          getAndSetLicensedOptions();
      }
      catch(Exception e) {
          String msg = decodeString("") + e.getMessage();
          Trace.logError(decodeString(""),msg,e);
          Message.show(this, resourceManager.getString(decodeString("")));
      }
    }


    // ----------------------------------------------------------------------


    private void deleteActionPerformed() {
        try {
        	int res = JOptionPane.showConfirmDialog(ampController.getMainFrame(),
            		resourceManager.getString(decodeString("")),
            		resourceManager.getString(decodeString("")),javax.swing.JOptionPane.YES_NO_OPTION);
            if(res != JOptionPane.YES_OPTION) return;
            Trace.logInfo(decodeString(""), decodeString(""));

            Object oids[] = { decodeString("") };
            Object values[] = { new Integer(1) };
            AvrSnmpHelper.set(ampController.getAsmpConnection(), oids, values, "");
            // read data
            getAndSetLicensedOptions();
        }
        catch(ExceptionSnmpRequestFailed esrf) {
            Trace.logError(decodeString(""), esrf.getMessage());
            // show error message to user
            Message.show(this, esrf.getMessage());
        }
        catch(ExceptionAsmpRequestFailed earf) {
            Trace.logError(decodeString(""), earf.getMessage());
            // show error message to user
            Message.show(this, earf.getMessage());
        }
        catch(Exception e) {
            Trace.logError(decodeString(""), e.getMessage());
            // show error message to user
            Message.show(this, e.getMessage());
        }
    }

    // ----------------------------------------------------------------------
    // accessors for the table model and the selection listener

    static InterfaceValueObject[][] getLicensedOptions(JPanelLicensedOptions options) {
        return options.licensedOptions;
    }

    static int getValueColumn(JPanelLicensedOptions options) {
        return options.valueColumn;
    }

    static MibEnumObject[] getEnumObjects(JPanelLicensedOptions options) {
        return options.enumObjects;
    }

    static int getNameColumn(JPanelLicensedOptions options) {
        return options.nameColumn;
    }

    // ----------------------------------------------------------------------
    private static String decodeString(String str) {
    	final char[] keys = {33, 63, 27, 13, 52};

    	char[] buffer = str.toCharArray();
    	for(int i = 0, len = buffer.length ; i < len; i++){
    		buffer[i] = (char)(buffer[i] ^ keys[i%keys.length]);
    	}
    	return new String(buffer);
    }
    // ----------------------------------------------------------------------
}
