package com.valtarex.avworks.nmm.avr;

import javax.swing.table.AbstractTableModel;

class VersionsTableModel
    extends AbstractTableModel
{
  private final JPanelVersionsSettings settings;

  String[] columnNames = {
      JPanelVersionsSettings.resourceManager.getString(decodeString("")), //$NON-NLS-1$
      JPanelVersionsSettings.resourceManager.getString(decodeString("")) //$NON-NLS-1$
  };

  /**
   * 
   * @param jPanelVersionsSettings JPanelVersionsSettings
   */
  VersionsTableModel(JPanelVersionsSettings jPanelVersionsSettings)
  {
    super();
    this.settings = jPanelVersionsSettings;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (rowIndex >= settings.tableValues.length ||
        columnIndex >= settings.tableValues[0].length)
      throw new IndexOutOfBoundsException();

    return settings.tableValues[rowIndex][columnIndex];
  }


  public void setValueAt(Object value, int rowIndex, int columnIndex)
      throws IndexOutOfBoundsException, IllegalArgumentException
  {
    if (rowIndex < 0 ||
        columnIndex < 0)
      throw new IllegalArgumentException(
          decodeString("")); //$NON-NLS-1$

    if (rowIndex >= settings.tableValues.length ||
        columnIndex >= settings.tableValues[0].length)
      throw new IndexOutOfBoundsException();

    settings.tableValues[rowIndex][columnIndex] = value;
  }

  public int getRowCount()
  {
    return settings.tableValues.length;
  }

  public int getColumnCount()
  {
    return columnNames.length;
  }

  public String getColumnName(int column)
  {
    return columnNames[column];
  }

  // reverses the XOR encoding of the string constants
  private static String decodeString(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 45;
          break;
        case 1:
          key = 51;
          break;
        case 2:
          key = 81;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 122;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
