package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.dialogs.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelSnmpSettings$11 implements ActionListener {

    private final JPanelSnmpSettings settings;

    JPanelSnmpSettings$11(JPanelSnmpSettings panel) {
        settings = panel;
    }

    public void actionPerformed(ActionEvent event) {
        boolean flag = AmpControllerAvr.controlFlag;
        if(flag || JPanelSnmpSettings._access$900(settings).size() < 4) {
            JPanelSnmpSettings._access$600(settings, JPanelSnmpSettings._access$1000(), zkmToString(""), JPanelSnmpSettings._access$900(settings));
            if(!flag)
                return;
        }
        Message.show(settings, JPanelSnmpSettings.resources.getString(zkmToString("")));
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
                i = 22;
                break;

            case 0: // '\0'
                i = 9;
                break;

            case 1: // '\001'
                i = 114;
                break;

            case 2: // '\002'
                i = 55;
                break;

            case 3: // '\003'
                i = 120;
                break;
            }
            ac[j] = (char)(c ^ i);
        }

        return new String(ac);
    }
}
