package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelTools$7 implements ActionListener {
    private final JPanelTools owner;

    JPanelTools$7(JPanelTools tools) {
        owner = tools;
    }

    public void actionPerformed(ActionEvent e) {
        owner.controller.upgradeRipFirmwareAction(e);
    }
}
