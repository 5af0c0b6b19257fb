package com.valtarex.avworks.nmm.avr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class JPanelSessionsSettings$EncryptionLevelItemListener implements ItemListener {
	private final JPanelSessionsSettings settings;
	
	JPanelSessionsSettings$EncryptionLevelItemListener(JPanelSessionsSettings settings) {
		this.settings = settings;
	}
	public void itemStateChanged(ItemEvent e) {
		boolean sentinel = AmpControllerAvr.sentinelFlag;
		boolean canChange = JPanelSessionsSettings._access$000(settings);
		if(!sentinel) {
			if(!canChange)
			{
				((JCheckBox)e.getItem()).setSelected(true);
				return;
			}
			
			settings.setIsModified(true);
		}
		if(!sentinel)
			return;
		((JCheckBox)e.getItem()).setSelected(true);
	}
}
