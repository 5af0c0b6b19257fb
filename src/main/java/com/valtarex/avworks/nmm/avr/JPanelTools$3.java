package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelTools$3 implements ActionListener {
    private final JPanelTools owner;

    JPanelTools$3(JPanelTools tools) {
        owner = tools;
    }

    public void actionPerformed(ActionEvent e) {
        owner.controller.rebootAction(e);
    }
}
