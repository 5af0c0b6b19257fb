package com.valtarex.avworks.nmm.avr;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class JPanelSnmpSettings$2 implements PropertyChangeListener {

    private final JPanelSnmpSettings settings;

    JPanelSnmpSettings$2(JPanelSnmpSettings panel) {
        settings = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        boolean flag = AmpControllerAvr.controlFlag;
        int state = JPanelSnmpSettings._access$200(settings);
        if(!flag) {
            if(state == 101)
                return;
            state = JPanelSnmpSettings._access$100(settings) ? 1 : 0;
        }
        if(!flag) {
            if(state != 0)
                return;
            state = event.getPropertyName().equalsIgnoreCase(zkmToString("")) ? 1 : 0;
        }
        if(state != 0)
            settings.nameField.setText(event.getNewValue().toString());
    }

    private static String zkmToString(String s) {
        char ac[] = s.toCharArray();
        int l = ac.length;
        for(int k = 0; k < l; k++) {
            int j = k;
            char c = ac[j];
            int i;
            switch(k % 5) {
            default:
                i = 106;
                break;

            case 0: // '\0'
                i = 119;
                break;

            case 1: // '\001'
                i = 86;
                break;

            case 2: // '\002'
                i = 8;
                break;

            case 3: // '\003'
                i = 47;
                break;
            }
            ac[j] = (char)(c ^ i);
        }

        return new String(ac);
    }
}
