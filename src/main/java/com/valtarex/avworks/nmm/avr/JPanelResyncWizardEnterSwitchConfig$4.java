package com.valtarex.avworks.nmm.avr;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JPanelResyncWizardEnterSwitchConfig$4 implements ListSelectionListener
{

  private final JPanelResyncWizardEnterSwitchConfig panel;

  JPanelResyncWizardEnterSwitchConfig$4(JPanelResyncWizardEnterSwitchConfig panel)
  {
    this.panel = panel;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    boolean bIgnore = AmpControllerAvr.sentinelFlag;
    int rowsSelected =
      panel.existingSwitchesTable.getSelectedRowCount();

    if (bIgnore || rowsSelected == 0)
    {
      panel.modifyButton.setEnabled(false);
      panel.deleteButton.setEnabled(false);
      if (!bIgnore)
        return;
    }

    if (bIgnore || rowsSelected == 1)
    {
      panel.modifyButton.setEnabled(true);
      panel.deleteButton.setEnabled(true);
      if (!bIgnore)
        return;
    }

    if (bIgnore || rowsSelected > 1)
    {
      panel.modifyButton.setEnabled(false);
      panel.deleteButton.setEnabled(true);
    }
  }
}
