package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.renderers.IconNameValue;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.protocols.aidp.AidpDiscoverInfo;

import javax.swing.DefaultListModel;

class JPanelAddWizardNewFound$1 implements Runnable {
private final JPanelAddWizardNewFound panel;

JPanelAddWizardNewFound$1(JPanelAddWizardNewFound panel) {
  this.panel = panel;
}


public void run() {
  boolean bool = AmpControllerAvr.sentinelFlag;
  JPanelAddWizardNewFound.getWizard(this.panel).setWizardButtons(11);
  JPanelAddWizardNewFound.getWizard(this.panel).setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);

  DefaultListModel listModel = (DefaultListModel)this.panel.deviceList.getModel();
  listModel.removeAllElements();
  AidpDiscoverInfo[] devicesFoundInfo = (AidpDiscoverInfo[])JPanelAddWizardNewFound.getWizard(this.panel).getValue(decode(""));
  Trace.logInfo(decode(""), decode("") + devicesFoundInfo.length);

  for (int i = 0; i < devicesFoundInfo.length; i++) {
    String mac = devicesFoundInfo[i].getMacAddress().getString();
    listModel.addElement(new IconNameValue("", mac, devicesFoundInfo[i]));
    Trace.logInfo(decode(""), decode("") + mac);
    if (bool) {
      return;
    }
  }
  this.panel.deviceList.setSelectedIndex(0);
}


private static String decode(String s)
{
  char[] chars = s.toCharArray();
  for (int i = 0; i < chars.length; i++)
    chars[i] = (char)(chars[i] ^ KEY[(i % KEY.length)]);
  return new String(chars); } 
private static final int[] KEY = { 94, 78, 86, 57, 76 };
}
