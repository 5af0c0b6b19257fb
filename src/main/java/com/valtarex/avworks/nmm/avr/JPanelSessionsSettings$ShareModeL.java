package com.valtarex.avworks.nmm.avr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JPanelSessionsSettings$ShareModeL implements ItemListener {
	private final JPanelSessionsSettings settings;
	
	JPanelSessionsSettings$ShareModeL(JPanelSessionsSettings settings) {
		this.settings = settings;
	}
	public final void itemStateChanged(ItemEvent e)
	{
		boolean shared = settings.shareModeToggle.isSelected();
		settings.firstShareOption.setEnabled(shared);
		settings.secondShareOption.setEnabled(shared);
		settings.thirdShareOption.setEnabled(shared);
		settings.fourthShareOption.setEnabled(shared); 
		settings.setIsModified(true);
	}
}
