package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.components.TableModelColumnSorted;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.ThreadContinuous;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class JPanelRipsSettings extends JPanelAmpPanel
{
   static ResourceManager resources = ResourceManager.getManager(zkmToString(""));

   class Rip
   {
      InterfaceValueObject ripNameValue;
      String ripId;
      InterfaceValueObject typeValue;
      InterfaceValueObject keyboardLayoutValue;
      InterfaceValueObject portNumberValue;
      InterfaceValueObject ripStatusValue;
      InterfaceValueObject upgradeStatusValue;

      Rip(String ripId, InterfaceValueObject type, InterfaceValueObject name,
          InterfaceValueObject keyboardLayout, InterfaceValueObject portNumber,
          InterfaceValueObject ripStatus, InterfaceValueObject upgradeStatus)
          throws ExceptionConstructorFailed
      {
         this.ripId = ripId;
         typeValue = type;
         ripNameValue = name;
         keyboardLayoutValue = keyboardLayout;
         portNumberValue = portNumber;
         ripStatusValue = ripStatus;
         upgradeStatusValue = upgradeStatus;
      }

      public String getRipId()
      {
         return ripId;
      }

      public void setRipId(String ripId)
      {
         this.ripId = ripId;
      }

      public NameValue getType()
      {
         return ((NameValue) typeValue.getValue());
      }

      public void setType(NameValue type)
      {
         typeValue.setValue(type);
      }

      public NameValue getKeyboardLayout()
      {
         return ((NameValue) keyboardLayoutValue.getValue());
      }

      public void setKeyboardLayout(NameValue keyboardLayout)
      {
         keyboardLayoutValue.setValue(keyboardLayout);

      }

      public Integer getPortNumber()
      {
         return ((Integer)portNumberValue.getValue());
      }

      public void setPortNumber(Integer portNumber)
      {
         portNumberValue.setValue(portNumber);
      }

      public NameValue getRipUpgradeStatus()
      {
         return ((NameValue) upgradeStatusValue.getValue());
      }

      public InterfaceValueObject getRipName()
      {
         return ripNameValue;
      }

      public void setRipName(InterfaceValueObject ripName)
      {
         ripNameValue = ripName;
      }

      public void setRipUpgradeStatus(NameValue upgradeStatus)
      {
         upgradeStatusValue.setValue(upgradeStatus);
      }

      public NameValue getRipStatus()
      {
         return ((NameValue) ripStatusValue.getValue());
      }

      public void setRipStatus(NameValue ripStatus)
      {
         ripStatusValue.setValue(ripStatus);
      }

      public boolean isUpgradeInProgress()
      {
         return (((Integer) getRipUpgradeStatus().getValue()).intValue() == 2);
      }

      public boolean isOnline()
      {
         return (((Integer) getRipStatus().getValue()).intValue() == 3);
      }
   };

   class RipTableModel extends AbstractTableModel
   {
      String[] columnNames = new String[5];

      private Rip[] rips = new Rip[0];

      {
         columnNames[0] = resources.getString(zkmToString(""));
         columnNames[1] = resources.getString(zkmToString(""));
         columnNames[2] = resources.getString(zkmToString(""));
         columnNames[3] = resources.getString(zkmToString(""));
         columnNames[4] = resources.getString(zkmToString(""));
      }

      public int getColumnCount()
      {
         return columnNames.length;
      }

      public int getRowCount()
      {
         if (rips == null)
         {
            return 0;
         }
         else
         {
            return rips.length;
         }
      }

      public Class getColumnClass(int col)
      {
         if (col == 0)
         {
            return (iconClass==null?(iconClass = class$(zkmToString(""))):iconClass);
         }
         return (valueClass==null?(valueClass = class$(zkmToString(""))):valueClass);
      }

      public String getColumnName(int col)
      {
         return columnNames[col];
      }

      public Object getValueAt(int row, int col)
      {
         Rip rip = rips[row];
         switch (col)
         {
            case 0:
               if (!rip.isOnline())
               {
                  return offlineIcon;
               }
               else
               {
                  if (rip.isUpgradeInProgress())
                  {
                     return upgradingIcon;
                  }
                  else
                  {
                     return onlineIcon;
                  }
               }
            case 1:

               return new Integer(rip.getPortNumber().intValue() + 1);
            case 2:

               return rip.getRipId();
            case 3:

               return rip.getType();
            case 4:
               if (languageValue != null)
               {
                  return (NameValue) languageValue.getValue();
               }
               else
               {
                  return ((rip.getKeyboardLayout() == null) ? new String("") : rip
                        .getKeyboardLayout());
               }
         }
         // should never be reached
         throw new RuntimeException(resources.getString(zkmToString("")));
      }

      public Rip getRip(int row)
      {
         return (rips[row]);
      }

      private void loadRipTable() throws Exception
      {
         ArrayList oids = new ArrayList();

         Appliance appliance = controller.getAppliance();

         oids.add(zkmToString(""));
         oids.add(zkmToString(""));
         oids.add(zkmToString(""));
         if (!appliance.hasMinMibVersion(2, 0))
         {
            oids.add(zkmToString(""));
         }
         oids.add(zkmToString(""));
         oids.add(zkmToString(""));
         oids.add(zkmToString(""));
         InterfaceValueObject[][] tmpRipList = null;
         try
         {
            tmpRipList = AvrSnmpHelper.getTableValues(controller.getAsmpConnection(), oids
                  .toArray());
            if (tmpRipList == null)
            {
               throw new Exception(zkmToString(""));
            }
         }
         catch (Exception e)
         {
            Trace.logError(e.toString(), "", e);
         }
         finally
         {
            // if list is null pause and attempt again
            if (tmpRipList == null)
            {
               try
               {
	               Thread.sleep(5 * 1000);
               }
               catch (InterruptedException e1)
               {
                  // ignore
               }
               tmpRipList = AvrSnmpHelper.getTableValues(controller.getAsmpConnection(), oids
                     .toArray());
            }
         }
         if (tmpRipList == null)
         {
            throw new Exception(zkmToString(""));
         }

         Rip[] newRipList = new Rip[tmpRipList.length];

         for (int i = 0; i < tmpRipList.length; i++)
         {
            Rip tmpRip = null;
            if (!appliance.hasMinMibVersion(2, 0))
            {
	            tmpRip = new Rip(tmpRipList[i][0].getString(), tmpRipList[i][1], tmpRipList[i][2],
	                  tmpRipList[i][3], tmpRipList[i][4], tmpRipList[i][5], tmpRipList[i][6]);

            }
            else
            {
	            tmpRip = new Rip(tmpRipList[i][0].getString(), tmpRipList[i][1], tmpRipList[i][2],
	                  null, tmpRipList[i][3], tmpRipList[i][4], tmpRipList[i][5]);

            }
            newRipList[i] = tmpRip;
         }

         synchronized (rips)
         {
            rips = newRipList;

	         // enable clear offline rips button if any offline rips are found
	         // disable otherwise
	         boolean hasOfflineRips = false;
	         for (int i = 0; i < rips.length; i++)
	         {
	            Rip rip = rips[i];
	            // upgrading rips can be offline but we can't clear them
	            if (!rip.isOnline() && !rip.isUpgradeInProgress())
	            {
	               hasOfflineRips = true;
	               break;
	            }
	         }
	         clearOfflineButton.setEnabled(hasOfflineRips);
         }

         ripDirtyFlags = new boolean[tmpRipList.length];
         for (int i = 0; i < ripDirtyFlags.length; i++)
         {
            ripDirtyFlags[i] = false;
         }
         layoutChanged = false;
         try
         {
            // pack columns if table width has changed
            resizeTableColumnWidths();
         }
         catch (Exception e)
         {
            Trace.logError(e.toString(), "");
         }
         this.fireTableDataChanged();
      }

      private String zkmToString(String zkmStringVal)
      {
         char[] zkmCharVal = zkmStringVal.toCharArray();
         for (int i = 0; i < zkmCharVal.length; i++)
         {
            char key;
            switch (i % 5)
            {
               case 0:
                  key = 78;
                  break;
               case 1:
                  key = 56;
                  break;
               case 2:
                  key = 110;
                  break;
               case 3:
                  key = 103;
                  break;
               default:
                  key = 62;
                  break;
            }
            zkmCharVal[i] ^= key;
         }
         return (new String(zkmCharVal));
      }

   }

   static class RipStatusIcon extends ImageIcon implements Comparable, Cloneable
   {
      protected int statusCode;
      URL url;

      public RipStatusIcon(int status)
      {
         super();
         statusCode = status;
      }

      public RipStatusIcon(int status, URL url)
      {
         super(url);
         statusCode = status;
         this.url = url;
      }

      public Object clone() throws NullPointerException
      {
         RipStatusIcon icon = null;
         if (url == null)
         {
            throw new NullPointerException(zkmToString(""));
         }
         icon = new RipStatusIcon(statusCode, url);
         return (icon);
      }

      public int compareTo(Object o)
      {
         int result = 0;
         if (o instanceof RipStatusIcon)
         {
            RipStatusIcon ripIcon = (RipStatusIcon) o;
            if (ripIcon.statusCode > statusCode)
            {
               result = -1;
            }
            else
            {
               if (ripIcon.statusCode < statusCode)
               {
                  result = 1;
               }
            }
         }
         return result;
      }

      private static String zkmToString(String zkmStringVal)
      {
         char[] zkmCharVal = zkmStringVal.toCharArray();
         for (int i = 0; i < zkmCharVal.length; i++)
         {
            char key;
            switch (i % 5)
            {
               case 0:
                  key = 70;
                  break;
               case 1:
                  key = 118;
                  break;
               case 2:
                  key = 111;
                  break;
               case 3:
                  key = 65;
                  break;
               default:
                  key = 76;
                  break;
            }
            zkmCharVal[i] ^= key;
         }
         return (new String(zkmCharVal));
      }

   }

   class ThreadRipTableUpdater extends ThreadContinuous
   {

      protected boolean suspended = false;

      ThreadRipTableUpdater()
      {
         super(5000); // call every five seconds
      }

      public void suspendThread()
      {
         Trace.logInfo(zkmToString(""), zkmToString(""));
         suspended = true;
      }

      public void resumeThread()
      {
         Trace.logInfo(zkmToString(""), zkmToString(""));
         suspended = false;
      }

      public void performTask()
      {
         if (suspended)
         {
            return; // ignore request
         }

         try
         {
            try
            {
               // do not try to update if a rip is being modified or table is being edited
               if (!isModified() && !languageEditing)
               {
                  languageValue = getLanguage();
               }

               ripTableModel.loadRipTable();
            }
            catch (Exception ex)
            {
               Trace.logError(ex.toString(), "");
               throw new ExceptionAsmpRequestFailed();
            }
         }
         catch (ExceptionAsmpRequestFailed e)
         {
            logError(e.getMessage(), e);
            String dsrIqName = AVWorksBranding.getDsrIqName(true);
            String pattern = resources.getString(zkmToString(""));
            Object[] args = new Object[]{dsrIqName, e.getMessage()};
            // use the message without details if the exception has none
            if (e.getMessage() == null || e.getMessage().trim().equals(""))
            {
               pattern = resources.getString(zkmToString(""));
               args = new Object[]{dsrIqName};
            }

            String errorStr = MessageFormat.format(pattern, args);

            // report exception
            controller.showException(null, null, null, new ExceptionRequestFailed(errorStr));

            errorCode = e.getErrorCode();
         }
         catch (Exception e)
         {
            String pattern = resources.getString(zkmToString(""));
            logError(zkmToString(""), e);
            String errorStr = MessageFormat.format(pattern,
                    new Object[]{AVWorksBranding.getDsrIqName(true)});

            Exception ex = new ExceptionRequestFailed(errorStr);
            controller.showException(null, null, null, ex);

         }
      }

      private String zkmToString(String zkmStringVal)
      {
         char[] zkmCharVal = zkmStringVal.toCharArray();
         for (int i = 0; i < zkmCharVal.length; i++)
         {
            char key;
            switch (i % 5)
            {
               case 0:
                  key = 56;
                  break;
               case 1:
                  key = 83;
                  break;
               case 2:
                  key = 97;
                  break;
               case 3:
                  key = 35;
                  break;
               default:
                  key = 33;
                  break;
            }
            zkmCharVal[i] ^= key;
         }
         return (new String(zkmCharVal));
      }

   }

   GridBagLayout layout = new GridBagLayout();

   JScrollPane tableScrollPane = new JScrollPane();

   JTableValtarex ripTable;

   JPanel tablePanel = new JPanel();

   JButton clearOfflineButton = new JButton();

   JButton modifyLanguageButton = new JButton();

   JButton modifyNameButton = new JButton();

   protected boolean[] ripDirtyFlags;

   protected boolean layoutChanged;

   protected InterfaceValueObject languageValue;

   protected boolean languageEditing = false;

   protected JDialogModifyKeyboardLayout languageDialog;

   protected String traceContext;

   protected static int sortMode = 1;

   protected static int columnCount = 1;

   protected RipStatusIcon offlineIcon;

   protected RipStatusIcon upgradingIcon;

   protected RipStatusIcon onlineIcon;

   protected ThreadRipTableUpdater ripTableUpdater;

   private RipTableModel ripTableModel;

   private TableModelColumnSorted sortedModel;

   private AmpControllerAvr controller;

   protected boolean columnsPacked = false;

   static Class iconClass;

   static Class valueClass;

   public JPanelRipsSettings(AmpControllerAvr controller) throws ExceptionConstructorFailed
   {
      super(controller, AVWorksBranding.getDsrIqName(false), AVWorksBranding.getDsrIqName(false),
            "", zkmToString(""));

      this.controller = controller;

      try
      {
         title = MessageFormat.format(resources.getString(zkmToString("")),  new Object[]{AVWorksBranding.getDsrIqName(true)});

         URL offlineIconUrl = getClass().getResource(zkmToString(""));
         URL onlineIconUrl = getClass().getResource(zkmToString(""));
         URL upgradingIconUrl = getClass().getResource(zkmToString(""));
         // status codes: 1 online, 2 upgrading, 3 offline
         offlineIcon = (offlineIconUrl != null ? new RipStatusIcon(3, offlineIconUrl)
               : new RipStatusIcon(3));
         onlineIcon = (onlineIconUrl != null ? new RipStatusIcon(1, onlineIconUrl)
               : new RipStatusIcon(1));
         upgradingIcon = (upgradingIconUrl != null ? new RipStatusIcon(2,
               upgradingIconUrl) : new RipStatusIcon(2));

         createPanel();

         // set default rendered for the icon column
         TableCellRenderer iconRenderer = new DefaultTableCellRenderer()
         {

            public Component getTableCellRendererComponent(JTable table, Object value,
                                                           boolean isSelected, boolean hasFocus,
                                                           int row, int column)
            {
                  super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                  setBorder(noFocusBorder);

               if (value instanceof ImageIcon)
               {
                  setHorizontalAlignment(SwingConstants.LEFT);
                  setIcon((ImageIcon) value);
                  setText("");
                  return (this);
               }
               else
               {
                  setHorizontalAlignment(SwingConstants.LEFT);
                  setIcon(null);
               }

               setText(value.toString());
               return (this);

            }
         };

         ripTable.setDefaultRenderer((iconClass==null?(iconClass = class$(zkmToString(""))):iconClass), iconRenderer);
         ripTable.setDefaultRenderer((valueClass==null?(valueClass = class$(zkmToString(""))):valueClass), iconRenderer);

         traceContext = zkmToString("");
      }
      catch (Exception e)
      {
         String errorStr = MessageFormat.format(resources.getString(zkmToString("")),  new Object[]{AVWorksBranding.getDsrIqName(true)});
         Trace.logError(zkmToString(""), zkmToString(""), e);
         throw new ExceptionConstructorFailed(errorStr, e);
      }
   }

   private void createPanel() throws Exception
   {
      ripTable = new JTableValtarex(columnCount);
      ripTable.setColumnSelectionAllowed(false);
      ripTable.setRowSelectionAllowed(false);
      ripTable.setShowGrid(false);
      ripTable.getTableHeader().setReorderingAllowed(false);

      ripTableModel = new RipTableModel();

      sortedModel = new TableModelColumnSorted(ripTableModel, ripTable);

      // initially sort by the port column
      sortedModel.sortByColumn(1, false);

      jbInit();
      ripTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ripTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent event)
         {
            if (ripTable.getSelectedRow() < 0)
            {
               return;
            }
            putPropertyInt(
                  zkmToString("|zTd3-5<"), getSelectedRip().getPortNumber().intValue());

            ArrayList list = new ArrayList();
            list.add(getSelectedRip());
            if (getSelectedRip().getType().getValue().equals(
                  AvrConstants.RIPS_RIP_TYPE_SERVER))
            {
               modifyNameButton.setEnabled(false);
               modifyLanguageButton.setEnabled(true);
            }
            else
            {
               modifyNameButton.setEnabled(true);
               modifyLanguageButton.setEnabled(false);
            }
            if (modifyNameButton.isEnabled() || modifyLanguageButton.isEnabled())
            {
                controller.setAvailableTreeItems(list);
            }

         }
      });

   }

   private void jbInit() throws Exception
   {
      setLayout(layout);

      // table scroll
      tableScrollPane.getViewport().setBackground(UIManager.getColor(zkmToString("")));
      tableScrollPane.setPreferredSize(new Dimension(300, 300));

      modifyLanguageButton.setVisible(true);
      modifyLanguageButton.setEnabled(false);
      modifyLanguageButton.setText(resources.getString(zkmToString("")));

      modifyLanguageButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            m_jbSIPModifyLanguage_actionPerformed(ae);
         }
      });

      modifyNameButton.setText(resources.getString(zkmToString("")));
      modifyNameButton.setVisible(true);
      modifyNameButton.setEnabled(true);

      modifyNameButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            m_jbSIPModifyName_actionPerformed(ae);
         }
      });

      clearOfflineButton.setText(resources.getString(zkmToString("")));
      clearOfflineButton.setEnabled(true);

      clearOfflineButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            clearOfflineRipsAction();
         }
      });

      // main panel
      this.add(tableScrollPane, new GridBagConstraints(0, 0, 1, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
      this.add(modifyLanguageButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
      this.add(clearOfflineButton, new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
      this.add(modifyNameButton, new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
      tableScrollPane.getViewport().add(ripTable, null);
   }

   @Override
   public boolean initialize()
   {
      ripTableModel.fireTableStructureChanged();
      sortedModel.packAllColumns(2);
      boolean coSupported = controller.isFeatureSupported(zkmToString(""));
      clearOfflineButton.setVisible(coSupported);
      boolean modifyNameSupported = controller.getAppliance().hasMinMibVersion(2, 0);
      modifyNameButton.setVisible(modifyNameSupported);
      modifyLanguageButton.setVisible(false);
      ripTable.setRowSelectionAllowed(false);
      // Allow columns to be packed the next time is viewed
      columnsPacked = false;

      try
      {
         if (ripTableUpdater != null)
         {
            ripTableUpdater.stopThread();
         }

         ripTableUpdater = new ThreadRipTableUpdater();

         try
         {
            if (!this.isModified())
            {
               languageValue = getLanguage();
            }
            ripTableModel.loadRipTable();
         }
         catch (Exception ex)
         {
            Trace.logError(zkmToString(""), zkmToString(""), ex);
            throw new ExceptionAsmpRequestFailed();
         }

         ripTableUpdater.start();
      }
      catch (ExceptionAsmpRequestFailed e)
      {
         errorCode = e.getErrorCode();
         logError(e.getMessage(), e);
         return (false);
      }
      catch (Exception e)
      {
         logError(MessageFormat.format(resources
               .getString(zkmToString("")),  new Object[]{ AVWorksBranding.getDsrIqName(true)}), e);
         return (false);
      }

      return (true);
   }

   @Override
   public void onDestroy()
   {
      logInfo(zkmToString(""));
      if (pageState == 103)
      {
         ripTableUpdater.stopThread();
      }
      pageState = 104;
   }

   @Override
   public boolean onSetActive()
   {
	   super.pageState = 101;
      return (super.onSetActive());
   }

   @Override
   public boolean onKillActive()
   {
      logInfo(zkmToString(""));
      ripTableUpdater.stopThread();
      return false;
   }

   private void clearOfflineRipsAction()
   {
      if (ripTableUpdater != null)
      {
         ripTableUpdater.suspendThread();
      }

      String confirmMessage = MessageFormat.format(resources
                  .getString(zkmToString("")),  new Object[]{
                     AVWorksBranding.getDsrIqName(false),
                     AVWorksBranding.getApplianceName(true),
                     AVWorksBranding.getServerName(false),
                     AVWorksBranding.getServerName(false),
                     AVWorksBranding.getDsrIqName(false)
                  });
      int result = JOptionPane.showConfirmDialog(
            controller.getMainFrame(), confirmMessage,
            resources.getString(zkmToString("")), JOptionPane.YES_NO_OPTION);

      if (result == JOptionPane.YES_OPTION)
      {
         Trace.logInfo(zkmToString(""), zkmToString(""));
         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         try
         {
              Object[] oids = new Object[]{zkmToString("")};
              Integer[] values = new Integer[]{new Integer(2)};
            		AvrSnmpHelper.set(controller.getAsmpConnection(),
            		      oids, values);

         }
         catch (ExceptionSnmpRequestFailed s)
         {
            showClearOfflineRequestError(s);
         }
         catch (ExceptionAsmpRequestFailed s)
         {
            showClearOfflineRequestError(s);
         }
         catch (Exception s)
         {
            Message.show(this, s.getMessage());
         }
         finally
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
      }
      else
      {
         Trace.logInfo(zkmToString(""), zkmToString(""));
      }

      // resume update
      ripTableUpdater.resumeThread();
      ripTableUpdater.interrupt();
   }

   private void showClearOfflineRequestError(Exception e)
   {
      Trace.logError(zkmToString(""), e.getMessage(), e);
      String errorMsg = MessageFormat.format(resources
                              .getString(zkmToString(""))
         , new Object[]{AVWorksBranding.getDsrIqName(false)});

      Message.show(this, errorMsg + e.getMessage());
   }

    protected InterfaceValueObject getLanguage()
   {
      InterfaceValueObject[] resultsList;
         InterfaceValueObject lang = null;
      try
      {
         ArrayList oids = new ArrayList();
         Appliance appliance = controller.getAppliance();

         if (!appliance.hasMinMibVersion(2, 0))
         {
            oids.add(zkmToString(""));
         }
         else
         {
            oids.add(zkmToString(""));
         }

         resultsList = AvrSnmpHelper.getValues(controller.getAsmpConnection(), oids
               .toArray());
         if (!languageEditing)
         {
            lang = resultsList[0];
         }
      }
      catch (Exception s)
      {
         logError(s.getMessage(), s);
      }

         return lang;
   }

   public boolean applyValues()
   {
      try
      {
         ArrayList oids = new ArrayList();
         InterfaceValueObject values[] = new InterfaceValueObject[]{languageValue};
         AvrSnmpHelper.setValues(controller.getAsmpConnection(), values);
         modified = false;
         layoutChanged = false;
         columnsPacked = false;
         return true;
      }
      catch (Exception e)
      {
         controller.showException(null, this.getTraceContext(), null, e);
         return false;
      }
   }

   void m_jbSIPModifyName_actionPerformed(ActionEvent ae)
   {
   }

   void m_jbSIPModifyLanguage_actionPerformed(ActionEvent ae)
   {
      try
      {
         if (languageDialog == null)
         {
            languageDialog = new JDialogModifyKeyboardLayout(this);
         }
         languageEditing = true;
         InterfaceValueObject lang = languageValue;
         languageDialog.showLanguage(lang);
         if (languageDialog.layoutChanged())
         {
            layoutChanged = true;
            setIsModified(true);
            languageValue = lang;
            languageEditing = false;
            sortedModel.fireTableDataChanged();
         }
         else
         {
            languageEditing = false;
         }
      }
      catch (Exception e)
      {
         logError(resources.getString(zkmToString("")), e);
      }
   }

   private Rip getSelectedRip()
   {
      int viewRow = ripTable.getSelectedRow();
      int ripIndex = sortedModel.getSortedRowIndexAt(viewRow);
      return ripTableModel.getRip(ripIndex);
   }

   public String getTraceContext()
   {
      return traceContext;
   }

   private void resizeTableColumnWidths()
   {
      Runnable packer = new Runnable()
      {
         public void run()
         {
            if (columnsPacked)
            {
               return;
            }
            JTableValtarex table = ripTable;
            JPanelUsersSettings.TableColumnPacker packer = new JPanelUsersSettings.TableColumnPacker(
                  table);
            packer.packAllColumns(2);

            columnsPacked = true;
         }
      };
      if (columnsPacked)
      {
         return;
      }
      else if (SwingUtilities.isEventDispatchThread())
      {
         packer.run();
      }
      else
      {
         SwingUtilities.invokeLater(packer);
      }
   }
   
   static Class class$(String className)
   {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException exception) {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
       }
   }

   private static String zkmToString(String zkmStringVal)
   {
      char[] zkmCharVal = zkmStringVal.toCharArray();
      for (int i = 0; i < zkmCharVal.length; i++)
      {
         char key;
         switch (i % 5)
         {
            case 0:
               key = 75;
               break;
            case 1:
               key = 9;
               break;
            case 2:
               key = 55;
               break;
            case 3:
               key = 5;
               break;
            default:
               key = 66;
               break;
         }
         zkmCharVal[i] ^= key;
      }
      return (new String(zkmCharVal));
   }
}
