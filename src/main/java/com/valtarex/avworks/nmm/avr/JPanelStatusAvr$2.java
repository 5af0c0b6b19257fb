package com.valtarex.avworks.nmm.avr;

import java.util.Date;
import java.util.Timer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JPanelStatusAvr$2
implements ListSelectionListener {
    private final JPanelStatusAvr panel;

    JPanelStatusAvr$2(JPanelStatusAvr panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        boolean rowsSelected = this.panel.table.getSelectedRows().length > 0;
        if (!sentinel) {
            if (rowsSelected) {
                JPanelStatusAvr._access$100(this.panel).suspendThread();
                this.panel.sessionActionButton.setEnabled(rowsSelected);
                JPanelStatusAvr._access$200(this.panel).setBusy(false);
                // polling is resumed again ten seconds later
                Timer timer = new Timer(true);
                timer.schedule(new JPanelStatusAvr$2$1(this), new Date(System.currentTimeMillis() + 10000));
                if (!sentinel) return;
            }
            this.panel.sessionActionButton.setEnabled(rowsSelected);
        }
        JPanelStatusAvr._access$100(this.panel).resumeThread();
    }

    static JPanelStatusAvr _access$300(JPanelStatusAvr$2 listener) {
        return listener.panel;
    }
}
