package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelTools$2 implements ActionListener {
    private final JPanelTools owner;

    JPanelTools$2(JPanelTools tools) {
        owner = tools;
    }

    public void actionPerformed(ActionEvent e) {
        owner.controller.readUserDatabaseAction(e);
    }
}
