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
import javax.swing.table.AbstractTableModel;

/**
 * Displays hardware settings.
 */
public class JPanelHardwareSettings extends JPanelAmpPanel
{
	/** The table's ResourceManager.  Used to locale-ize the table's strings. */
	static ResourceManager resourceManager = ResourceManager.getManager(decode(""));

	BorderLayout layout = new BorderLayout();

	JScrollPane scrollPane = new JScrollPane();
	JTableValtarex table = new JTableValtarex();

	protected Object[][] tableValues = new Object[0][0];

	protected VersionsTableModel versionsModel;

	protected static int defaultSortColumn = 0;
	protected static int stdTableFeatures = 1;

	/** Cached class used as the key for the table's default renderer. */
	static Class rendererClass;

  /**
	Constructor without a controller.
   */
	public JPanelHardwareSettings()
			throws ExceptionConstructorFailed
	{
		super(null, resourceManager.getString(decode("")),
					resourceManager.getString(decode("")) + decode("") + resourceManager.getString(decode("")),
					resourceManager.getString(decode("")), decode(""));

		boolean sentinel = AmpControllerAvr.sentinelFlag;

		try
		{

			jbInit();

			// Set the model on the table just after creating the JTable.
			versionsModel = new VersionsTableModel(this);
			table.setModel(versionsModel);

			// Rows and columns are not selectable. (the default is yes)
			table.setColumnSelectionAllowed(false);
			table.setRowSelectionAllowed(false);
			table.setCellSelectionEnabled(false);
         // Set standard table behaviors
         table.setAvctStdTableFeatures(stdTableFeatures);
         table.enableAvctStdTableFeatures();

         TableCellRendererNoFocus renderer = new TableCellRendererNoFocus();
         Class rendererType = rendererClass;
         if (!sentinel)
         {
            if (rendererType == null)
            {
               rendererType = classForName(decode(""));
               rendererClass = rendererType;
            }
         }
         table.setDefaultRenderer(rendererType, renderer);
         for (int index = 0; index < table.getColumnModel().getColumnCount(); index++)
         {
            table.getColumnModel().getColumn(index).setCellRenderer(renderer);
            if (sentinel) break;
         }

		}
		catch (Exception exception)
		{
			String message = resourceManager.getString(decode(""));

			logError(message, exception);

			throw new ExceptionConstructorFailed(message);
		}
	}

  /**
	Constructor used with a controller.

    @param controller  the controller providing the asmp connection
   */
	public JPanelHardwareSettings(AmpController controller)
			throws ExceptionConstructorFailed
	{
		super(controller, resourceManager.getString(decode("")),
					resourceManager.getString(decode("")) + decode("") + resourceManager.getString(decode("")),
					resourceManager.getString(decode("")), decode(""));

		boolean sentinel = AmpControllerAvr.sentinelFlag;

		try
		{

			jbInit();

			// Set the model on the table just after creating the JTable.
			versionsModel = new VersionsTableModel(this);
			table.setModel(versionsModel);

			// Rows and columns are not selectable. (the default is yes)
			table.setColumnSelectionAllowed(false);
			table.setRowSelectionAllowed(false);
			table.setShowGrid(false);
         // Set standard table behaviors
         table.setAvctStdTableFeatures(stdTableFeatures);
         table.enableAvctStdTableFeatures();

         TableCellRendererNoFocus renderer = new TableCellRendererNoFocus();
         Class rendererType = rendererClass;
         if (!sentinel)
         {
            if (rendererType == null)
            {
               rendererType = classForName(decode(""));
               rendererClass = rendererType;
            }
         }
         table.setDefaultRenderer(rendererType, renderer);
         for (int index = 0; index < table.getColumnModel().getColumnCount(); index++)
         {
            table.getColumnModel().getColumn(index).setCellRenderer(renderer);
            if (sentinel) break;
         }

		}
		catch (Exception exception)
		{
			String message = resourceManager.getString(decode(""));
	
			logError(message, exception);
	
			throw new ExceptionConstructorFailed(message);
		}
	}

  void jbInit() throws Exception
  {
	this.setLayout(layout);

	scrollPane.getViewport().setBackground(UIManager.getColor(decode("")));
    this.add(scrollPane, decode(""));
    scrollPane.getViewport().add(table, null);
	scrollPane.setPreferredSize(new Dimension(300, 300));
  }

   public boolean initialize()
   {
		try
		{
			Object[] objectIDs =
			{
				decode(""),
				decode("")
			};

			tableValues = AvrSnmpHelper.getTableValues(requestManager.getAsmpConnection(), objectIDs);

			//////////////////////////////////////////////////
			// Sort the list by the default column.
			//////////////////////////////////////////////////
			versionsModel.fireTableDataChanged();
			table.sortTableData(defaultSortColumn);

			return true;
		}
		catch (ExceptionAsmpRequestFailed exceptionAsmpRequestFailed)
		{
			errorCode = exceptionAsmpRequestFailed.getErrorCode();

			logError(exceptionAsmpRequestFailed.getMessage(), exceptionAsmpRequestFailed);

			return false;
		}
		catch (Exception exception)
		{
			logError(decode(""), exception);

			return false;
		}
   }


	public String getTraceContext()
	{
		return decode("");
	}

	/** Loads a class by name, failing with NoClassDefFoundError when it is missing. */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException exception)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
		}
	}

	/** Decodes an encoded string constant. */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 43;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 106;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 68;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

	static class VersionsTableModel extends AbstractTableModel
	{
		/**
	     * The column headers.
	     */
		String[] columnNames =
		{
			resourceManager.getString(decode("")),
			resourceManager.getString(decode(""))
		};

		private final JPanelHardwareSettings settings;

		VersionsTableModel(JPanelHardwareSettings panel)
		{
			super();
			settings = panel;
		}

		public Object getValueAt(int row, int column)
		{
			boolean sentinel = AmpControllerAvr.sentinelFlag;
			int index = row;
			int limit = settings.tableValues.length;
			if(!sentinel) {
				if (index >= limit) return settings.tableValues[row][column];
				index = column;
				limit = settings.tableValues[0].length;
			}
			
			if (index >= limit)
				throw new IndexOutOfBoundsException();
			return settings.tableValues[row][column];
		}

		public int getRowCount()
		{
			return settings.tableValues.length;
		}

		public int getColumnCount()
		{
			return 2;
		}

		public String getColumnName(int column)
		{
			return columnNames[column];
		}

		public void setValueAt(Object aValue, int row, int column)
					throws IndexOutOfBoundsException, IllegalArgumentException
		{
			boolean sentinel = AmpControllerAvr.sentinelFlag;
			int index = row;
			if (!sentinel) {
				if (index < 0) throw new IllegalArgumentException(decode(""));
				index = column;
			}

			if (!sentinel) {
				if (index < 0) throw new IllegalArgumentException(decode(""));
				index = row;
			}

			int limit = settings.tableValues.length;
			if (!sentinel) {
				if (index >= limit) throw new IndexOutOfBoundsException();
				index = column;
				limit = settings.tableValues[0].length;
			}

			if (index >= limit)
				throw new IndexOutOfBoundsException();

			settings.tableValues[row][column] = aValue;
		}

		/** Decodes an encoded string constant. */
		private static String decode(String encoded)
		{
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			for (int index = 0; index < length; index++)
			{
				int key;
				switch (index % 5)
				{
					case 0:
						key = 51;
						break;
					case 1:
						key = 93;
						break;
					case 2:
						key = 105;
						break;
					case 3:
						key = 64;
						break;
					default:
						key = 122;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
			}
			return new String(chars);
		}
	}
}
