package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.lib.debug.Trace;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** Class that implements a DocumentListener.  This class is used to 
    detect changes made by the user.  These events are used to find the 
    updated text on the panel and store it as the appliance value of the key.
 */
class JPanelSnmpSettings$SnmpPanelDocumentListener implements DocumentListener {

    String ampKey;

    private final JPanelSnmpSettings settings;

    JPanelSnmpSettings$SnmpPanelDocumentListener(JPanelSnmpSettings panel, String key) {
        settings = panel;
        ampKey = key;
    }

    void setValue(DocumentEvent event) {
        boolean flag = AmpControllerAvr.controlFlag;
        int state = JPanelSnmpSettings._access$100(settings) ? 1 : 0;
        if(!flag) {
            if(state != 0)
                return;
            state = JPanelSnmpSettings._access$1100(settings);
        }
        if(!flag) {
            if(state == 101)
                return;
            state = JPanelSnmpSettings._access$100(settings) ? 1 : 0;
        }
        if(!flag)
            state = state == 0 ? 1 : 0;
        // set when this call raised the updating flag and has to clear it again
        int resetUpdating = state;
        try {
            Appliance appliance = JPanelSnmpSettings._access$1200(settings).getAppliance();
            Document document = event.getDocument();
            String text = document.getText(0, document.getLength());
            JPanelSnmpSettings._access$102(settings, true);
            JPanelSnmpSettings._access$1302(settings, appliance.setAmpValue(ampKey, text));
            JPanelSnmpSettings._access$1500(settings).setModified(JPanelSnmpSettings._access$1400(settings));
        }
        catch(BadLocationException ex) {
            Trace.logError(zkmToString(""), zkmToString("") + ampKey);
            return;
        }
        finally {
            if(!flag && resetUpdating != 0)
                JPanelSnmpSettings._access$102(settings, false);
        }
    }

    public void changedUpdate(DocumentEvent event) {
        setValue(event);
    }

    public void insertUpdate(DocumentEvent event) {
        setValue(event);
    }

    public void removeUpdate(DocumentEvent event) {
        setValue(event);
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
                i = 41;
                break;

            case 0: // '\0'
                i = 86;
                break;

            case 1: // '\001'
                i = 10;
                break;

            case 2: // '\002'
                i = 6;
                break;

            case 3: // '\003'
                i = 83;
                break;
            }
            ac[j] = (char)(c ^ i);
        }

        return new String(ac);
    }
}
