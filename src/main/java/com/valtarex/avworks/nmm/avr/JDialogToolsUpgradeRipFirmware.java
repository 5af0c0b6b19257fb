package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.SnmpValueObject;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.panels.EventTrappingPanel;
import com.valtarex.lib.gui.renderers.CheckableItem;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.gui.renderers.TableCellRendererCheckBox;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.ThreadContinuous;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/** Show and manage the status of firmware upgrades of the DSR-IQs in the DSR appliance. */
public class JDialogToolsUpgradeRipFirmware extends JDialogCentered
{
	/**
	 * Constructor for the JDialogToolsUpgradeRipFirmware object. 
	 * @param controller the AmpController object
	 */
	public JDialogToolsUpgradeRipFirmware(AmpController controller)
		throws ExceptionConstructorFailed
	{
		super(controller.getMainFrame(), true);

		try
		{
			this.controller = controller;

			//Method which contains all the automatically generated Java Code
			jbInit();

			//Setup the title and make generic changes as needed
			setTitle(MessageFormat.format(resources.getString(zkmToString("")), messageArgs));

			initialize();

			ButtonPanel.equalize(buttonPanel);
			pack();
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);

			// Make this dialog always respond to the Enter key 
			// by activating the default Upgrade button.
			getRootPane().setDefaultButton(upgradeButton);

			//Trap mouse and key events on the glass pane while the dialog is busy.
			getGlassPane().addMouseListener(new java.awt.event.MouseAdapter()
			{
				public void mouseClicked(MouseEvent e){}

				public void mousePressed(MouseEvent e){}

				public void mouseReleased(MouseEvent e){}

				public void mouseEntered(MouseEvent e){}

				public void mouseExited(MouseEvent e){}

				public void mouseDragged(MouseEvent e){}

				public void mouseMoved(MouseEvent e){}
			});
			getGlassPane().addKeyListener(new java.awt.event.KeyAdapter()
			{
				public void keyTyped(KeyEvent e){}

				public void keyPressed(KeyEvent e){}

				public void keyReleased(KeyEvent e){}
			});

			Trace.logInfo(
				zkmToString(""),
				zkmToString(""));

			//Start polling the appliance for table updates
			pollThread = new ThreadPollData();
			pollThread.start();
		}
		catch (ExceptionAsmpRequestFailed ex) 
		{
			String message = MessageFormat.format(
				resources.getString(zkmToString("")), 
				messageArgs);

			throw new ExceptionConstructorFailed(message + " " + ex.getMessage()); 
		}
		catch (Exception ex)
		{
			Trace.logError(
				zkmToString(""), 
				zkmToString("") + ex.getMessage(), ex);
			dispose();

			String message = ex.getMessage();
			
			if (!AmpControllerAvr.sentinelFlag)
			{
				if (message == null)
				{
			    	message = resources.getString(zkmToString(""));
				}
			}
			
			throw new ExceptionConstructorFailed(message);
		}
	}

	/**
	 * Constructor for the JDialogToolsUpgradeRipFirmware object. 
	 * It only builds the components; there is no controller, title
	 * or polling thread.
	 */
	public JDialogToolsUpgradeRipFirmware()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pack();
	}

	private void jbInit() throws Exception
	{
		promptLabel.setText(resources.getString(zkmToString("")));
		getContentPane().setLayout(contentLayout);

		tablePanel.setLayout(new BorderLayout());

		upgradeButton.setText(resources.getString(zkmToString("")));
		upgradeButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbUpgrade_actionPerformed(e);
			}
		});

		closeButton.setText(resources.getString(zkmToString("")));
		closeButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbClose_actionPerformed(e);
			}
		});

		helpButton.setText(resources.getString(zkmToString("")));
		helpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_jbHelp_actionPerformed(e);
			}
		});

		buttonPanel.setLayout(buttonLayout);
		setModal(true);
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				this_windowClosing(e);
			}
		});
		warningLabel.setText(resources.getString(zkmToString("")));
		progressLabel.setText(resources.getString(zkmToString("")));
		completedLabel.setText("");

		tableScrollPane.getViewport().setBackground(UIManager.getColor(zkmToString("")));

		buttonPanel.add(
			upgradeButton,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5),
				0,
				0));
		buttonPanel.add(
			closeButton,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5),
				0,
				0));
		buttonPanel.add(
			helpButton,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5),
				0,
				0));

		getContentPane().add(
			tablePanel,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				1,
				GridBagConstraints.REMAINDER,
				1,
				0.0,
				0.7,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(5, 10, 0, 20),
				0,
				0));
		tablePanel.add(tableScrollPane, zkmToString(""));
		tableScrollPane.getViewport().add(ripTable, null);

		getContentPane().add(
			promptLabel,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				0,
				GridBagConstraints.REMAINDER,
				1,
				0.0,
				0.1,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(20, 10, 2, 0),
				0,
				0));
		getContentPane().add(
			warningLabel,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				2,
				GridBagConstraints.REMAINDER,
				1,
				0.0,
				0.1,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 5, 0),
				1,
				1));
		getContentPane().add(
			progressLabel,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				3,
				GridBagConstraints.REMAINDER,
				1,
				0.0,
				0.1,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 0),
				1,
				1));
		getContentPane().add(
			completedLabel,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				3,
				GridBagConstraints.REMAINDER,
				1,
				0.0,
				0.1,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 10, 0, 0),
				1,
				1));

		getContentPane().add(
			buttonPanel,
			new GridBagConstraints(
				GridBagConstraints.RELATIVE,
				4,
				GridBagConstraints.REMAINDER,
				1,
				1.0,
				0.1,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(5, 5, 5, 20),
				0,
				0));
	}

	/**
	 * Reads the RIP table from the appliance and sets up the dialog.
	 */
	private void initialize() throws Exception
	{
		completedLabel.setPreferredSize(progressLabel.getPreferredSize());

		showInProgressMsg(false);

		 mibMajorVersion = controller.getAppliance().getMibMajorVersion();
		 if (mibMajorVersion >= 2)
		 {
			 columnNames = columnNamesShort;
		 }
		 
		ArrayList listOids = new ArrayList();

		listOids.add(zkmToString(""));
		listOids.add(zkmToString(""));
		listOids.add(zkmToString(""));

		listOids.add(zkmToString(""));

		if (mibMajorVersion >= 2)
		{
			listOids.add(zkmToString(""));
		}
		else
		{
			listOids.add(zkmToString(""));
			listOids.add(zkmToString(""));
		}

		Trace.logInfo(
			zkmToString(""),
			zkmToString(""));

		InterfaceValueObject[][] tableModelValues = AvrSnmpHelper.getTableValues(
			controller.getAsmpConnection(),
			listOids.toArray());

		hasMismatch = false;
		ripTypes = new RipType[tableModelValues.length];
		for (int row = 0; row < tableModelValues.length; ++row)
		{
			SnmpValueObject idx = (SnmpValueObject) tableModelValues[row][0];
			String ripType = idx.toString();
			CheckableItem t = new CheckableItem(ripType, false);

			NameValue curFw = (NameValue) tableModelValues[row][3].getValue();
			Integer fwType = (Integer) curFw.getValue();

			hasMismatch = hasMismatch || fwType.equals(valueTwo);
			
			if (fwType.equals(valueOne))
			{
				curFw.setName("");
			}

			String avail = "";
			if (tableModelValues[row].length > 5)
			{
				avail = tableModelValues[row][5].toString();
			}
			
			ripTypes[row] = 
				new RipType(
					idx.getInteger(),
					t,
					avail,
					(Integer) tableModelValues[row][1].getValue(),
					tableModelValues[row][2],
					curFw,
					tableModelValues[row][4].toString());
		}

		setTableBusy(hasMismatch);
		showInProgressMsg(hasMismatch);

		Trace.logInfo(
			zkmToString(""),
			zkmToString(""));

		initializeTable();
		upgradeButton.setEnabled(false);
	}

	private void initializeTable()
	{
		/**
		 * Create and attach a tableModel containing the table's values,
		 * renderers contained in the cells, and table headers to the table.
		 */
		tableModel = createTableModel();
		ripTable.setModel(tableModel);
		ripTable.setShowGrid(false);
		ripTable.setRowSelectionAllowed(false);
		ripTable.getTableHeader().setReorderingAllowed(false);
		ripTable.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				int row = ripTable.rowAtPoint(e.getPoint());

				if (row >= 0 && row < ripTypes.length)
				{
					CheckableItem type = ripTypes[row].getType();
					
					if ((type != null) && (ripTypes[row].getVersMismatches().intValue() != 0 ))
					{						
						type.setSelected(!type.isSelected());

						Rectangle dirtyCell = ripTable.getCellRect(row, 0, true);
						ripTable.repaint(dirtyCell);
						
						setUpgradeButtonState();
					}
				}
			}
		});

		/**
		 * The first column (a CheckableItem) gets a table cell renderer
		 * which draws a check box instead of its contents.
		 */
		TableCellRendererCheckBox cbRenderer = new TableCellRendererCheckBox();
		TableColumn tc = ripTable.getColumn(columnNames[0]);
		tc.setCellRenderer(cbRenderer);

		/**
		 * The remaining columns share one renderer.
		 */
		TableCellRenderer valueRenderer = new DefaultTableCellRenderer()
		{
		};
		for (int col = 1; col < columnNames.length; ++col)
		{
			tc = ripTable.getColumn(columnNames[col]);
			tc.setCellRenderer(valueRenderer);
		}

		setTableSize();
	}

	/**
	 * Create a tableModel for the firmware table and return it.
	 *
	 * @return the new table model
	 */
	private AbstractTableModel createTableModel()
	{
		/** Create a new AbstractTableModel to encapsulate the 
		 * Table's cells and their contents.
		 */
		AbstractTableModel aModel = new AbstractTableModel()
		{
			/** Provide a count of the columns in the table. */
			public int getColumnCount()
			{
				return columnNames.length;
			}

			/** Provide a count of the Rows in the table. */
			public int getRowCount()
			{
				return ripTypes == null ? 0 : ripTypes.length;
			}

			/** Provide a name (header) for the specified column. */
			public String getColumnName(int column)
			{
				return columnNames[column];
			}

			/** Provide the contents of each table cell. */
			public Object getValueAt(int row, int col)
			{
				if ((row <= -1) || (row >= ripTypes.length))
				{
					throw new RuntimeException(
						zkmToStringModel("") + row + "" + (ripTypes.length -1) + "");
				}

				RipType riptype = ripTypes[row];

				if (col == 0)
				{
					return riptype.getType();
				}
				else if (col == 1 && mibMajorVersion < 2)
				{
					return riptype.getAvailableVers();
				}
				else if (
					(col == 1 && mibMajorVersion >= 2) ||
					(col == 2 && mibMajorVersion < 2))
				{
					if (hasMismatch == false)
					{
						return riptype.getVersMismatches();
					}
					else if ((mismatchValues == null) || (row >= mismatchValues.length))
					{
						return riptype.getVersMismatches();
					}
					else
					{
						return mismatchValues[row];
					}
				}
				else if (
					(col == 2 && mibMajorVersion >= 2) ||
					(col == 3 && mibMajorVersion < 2))
				{
					return riptype.getUpgradeStatus();
				}
				
				String s = String.valueOf(columnNames.length - 1);
				throw new RuntimeException(
					zkmToStringModel("") + col + "" + s + "");
			}

			/** Return false (always) indicating that no cell is editable. */
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};

		return aModel;
	}

	/** Set the contained table's preferred size based on its contents. */
	private void setTableSize()
	{
		/** Make the table's scrollpane wide enough for all columns of
		 * the table, and tall enough to display the entire table.
		 */

		// Each row plus the header row, with 5 extra pixels per row
		int rowHeight = (ripTable.getRowHeight() + 5);
		int totalHeight = rowHeight * (Math.max(minRows, ripTypes.length) + 1);
		Dimension idealSize = tableScrollPane.getPreferredSize();
		idealSize.setSize((int) Math.ceil(idealSize.getWidth()), totalHeight);
		tableScrollPane.setPreferredSize(idealSize);
	}

	/** Update the contents of the table, retrieved from appliance status. */
	private void updateDynamicInfo()
	{
		if (isShowing() == false || busy == true)
		{
			return;
		}

		try
		{
			ArrayList listOids = new ArrayList();

			listOids.add(zkmToString(""));
			listOids.add(zkmToString(""));
			listOids.add(zkmToString(""));
			listOids.add(zkmToString(""));

			if (mibMajorVersion >= 2)
			{
				listOids.add(zkmToString(""));
			}
			else
			{
				listOids.add(zkmToString(""));
				listOids.add(zkmToString(""));
			}

			InterfaceValueObject[][] tableModelValues =
				AvrSnmpHelper.getTableValues(
					controller.getAsmpConnection(),
					listOids.toArray());

			boolean curMM = false;

			final RipType newTypes[] = new RipType[tableModelValues.length];

			for (int row = 0; row < tableModelValues.length; ++row)
			{
				SnmpValueObject idx = (SnmpValueObject) tableModelValues[row][0];
				String ripType = idx.toString();
				CheckableItem t = new CheckableItem(ripType, false);


				NameValue curFw = (NameValue) tableModelValues[row][3].getValue();
				Integer fwType = (Integer) curFw.getValue();

				curMM = curMM || fwType.equals(valueTwo);
				
				if (fwType.equals(valueOne))
				{
					curFw.setName("");
				}
				
				String avail = "";
				if (tableModelValues[row].length > 5)
				{
					avail = tableModelValues[row][5].toString();
				}

				newTypes[row] = 
					new RipType(
						idx.getInteger(),
						t,
						avail,
						(Integer) tableModelValues[row][1].getValue(),
						tableModelValues[row][2],
						curFw,
						tableModelValues[row][4].toString());																
			   
			}
			
			hasMismatch = curMM;
			
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					Vector indices = new Vector(ripTypes.length);
					for (int row = 0; row < ripTypes.length; ++row)
					{
						if (ripTypes[row].isSelected())
						{
							indices.addElement(ripTypes[row].getIndex());
						}
					}

					ripTypes = newTypes;
					
					for (int row = 0; row < ripTypes.length; ++row)
					{
						if (indices.contains(ripTypes[row].getIndex()))
						{
							ripTypes[row].setSelected(true);
						}
					}

					showInProgressMsg(hasMismatch);
					
					if (hasMismatch == false)
					{
						if (upgrading)
						{
							upgrading = false;

							// Tell the user that the upgrade is completed.
							String msg = resources.getString(zkmToStringRefresh(""));
							Message.show(JDialogToolsUpgradeRipFirmware.this, msg);

							// Clear the selections
							for (int i = 0;  i < ripTypes.length; ++i)
							{
								ripTypes[i].setSelected(false);
							}
						}

						setTableBusy(false);
					}

					tableModel.fireTableDataChanged();
				}
			});
		}
		catch (ExceptionAsmpRequestFailed ex)
		{
			if (isShowing() && (busy == false))
			{
				String message = resources.getString(zkmToString(""));

				if (upgrading)
				{
					message = resources.getString(zkmToString(""));
				}

				message = MessageFormat.format(message, messageArgs);

				Message.show(
					this,
					message + 
					" " + ex.getMessage());
			}

			pollThread.stopThread();
			dispose();
		}
		catch (Exception ex)
		{
			Trace.logError(
				zkmToString(""),
				zkmToString("") + ex.getMessage(), ex);

			if (isShowing() && (busy == false))
			{
				controller.showException(
					null,
					zkmToString(""),
					"",
					ex);
			}

			pollThread.stopThread();
			dispose();
		}
	}

	/** Show in progress message 
	 * @param visible the flag to show the message
	 */	
	private void showInProgressMsg(boolean visible)
	{
		progressLabel.setVisible(visible);
		completedLabel.setVisible(!visible);
	}

	/** 
	 * Upgrade the identified selected RIP firmware (if any).
	 * @param ae the action event
	 */
	private void m_jbUpgrade_actionPerformed(ActionEvent ae)
	{
		Trace.logInfo(
			zkmToString(""),
			zkmToString(""));

		// Loop across the CheckableItems and look for rows to process
		for (int row = 0; row < ripTypes.length; ++row)
		{
			boolean hasSelectedRow = ripTypes[row].isSelected();
			
			if (hasSelectedRow == true)
			{
				// A selected row whose version mismatch count is zero cannot be upgraded.
				if (ripTypes[row].getVersMismatches().intValue() == 0)
				{
					Trace.logInfo(
						zkmToString(""),
						zkmToString("") +  ripTypes[row].getType().toString() + zkmToString(""));
					
					String message = resources.getString(zkmToString(""));
					Message.show(this, message);

					// Clear the selection of all rows without version mismatches.
					for (int i = 0; i < ripTypes.length; ++i)
					{
						if (ripTypes[i].getVersMismatches().intValue() == 0)
						{
							ripTypes[i].setSelected(false);
						}
					}
					
					tableModel.fireTableDataChanged();
										
					return;
				}
			}
		}
		
		// Mark the dialog and the table busy while upgrading
		setBusy(true);
		setTableBusy(true);

		/** 
		 * Run the upgrade on its own thread.
		 */
		new Thread()
		{
			public void run()
			{
				try
				{
					pollThread.suspendThread();
					busy = true;

					// Keep the mismatch values of all RIPs as they were before the upgrade
					Integer[] versMismatches = new Integer[ripTypes.length];
					
					for (int row = 0; row < ripTypes.length; ++row)
					{
						versMismatches[row] = ripTypes[row].getVersMismatches();

						boolean hasSelectedRow = ripTypes[row].isSelected();
						
						if (hasSelectedRow == true)
						{
							Trace.logInfo(
								zkmToStringUpgrade(""),
								zkmToStringUpgrade("") + ripTypes[row].getType().toString() + zkmToStringUpgrade(""));

							ripTypes[row].getUpgradeStatus().setName("");
							
							InterfaceValueObject item = ripTypes[row].getUpgradeControl();

							item.setValue(upgradeValue);

							AvrSnmpHelper.setValues(
								controller.getAsmpConnection(),
								new InterfaceValueObject[] { item });

							upgrading = true;

							// Disable the Upgrade button on the event thread.
							SwingUtilities.invokeLater(
								new Runnable()
								{
									public void run()
									{
										upgradeButton.setEnabled(false);
									}
								}
							);
						}
					}

					mismatchValues = versMismatches;

					setBusy(false);
					busy = false;
					
					if (!isShowing())
					{
						return;
					}

					sleep(5000L);

					pollThread.resumeThread();
					
					return;
				}
				catch (ExceptionAsmpRequestFailed ex) 
				{
					Trace.logError(
						zkmToStringUpgrade(""),
						zkmToStringUpgrade("") + ex.getMessage(), ex);					

					if (isShowing())
					{
						String message = MessageFormat.format(
							resources.getString(zkmToStringUpgrade("")), 
							messageArgs);
						Message.show(JDialogToolsUpgradeRipFirmware.this, message + " " + ex.getMessage());

						if (isShowing())
						{
							pollThread.resumeThread();
						}

						busy = false;						
					}

					pollThread.stopThread();
					dispose();
				}
				catch (Exception ex)
				{
					Trace.logError(
						zkmToStringUpgrade(""),
						zkmToStringUpgrade("") + ex.getMessage(), ex);

					if (isShowing())
					{
						controller.showException(
							null,
							zkmToStringUpgrade(""),
							"",
							ex);

						if (isShowing())
						{
							pollThread.resumeThread();
						}

						busy = false;
					}

					pollThread.stopThread();
					dispose();
				}
			}
		}.start(); 

		return;
	}

	/** 
	 * Close the dialog and stop the table polling thread.
	 * @param ae the action event
	 */	
	private void m_jbClose_actionPerformed(ActionEvent ae)
	{
		Trace.logInfo(
			zkmToString(""),
			zkmToString("") + this.getTitle() + zkmToString(""));

		pollThread.stopThread();

		dispose();
	}

	/** 
	 * Open a dialog window with context sensitive help on using this dialog.
	 * @param ae the action event
	 */
	private void m_jbHelp_actionPerformed(ActionEvent ae)
	{
		ResourceBundle helpResources = null;

		try
		{
			Trace.logInfo(
				zkmToString(""),
				zkmToString(""));
			helpResources = ResourceBundle.getBundle(zkmToString(""));
			Trace.logInfo(
				zkmToString(""),
				zkmToString(""));

		}
		catch (Exception ex)
		{
			Trace.logError(
				zkmToString(""),
				zkmToString(""));
			return;
		}

		BrowserHelper.showHelpPage(
			(JFrame)getOwner(),
			helpResources.getString(zkmToString("")));
	}

	/**
	 * Escape to Close the Dialog: stops the polling thread.
	 */
	public boolean doEscape()
	{
		Trace.logInfo(
			zkmToString(""),
			zkmToString("") + this.getTitle() + zkmToString(""));

		pollThread.stopThread();

		return false;
	}

	/**
	 * Stops the polling thread and closes the dialog when the window is closing.
	 * @param e the window event
	 */
	private void this_windowClosing(WindowEvent e)
	{
		Trace.logInfo(
			zkmToString(""),
			"" + getTitle() + zkmToString(""));

		pollThread.stopThread();
		dispose();
	}

	/** 
	 * Mark the table busy or normal: while busy, events on the table
	 * are trapped and the wait cursor is shown.
	 */
	private void setTableBusy(final boolean onOff)
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					if (onOff)
					{
						tablePanel.enableEventTrapping();
						tablePanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					}
					else
					{
						tablePanel.disableEventTrapping();
						tablePanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			});
	}

	/** 
	 * Mark this dialog busy or normal by showing or hiding the glass
	 * pane and changing the cursor on the event thread.
	 */
	void setBusy(final boolean onOff)
	{
		final Component gpane = getGlassPane();

		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					if (onOff)
					{
						gpane.setVisible(true);
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					}
					else
					{
						gpane.setVisible(false);
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			});
	}

	/** Enable the Upgrade button if some table item is selected. 
	 * Nothing is changed while an upgrade is active. 
	 */
	private void setUpgradeButtonState()
	{
		if (upgrading)
		{
			return;
		}

		boolean enable = false;

		for (int row = 0; row < ripTypes.length; ++row)
		{
			enable = enable || ripTypes[row].isSelected();
		}

		upgradeButton.setEnabled(enable);
	}

	/** Decodes a string constant of this dialog. */
	private static String zkmToString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 35;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 12;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/** Decodes a string constant of the table refresh. */
	private static String zkmToStringRefresh(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 53;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 107;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/** Decodes a string constant of the upgrade thread. */
	private static String zkmToStringUpgrade(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 19;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 95;
					break;
				default:
					key = 89;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/** Decodes a string constant of the table model. */
	private static String zkmToStringModel(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 108;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 46;
					break;
				case 3:
					key = 106;
					break;
				default:
					key = 20;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/** Decodes a string constant of the polling thread. */
	private static String zkmToStringPoll(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 94;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 123;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	// ****************************************************************
	// thread to provide automatic updates ********************************
	// ****************************************************************

	/** One RIP type row of the table: its check box, versions and upgrade control and status. */
	class RipType
	{
		private final Integer index;
		private final CheckableItem type;
		private final String availableVers;
		private final Integer versMismatches;
		private final InterfaceValueObject upgradeControl;
		private final NameValue upgradeStatus;

		RipType(Integer index, CheckableItem type, String availableVers, Integer versMismatches,
			InterfaceValueObject upgradeControl, NameValue upgradeStatus, String currentVers)
		{
			this.index = index;
			this.type = type;
			this.availableVers = availableVers;
			this.versMismatches = versMismatches;
			this.upgradeControl = upgradeControl;
			this.upgradeStatus = upgradeStatus;
		}

		Integer getIndex() { return index; }
		CheckableItem getType() { return type; }
		String getAvailableVers() { return availableVers; }
		Integer getVersMismatches() { return versMismatches; }
		InterfaceValueObject getUpgradeControl() { return upgradeControl; }
		NameValue getUpgradeStatus() { return upgradeStatus; }
		boolean isSelected() { return type.isSelected(); }
		void setSelected(boolean selected) { type.setSelected(selected); }
	}

	/** Repeatedly update the dialog's information if it is not being suspended. */
	private ThreadPollData pollThread;

	class ThreadPollData extends ThreadContinuous
	{
		ThreadPollData()
		{
			super(5000L);
		}

		protected void performTask()
		{
			if (!suspended)
			{
				updateDynamicInfo();
			}
		}

		public void suspendThread()
		{
			Trace.logInfo(
				zkmToStringPoll(""),
				zkmToStringPoll(""));
			suspended = true;
		}

		public void resumeThread()
		{
			Trace.logInfo(
				zkmToStringPoll(""),
				zkmToStringPoll(""));
			suspended = false;
		}

		private boolean suspended = false;
	};


// ****************************************************************
// Data Members *************************************************
// ****************************************************************
	
	/** Manages resources for this class */                 
	private static ResourceManager resources =
		ResourceManager.getManager(zkmToString(""));

	/** Arguments to the resource message formats */
	private static Object[] messageArgs = new Object[] { AVWorksBranding.getDsrIqName(true) };

	/** Declare the columns in the table of Upgradable RIP Devices */
	private static int minRows = 2;
	private static final String[] columnNamesFull = {
		resources.getString(zkmToString("")),
		resources.getString(zkmToString("")),
		resources.getString(zkmToString("")),
		resources.getString(zkmToString(""))};
	private static final String[] columnNamesShort = {
		resources.getString(zkmToString("")),
		resources.getString(zkmToString("")),
		resources.getString(zkmToString(""))};
	
	private String[] columnNames = columnNamesFull;

	private static final Integer valueOne = new Integer(1);
	private static final Integer valueTwo = new Integer(2);
	private static final Integer upgradeValue = new Integer(2);
	
	private RipType ripTypes[];

	private AbstractTableModel tableModel;

	private boolean upgrading = false;

	private boolean hasMismatch = false;

	private boolean busy = false;

	private int mibMajorVersion = 1;

	private Integer[] mismatchValues = null;
	
// ************************************************************
// Components of the GUI ****************************************
// ************************************************************
	GridBagLayout contentLayout = new GridBagLayout();
	JLabel promptLabel = new JLabel();
	EventTrappingPanel tablePanel = new EventTrappingPanel();
	JScrollPane tableScrollPane = new JScrollPane();
	JTableValtarex ripTable = new JTableValtarex();
	JPanel buttonPanel = new JPanel();
	JButton upgradeButton = new JButton();
	JButton closeButton = new JButton();
	JButton helpButton = new JButton();
	GridBagLayout buttonLayout = new GridBagLayout();
	JLabel warningLabel = new JLabel();
	JLabel progressLabel = new JLabel();
	JLabel completedLabel = new JLabel();

// ************************************************************
// Controller ***************************************************
// ************************************************************
	/** From which data is retrieved and to which data is set. */
	protected AmpController controller;
}
