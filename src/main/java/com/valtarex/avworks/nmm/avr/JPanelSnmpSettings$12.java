package com.valtarex.avworks.nmm.avr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelSnmpSettings$12 implements ActionListener {

    private final JPanelSnmpSettings settings;

    JPanelSnmpSettings$12(JPanelSnmpSettings panel) {
        settings = panel;
    }

    public void actionPerformed(ActionEvent event) {
        JPanelSnmpSettings._access$700(settings, JPanelSnmpSettings._access$1000(), zkmToString(""), settings.secondEntryList, JPanelSnmpSettings._access$900(settings));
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
                i = 40;
                break;

            case 0: // '\0'
                i = 87;
                break;

            case 1: // '\001'
                i = 10;
                break;

            case 2: // '\002'
                i = 114;
                break;

            case 3: // '\003'
                i = 88;
                break;
            }
            ac[j] = (char)(c ^ i);
        }

        return new String(ac);
    }
}
