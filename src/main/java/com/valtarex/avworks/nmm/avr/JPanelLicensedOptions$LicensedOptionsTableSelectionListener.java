package com.valtarex.avworks.nmm.avr;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JPanelLicensedOptions$LicensedOptionsTableSelectionListener implements ListSelectionListener {
    private final JPanelLicensedOptions panel;

    JPanelLicensedOptions$LicensedOptionsTableSelectionListener(JPanelLicensedOptions adapter) {
        super();
        this.panel = adapter;
    }

    public void valueChanged(ListSelectionEvent e) {
        int selectedRow = panel.table.getSelectedRow();
        int selectedCol;
        String value;
        if (selectedRow == -1) {
            panel.deleteButton.setEnabled(false);
            return;
        }
        selectedCol = panel.table.getSelectedColumn();
        value = (String)panel.table.getValueAt(selectedRow,JPanelLicensedOptions.getValueColumn(panel));
        if (!value.equalsIgnoreCase(JPanelLicensedOptions.resourceManager.getString(decodeString(""))))
            panel.deleteButton.setEnabled(false);
        else
            panel.deleteButton.setEnabled(true);
    }
    private static String decodeString(String str) {
    	final char[] keys = {78, 107, 123, 118, 99};

    	char[] buffer = str.toCharArray();
    	for(int i = 0, len = buffer.length ; i < len; i++){
    		buffer[i] = (char)(buffer[i] ^ keys[i%keys.length]);
    	}
    	return new String(buffer);
    }
}
