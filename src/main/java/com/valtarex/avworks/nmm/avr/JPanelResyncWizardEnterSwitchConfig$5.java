package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

class JPanelResyncWizardEnterSwitchConfig$5 implements ItemListener
{

  private final JPanelResyncWizardEnterSwitchConfig panel;

  JPanelResyncWizardEnterSwitchConfig$5(JPanelResyncWizardEnterSwitchConfig panel)
  {
    this.panel = panel;
  }

  public void itemStateChanged(ItemEvent e)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    if (bIgnore || e.getStateChange() == ItemEvent.SELECTED)
    {
      int modelRowNo =
        panel.assignSwitchesTable.mapIndex(panel.assignSwitchesTable.getEditingRow());

      if (bIgnore || modelRowNo == -1 || (panel.assignSwitchesTable.getEditingColumn() == -1))
        return;

      int selectedRow =
        panel.assignSwitchesTable.getSelectedRow();

      int rowMappingIndex = panel.assignSwitchesTable.mapIndex(selectedRow);
      AvrAssignSwitchInfo oldAssignedSwitch =
        panel.assignSwitchesModel.getAssignedSwitchEntry(rowMappingIndex);

      try
      {
        ApplianceInfo appInfo =
          (ApplianceInfo) JPanelResyncWizardEnterSwitchConfig.getWizard(panel)
            .getValue(unscrambleString(""));

        // selected switch
        String selectedSwitchName = (String) e.getItem();
        String newSwitchName = selectedSwitchName;
        if (bIgnore
          || selectedSwitchName.equals(JPanelResyncWizardEnterSwitchConfig.resourceManager
            .getString(unscrambleString(""))))
        {
          String oldSwitchName = oldAssignedSwitch.getAssignedSwitch();
          if (oldSwitchName.indexOf(':') == -1)
            oldSwitchName = appInfo.getID() + "" + oldSwitchName;

          panel.existingSwitchesModel.deleteRipFromSwitch(oldAssignedSwitch
            .getRipID(), oldSwitchName);
        }

        else
        {
          newSwitchName = appInfo.getID() + "" + newSwitchName;
          AvrSwitchInfo switchInfo =
            panel.existingSwitchesModel.getSwitch(newSwitchName);
          int switchUserCount = AvrDatabaseHelper.getSwitchUserCount(switchInfo.getSwitchType());

          String[] attachedRipIDs = switchInfo.getAttachedRipIDs();
          int numValidAttachedRipIDs =
            JPanelResyncWizardEnterSwitchConfig.countValidAttachedRips(panel, attachedRipIDs);
          if (bIgnore || numValidAttachedRipIDs < switchUserCount)
          {
            // the rip had no switch assigned before
            if (bIgnore
              || oldAssignedSwitch
                .getAssignedSwitch()
                .equals(JPanelResyncWizardEnterSwitchConfig.resourceManager
                  .getString(unscrambleString(""))))
            {
              panel.existingSwitchesModel.addRipToSwitch(oldAssignedSwitch
                .getRipID(), newSwitchName);
              return;
            }
            String oldSwitchName = oldAssignedSwitch.getAssignedSwitch();
            if (oldSwitchName.indexOf(':') == -1)
              oldSwitchName = appInfo.getID() + "" + oldSwitchName;

            panel.existingSwitchesModel.deleteRipFromSwitch(oldAssignedSwitch
              .getRipID(), oldSwitchName);

            panel.existingSwitchesModel.addRipToSwitch(oldAssignedSwitch
              .getRipID(), newSwitchName);
          }
          else
          {
            panel.assignSwitchesTable.getCellEditor().cancelCellEditing();
            String[] msgArgs =
              { AVWorksBranding.getDsrIqName(false),
                AVWorksBranding.getCascadeSwitchName(true) };
            String errMessage =
              MessageFormat
                .format(
                  JPanelResyncWizardEnterSwitchConfig.resourceManager
                    .getString(unscrambleString("")),
                  msgArgs);

            Message.show(panel.getParent(), errMessage);
          }
        }
      }
      catch (Exception exp)
      {
        panel.assignSwitchesTable.getCellEditor().cancelCellEditing();
        Trace.logError(unscrambleString(""), unscrambleString(""));
        String[] msgArgs = { AVWorksBranding.getDsrIqName(true), AVWorksBranding.getCascadeSwitchName(true) };
        String errMessage = MessageFormat
          .format(
            JPanelResyncWizardEnterSwitchConfig.resourceManager
              .getString(unscrambleString("")),
            msgArgs);
        Message.show(panel.getParent(), errMessage);
      }
    }
  }

  private static String unscrambleString(String param1)
  {
    char[] buf = param1.toCharArray();
    for (int i = 0, n = buf.length; i < n; ++i)
    {
      buf[i] = (char) (buf[i] ^ (i % 5 == 0 ? 'i' : i % 5 == 1 ? 'Z' : i % 5 == 2 ? 'W' : i % 5 == 3 ? 18 : 'X'));
    }
    return new String(buf);
  }
}
