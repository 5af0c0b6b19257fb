package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.renderers.NameValue;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JPanelSettingsVersionsRips$RipIdItemListener implements ItemListener {
	private final JPanelSettingsVersionsRips owner;
	
	JPanelSettingsVersionsRips$RipIdItemListener(JPanelSettingsVersionsRips owner) {
		this.owner = owner;
	}
public void itemStateChanged(ItemEvent e) {
	boolean sentinel = AmpControllerAvr.sentinelFlag;
	boolean ignoreEvent = JPanelSettingsVersionsRips._access$1000(owner);
	if(!sentinel) {
			if(ignoreEvent) {
				JPanelSettingsVersionsRips._access$1002(owner, false);
				return;
			}
			JPanelSettingsVersionsRips._access$1102(owner, owner.ripIdSelector.getSelectedIndex());
	}
	JPanelSettingsVersionsRips._access$1800(owner, "", "");
	owner.upgradeButton.setEnabled(true);
	JPanelSettingsVersionsRips._access$500(owner, false, false);
	JPanelSettingsVersionsRips$Rip rip = JPanelSettingsVersionsRips._access$700(owner);
	if (!sentinel) {
		if(rip == null) {
			owner.ripTypePanel.setVisible(false);
			return;
		}
		if(!JPanelSettingsVersionsRips._access$2700(owner))
			return;
	}
	owner.ripTypePanel.setVisible(true);
	JPanelSettingsVersionsRips._access$2800(owner, rip.getType());
}
}
