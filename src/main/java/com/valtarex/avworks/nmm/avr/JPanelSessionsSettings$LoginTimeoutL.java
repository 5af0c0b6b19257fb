package com.valtarex.avworks.nmm.avr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JPanelSessionsSettings$LoginTimeoutL implements ItemListener {
	private final JPanelSessionsSettings settings;
	
	JPanelSessionsSettings$LoginTimeoutL(JPanelSessionsSettings settings) {
		this.settings = settings;
	}
	public void itemStateChanged(ItemEvent e) {
		settings.setIsModified(true);
	}
}
