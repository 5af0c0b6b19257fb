package com.valtarex.avworks.nmm.avr;

import java.util.TimerTask;

class JPanelStatusAvr$2$1
extends TimerTask {
    private final JPanelStatusAvr$2 listener;

    JPanelStatusAvr$2$1(JPanelStatusAvr$2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!AmpControllerAvr.sentinelFlag) {
            if (JPanelStatusAvr$2._access$300(this.listener).sessionActionButton.isSelected()) {
                JPanelStatusAvr$2._access$300(this.listener).sessionActionButton.setEnabled(false);
            }
        }
        JPanelStatusAvr._access$100(JPanelStatusAvr$2._access$300(this.listener)).resumeThread();
    }
}
