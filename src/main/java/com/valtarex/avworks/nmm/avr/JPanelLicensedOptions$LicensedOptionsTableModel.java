package com.valtarex.avworks.nmm.avr;

import javax.swing.table.AbstractTableModel;

class JPanelLicensedOptions$LicensedOptionsTableModel extends AbstractTableModel {

    String columnNames[] = {
        JPanelLicensedOptions.resourceManager.getString(decodeString("")),
        JPanelLicensedOptions.resourceManager.getString(decodeString("")) };
    private final JPanelLicensedOptions panel;


    JPanelLicensedOptions$LicensedOptionsTableModel(JPanelLicensedOptions adapter) {
        super();
        this.panel = adapter;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        if (JPanelLicensedOptions.getLicensedOptions(panel) == null)
            return 0;
        else
            return JPanelLicensedOptions.getLicensedOptions(panel).length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        if (col==JPanelLicensedOptions.getValueColumn(panel)) {
            col = Integer.parseInt(JPanelLicensedOptions.getLicensedOptions(panel)[row][JPanelLicensedOptions.getValueColumn(panel)].toString());
        } else {
            if (JPanelLicensedOptions.getLicensedOptions(panel) == null)
                return "";
            return JPanelLicensedOptions.getLicensedOptions(panel)[row][JPanelLicensedOptions.getNameColumn(panel)];
        }

        if (col == 3) {
            return "";
        } else {
            return JPanelLicensedOptions.getEnumObjects(panel)[col - 1].getStrValue();
        }
    }

    /*
     * Don't need to implement this method unless your table's
     * editable.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    private static String decodeString(String str) {
    	final char[] keys = {29, 64, 25, 55, 28};

    	char[] buffer = str.toCharArray();
    	for(int i = 0, len = buffer.length ; i < len; i++){
    		buffer[i] = (char)(buffer[i] ^ keys[i%keys.length]);
    	}
    	return new String(buffer);
    }
}
