package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JOptionPaneFixedSize;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

class JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor$UpgradeStatusMonitorRunnable
  implements Runnable
{
  private final JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor monitor;

  JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor$UpgradeStatusMonitorRunnable(JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor monitor)
  {
    this.monitor = monitor;
  }

  public void run() {
    boolean bool = AmpControllerAvr.sentinelFlag;
    try {
      // only react when the upgrade status has changed since the last update
      if (bool || this.monitor.upgradeStatus != this.monitor.lastStatus) {
        if (!bool) {
          this.monitor.lastStatus = this.monitor.upgradeStatus;
        }
        switch (this.monitor.upgradeStatus)
        {
        case 1:
          JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messageCardLayout.show(
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messagePanel, decodeString(""));
          if (!bool) break;
        case 2:
          if (!bool && JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).asmpRadioButton.getModel().isSelected())
          {
            JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messageCardLayout.show(
                JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messagePanel, decodeString(""));
            break;
          }
          JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messageCardLayout.show(
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messagePanel, decodeString(""));
          if (!bool) break;
        case 3:
          this.monitor.finished = true;
          JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messageCardLayout.show(
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messagePanel, decodeString(""));
          String message = MessageFormat.format(JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString("")), JDialogUpgradeApplianceFirmware._access$000());

          String title = MessageFormat.format(JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString("")), JDialogUpgradeApplianceFirmware._access$000());

          int choice = JOptionPaneFixedSize.showConfirmDialog(JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor), message, title, JOptionPane.YES_NO_OPTION);

          if (!bool) {
            if (choice == JOptionPane.YES_OPTION)
            {
              this.monitor.rebootRequested = true;
              break;
            }
            JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).enableDialog(true);
            break;
          }
        case 4:
          this.monitor.finished = true;
          this.monitor.reason = this.monitor.reason.trim();
          int length = this.monitor.reason.length();

          if (!bool && this.monitor.reason != null)
          {
            if (length == 0)
            {
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).rebootWarningLabel.setText(" ");
            } else {
              if (this.monitor.reason.charAt(length - 1) != '.') {
                this.monitor.reason = this.monitor.reason + "";
              }
              this.monitor.reason = JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString("")) + " " + this.monitor.reason;
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).rebootWarningLabel.setText(this.monitor.reason);
            }
          } else {
            JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).rebootWarningLabel.setText(" ");
          }
          JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messageCardLayout.show(
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messagePanel, decodeString(""));
          JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).enableDialog(true);
          if (!bool) break;
        default:
          this.monitor.finished = true;
          String str = JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString(""));
          Trace.logError(decodeString(""), str + decodeString("") + this.monitor.upgradeStatus + decodeString(""));

          JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messageCardLayout.show(
              JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).messagePanel, decodeString(""));
        }
      }
    } catch (Exception e) {
      this.monitor.finished = true;
      JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).enableDialog(true);
      if (!bool && JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).isShowing()) {
        String msg = JDialogUpgradeApplianceFirmware.resourceManager.getString(decodeString(""));

        JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).controller.showException(null,
            JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor._access$300(this.monitor).getTraceContext(), msg, e);
      }
    }
    // wake up the monitor thread waiting for this update
    synchronized (this) {
      notify();
    }
  }

  private static String decodeString(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      int key;
      switch (j % 5) {
      case 0:
        key = 32;
        break;
      case 1:
        key = 53;
        break;
      case 2:
        key = 6;
        break;
      case 3:
        key = 51;
        break;
      default:
        key = 75;
        break;
      }
      chars[j] = ((char)(chars[j] ^ key));
    }
    return new String(chars);
  }
}
