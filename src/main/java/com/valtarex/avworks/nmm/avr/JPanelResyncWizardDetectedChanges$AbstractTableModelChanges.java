package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;

import javax.swing.table.AbstractTableModel;

public class JPanelResyncWizardDetectedChanges$AbstractTableModelChanges extends AbstractTableModel{
	String dsrIqName;
	String[] rows;
	Object[] dsrIqNameRow;
	String[] columnNames;
	
	protected final String placeholder = ""; // placeholder is "" instead of null //$NON-NLS-1$
	private final JPanelResyncWizardDetectedChanges owner;
	
	public JPanelResyncWizardDetectedChanges$AbstractTableModelChanges(JPanelResyncWizardDetectedChanges owner) {
		this(owner,new String[] {}); // empty table contents
	}
	public JPanelResyncWizardDetectedChanges$AbstractTableModelChanges(JPanelResyncWizardDetectedChanges owner,String[] table) throws IllegalArgumentException{
		super();
		this.dsrIqName = AVWorksBranding.getDsrIqName(true);
		this.dsrIqNameRow = new Object[]{dsrIqName};
		this.columnNames = new String[] {dsrIqName,JPanelResyncWizardDetectedChanges.resources.getString(decodeString(""))}; //$NON-NLS-1$
		this.owner = owner;
		if(table == null)
			throw new IllegalArgumentException(decodeString("")); //$NON-NLS-1$
		else
			rows = table;
		fireTableDataChanged();
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return this.columnNames.length;
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		String value = placeholder;
		try{
			String key;
			String DEFAULT_VALUE = placeholder;
			int delimIndex;
			
			String row = rows[rowIndex];
			
			delimIndex = row.indexOf(':');
			if(delimIndex == -1)
				value = DEFAULT_VALUE; // default value
			else{
				key = row.substring(0,delimIndex);
				key = key.trim();
				value = row.substring(delimIndex+1);
				value = value.trim();
				switch(columnIndex){
				case 0:
					value = key;
					break;
				case 1:
					break;
				default:
					value = DEFAULT_VALUE;
				}
			}
		}
		catch(Exception e){
			value = placeholder;
		}
		return value;
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return rows.length;
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return this.columnNames[column];
	}
	/**
	 * String decoder - XORs each character with a key chosen by its position
	 * @param string encoded string
	 * @return String decoded string
	 */
	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		for(int i=0;i < chars.length; i++){
			int key;
			switch(i % 5){
			case 0:
				key = 116;
				break;
			case 1:
				key = 112;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 34;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
