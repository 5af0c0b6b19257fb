package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.renderers.TableCellRendererNoFocus;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class JPanelVersionsSettings
  extends JPanelAmpPanel
{
  static ResourceManager resourceManager =
      ResourceManager.getManager(decodeString("")); //$NON-NLS-1$

  protected static int sortColumnIndex = 0;
  protected static int tableFeatures = 1;

  BorderLayout layout = new BorderLayout();

  JScrollPane scrollPane = new JScrollPane();
  JTableValtarex table = new JTableValtarex();

  protected VersionsTableModel tableModel;
  protected Object[][] tableValues =
      new Object[0][0];

  // cached class used for the default cell renderer
  static Class defaultRendererClass;

  /**
   * Default constructor with no argument
   *
   * @throws ExceptionConstructorFailed
   */
  public JPanelVersionsSettings()
      throws ExceptionConstructorFailed
  {
    super(null, resourceManager.getString(decodeString("")), //$NON-NLS-1$
          resourceManager.getString(decodeString(""))         //$NON-NLS-1$
        + decodeString("") //$NON-NLS-1$
        + resourceManager.getString(decodeString("")), //$NON-NLS-1$
          resourceManager.getString(decodeString("")),       //$NON-NLS-1$
          decodeString("")); //$NON-NLS-1$

    try
    {
      jbInit();

      tableModel = new VersionsTableModel(this);
      table.setModel(tableModel);
      table.setColumnSelectionAllowed(false);
      table.setRowSelectionAllowed(false);

      table.setAvctStdTableFeatures(tableFeatures);
      table.enableAvctStdTableFeatures();

      // establish custom renderer for all columns
      TableCellRendererNoFocus renderer = new TableCellRendererNoFocus();
      if (defaultRendererClass == null)
      {
        defaultRendererClass = classForName(decodeString("")); //$NON-NLS-1$
      }
      table.setDefaultRenderer(defaultRendererClass, renderer);
      for (int i=0; i < table.getColumnModel().getColumnCount(); i++)
      {
        table.getColumnModel().getColumn(i).setCellRenderer(renderer);
      }
    }
    catch (Exception e)
    {
      String msg = resourceManager.getString(decodeString("")); //$NON-NLS-1$
      logError(msg, e);
      throw new ExceptionConstructorFailed(msg);
    }
  } /* end of JPanelVersionsSettings() - constructor with no args */

  /**
   * Constructor that uses ampcontroller parameter. The ampcontroller is
   * used to collect data from the device.
   *
   * @param   ampController   Instance of AmpController
   *
   * @throws ExceptionConstructorFailed
   */
  public JPanelVersionsSettings(AmpController ampController)
      throws ExceptionConstructorFailed
  {
    super(ampController, resourceManager.getString(decodeString("")), //$NON-NLS-1$
          resourceManager.getString(decodeString(""))         //$NON-NLS-1$
        + decodeString("") //$NON-NLS-1$
        + resourceManager.getString(decodeString("")), //$NON-NLS-1$
          resourceManager.getString(decodeString("")),       //$NON-NLS-1$
          decodeString("")); //$NON-NLS-1$

    try
    {
      jbInit();

      tableModel = new VersionsTableModel(this);
      table.setModel(tableModel);
      table.setShowGrid(false);
      table.setColumnSelectionAllowed(false);
      table.setRowSelectionAllowed(false);

      table.setAvctStdTableFeatures(tableFeatures);
      table.enableAvctStdTableFeatures();

      // establish custom renderer for all columns
      TableCellRendererNoFocus renderer = new TableCellRendererNoFocus();
      if (defaultRendererClass == null)
      {
        defaultRendererClass = classForName(decodeString("")); //$NON-NLS-1$
      }
      table.setDefaultRenderer(defaultRendererClass, renderer);
      for (int i=0; i < table.getColumnModel().getColumnCount(); i++)
      {
        table.getColumnModel().getColumn(i).setCellRenderer(renderer);
      }
    }
    catch (Exception e)
    {
      String msg = resourceManager.getString(decodeString("")); //$NON-NLS-1$
      logError(msg, e);
      throw new ExceptionConstructorFailed(msg);
    }
  } /* end of JPanelVersionsSettings() - constructor with ampcontroller arg */

  void jbInit()
      throws Exception
  {
    // initialize panel layout
    this.setLayout(layout);

    scrollPane.getViewport().setBackground(
      UIManager.getColor(decodeString(""))); //$NON-NLS-1$
    this.add(scrollPane, decodeString("")); //$NON-NLS-1$
    scrollPane.getViewport().add(table, null);
    scrollPane.setPreferredSize(new Dimension(300, 300));
  }

  /**
   *
   * @return false if something fails
   */
  public boolean initialize()
  {
    try
    {
      Object[] snmpOids = {
        decodeString(""), //$NON-NLS-1$
        decodeString("") }; //$NON-NLS-1$

      tableValues = AvrSnmpHelper.getTableValues(
                                    controller.getAsmpConnection(), snmpOids);

      tableModel.fireTableDataChanged();
      table.sortTableData(sortColumnIndex);

      return true;
    }
    catch (ExceptionAsmpRequestFailed eArf)
    {
      errorCode = eArf.getErrorCode();
      logError(eArf.getMessage(), eArf);
      return false;
    }
    catch (Exception e)
    {
      logError(decodeString(""), e); //$NON-NLS-1$
      return false;
    }
  }

  public String getTraceContext()
  {
    return decodeString(""); //$NON-NLS-1$
  }

  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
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
          key = 55;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 53;
          break;
        default:
          key = 45;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
