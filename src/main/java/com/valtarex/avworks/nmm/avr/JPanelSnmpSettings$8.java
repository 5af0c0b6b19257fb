package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.dialogs.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPanelSnmpSettings$8 implements ActionListener {

    private final JPanelSnmpSettings settings;

    JPanelSnmpSettings$8(JPanelSnmpSettings panel) {
        settings = panel;
    }

    public void actionPerformed(ActionEvent event) {
        boolean flag = AmpControllerAvr.controlFlag;
        if(flag || JPanelSnmpSettings._access$400(settings).size() < 4) {
            JPanelSnmpSettings._access$600(settings, JPanelSnmpSettings._access$500(), zkmToString(""), JPanelSnmpSettings._access$400(settings));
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
                i = 78;
                break;

            case 0: // '\0'
                i = 125;
                break;

            case 1: // '\001'
                i = 118;
                break;

            case 2: // '\002'
                i = 45;
                break;

            case 3: // '\003'
                i = 80;
                break;
            }
            ac[j] = (char)(c ^ i);
        }

        return new String(ac);
    }
}
