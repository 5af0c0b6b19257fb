package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

class JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor extends Thread
{
  int lastStatus = -1;

  int upgradeStatus;
  String reason = null;

  boolean finished = false;
  boolean rebootRequested = false;

  private final JDialogUpgradeApplianceFirmware firmwareDialog;

  JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor(JDialogUpgradeApplianceFirmware firmwareDialog)
  {
    super(decodeString(""));
    this.firmwareDialog = firmwareDialog;
  }

  public void run() {
    boolean bool = AmpControllerAvr.sentinelFlag;
    try {
      do {
        if (this.finished) {
          break;
        }
        this.upgradeStatus = this.firmwareDialog.getUpgradeStatus();

        if (!bool) {
          // status 4 comes with a reason reported by the appliance
          if (this.upgradeStatus == 4) {
            this.reason = this.firmwareDialog.getUpgradeReason();
            if (this.reason == null) {
              this.reason = JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString(""));
            }
          }
        } else {
          this.reason = JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString(""));
        }

        // update the dialog on the event thread and wait until it is done
        JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor$UpgradeStatusMonitorRunnable uiRunnable = new JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor$UpgradeStatusMonitorRunnable(this);
        synchronized (uiRunnable) {
          SwingUtilities.invokeLater(uiRunnable);
          uiRunnable.wait();
        }
        if (this.finished)
          break;
        Thread.sleep(1000L);
      }
      while (!bool);
    } catch (ExceptionAsmpRequestFailed ex) {
      if (!bool && this.firmwareDialog.isShowing()) {
        String msg = MessageFormat.format(JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString("")), JDialogUpgradeApplianceFirmware._access$000());

        Message.show(this.firmwareDialog, msg + " " + ex.getMessage());
      }
      this.firmwareDialog.closeDialog();
    }
    catch (Exception ex) {
      if (!bool && this.firmwareDialog.isShowing()) {
        this.firmwareDialog.controller.showException(null, this.firmwareDialog.getTraceContext(), JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString("")), ex);
      }
      this.firmwareDialog.closeDialog();
    }

    if (!bool && !this.rebootRequested) {
      return;
    }
    try {
      this.firmwareDialog.rebootAppliance();
    }
    catch (Exception ex) {
      if (!bool) {
        if (this.firmwareDialog.isShowing()) {
          String msg = MessageFormat.format(JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString("")), JDialogUpgradeApplianceFirmware._access$000());

          Message.show(this.firmwareDialog.controller.getMainFrame(), msg + " " + ex.getMessage());
        }
        this.firmwareDialog.closeDialog();
      }
      this.firmwareDialog.controller.closeAmp();
    }
  }

  static JDialogUpgradeApplianceFirmware _access$300(JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor monitor)
  {
    return monitor.firmwareDialog;
  }

  private static String decodeString(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      int key;
      switch (j % 5) {
      case 0:
        key = 112;
        break;
      case 1:
        key = 100;
        break;
      case 2:
        key = 61;
        break;
      case 3:
        key = 125;
        break;
      default:
        key = 23;
        break;
      }
      chars[j] = ((char)(chars[j] ^ key));
    }
    return new String(chars);
  }
}
