package com.valtarex.avworks.nmm.avr;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class JPanelSessionsSettings$TimeoutKeyListener implements KeyListener {
	private final JPanelSessionsSettings settings;
	
	JPanelSessionsSettings$TimeoutKeyListener(JPanelSessionsSettings settings) {
		this.settings = settings;
	}
	public void keyPressed(KeyEvent e) {
		settings.setIsModified(true);
	}
	public void keyReleased(KeyEvent e) {
		settings.setIsModified(true);
	}
	// accepts only backspace, '.' and digits
	public void keyTyped(KeyEvent e) {
		boolean sentinel = AmpControllerAvr.sentinelFlag;
		char c = e.getKeyChar();
		char limit = '\b';
		if(!sentinel) {
			if(c == limit)
				return;
			limit = '.';
			if(c == limit)
				return;
			limit = '0';
			if(c < limit) {
				e.consume();
				settings.setIsModified(true);
				return;
			}
			limit = '9';
		}
		if(c > limit)
			e.consume();
		settings.setIsModified(true);
	}

}
