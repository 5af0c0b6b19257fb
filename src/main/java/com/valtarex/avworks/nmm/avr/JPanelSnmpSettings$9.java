package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelSnmpSettings$9 implements ActionListener {

    private final JPanelSnmpSettings settings;

    JPanelSnmpSettings$9(JPanelSnmpSettings panel) {
        settings = panel;
    }

    public void actionPerformed(ActionEvent event) {
        JPanelSnmpSettings._access$700(settings, JPanelSnmpSettings._access$500(), zkmToString(""), settings.firstEntryList, JPanelSnmpSettings._access$400(settings));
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
                i = 67;
                break;

            case 0: // '\0'
                i = 125;
                break;

            case 1: // '\001'
                i = 59;
                break;

            case 2: // '\002'
                i = 19;
                break;

            case 3: // '\003'
                i = 5;
                break;
            }
            ac[j] = (char)(c ^ i);
        }

        return new String(ac);
    }
}
