package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelTools$1 implements ActionListener {
    private final JPanelTools owner;

    JPanelTools$1(JPanelTools tools) {
        owner = tools;
    }

    public void actionPerformed(ActionEvent e) {
        owner.controller.readConfigFileAction(e);
    }
}
