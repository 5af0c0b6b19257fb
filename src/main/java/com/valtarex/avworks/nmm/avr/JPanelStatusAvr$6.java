package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.lib.gui.dialogs.Message;

class JPanelStatusAvr$6
extends Thread {
    private final int[] selectedRows;
    private final JPanelStatusAvr panel;

    JPanelStatusAvr$6(JPanelStatusAvr panel, int[] selectedRows) {
        this.panel = panel;
        this.selectedRows = selectedRows;
    }

    @Override
    public void run() {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        try {
            int n = 0;
            while (n < this.selectedRows.length) {
                int mapIndex = this.panel.table.mapIndex(this.selectedRows[n]);
                if (sentinel) break;
                if (mapIndex > -1 && mapIndex < JPanelStatusAvr._access$500(this.panel).length) {
                    this.panel.logInfo(unscrambleString("") + mapIndex + unscrambleString("") + JPanelStatusAvr._access$500(this.panel)[mapIndex].getServerName() + unscrambleString(""));
                    InterfaceValueObject[] values = new InterfaceValueObject[1];
                    values[0] = JPanelStatusAvr._access$900(this.panel, mapIndex);
                    values[0].setValue(JPanelStatusAvr._access$1000());
                    AvrSnmpHelper.setValues(JPanelStatusAvr._access$1100(this.panel).getAsmpConnection(), values);
                } else {
                    this.panel.logError(unscrambleString("") + mapIndex + unscrambleString("") + unscrambleString("") + unscrambleString("") + JPanelStatusAvr._access$500(this.panel).length + unscrambleString(""));
                }
                ++n;
            }
            JPanelStatusAvr._access$1200(this.panel).setBusy(false);
            int state = JPanelStatusAvr._access$1300(this.panel);
            if (sentinel) return;
            if (state == 103) {
                if (this.panel.isShowing()) {
                    JPanelStatusAvr._access$100(this.panel).resumeThread();
                }
            }
            JPanelStatusAvr._access$1402(this.panel, false);
        }
        catch (ExceptionAsmpRequestFailed failed) {
            this.panel.logError(unscrambleString("") + failed.getMessage() + unscrambleString("") + JPanelStatusAvr._access$1500(this.panel), failed);
            if (!sentinel) {
                if (JPanelStatusAvr._access$1600(this.panel) == 103) {
                    if (this.panel.isShowing()) {
                        String text = JPanelStatusAvr.messages.getString(unscrambleString(""));
                        JPanelStatusAvr._access$100(this.panel).suspendThread();
                        Message.show(JPanelStatusAvr._access$1700(this.panel).getMainFrame(), text + " " + failed.getMessage());
                        if (JPanelStatusAvr._access$1800(this.panel) == 103) {
                            if (this.panel.isShowing()) {
                                JPanelStatusAvr._access$100(this.panel).resumeThread();
                            }
                            JPanelStatusAvr._access$1402(this.panel, false);
                        } else {
                            JPanelStatusAvr._access$1402(this.panel, false);
                        }
                    }
                }
            }
            JPanelStatusAvr._access$1900(this.panel).setBusy(false);
        }
        catch (Exception exception) {
            this.panel.logError(unscrambleString("") + exception.getMessage() + unscrambleString("") + JPanelStatusAvr._access$2000(this.panel), exception);
            if (!sentinel) {
                if (JPanelStatusAvr._access$2100(this.panel) == 103) {
                    if (this.panel.isShowing()) {
                        JPanelStatusAvr._access$100(this.panel).suspendThread();
                        JPanelStatusAvr._access$2200(this.panel).showException(null, unscrambleString(""), "", exception);
                        if (JPanelStatusAvr._access$2300(this.panel) == 103) {
                            if (this.panel.isShowing()) {
                                JPanelStatusAvr._access$100(this.panel).resumeThread();
                            }
                            JPanelStatusAvr._access$1402(this.panel, false);
                        } else {
                            JPanelStatusAvr._access$1402(this.panel, false);
                        }
                    }
                }
            }
            JPanelStatusAvr._access$2400(this.panel).setBusy(false);
        }
    }

    // Decodes a string literal XOR-scrambled with a five-position key.
    private static String unscrambleString(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        int position = 0;
        while (position < length) {
            int index = position;
            char c = chars[index];
            int key = position % 5;
            switch (key) {
                case 0: {
                    key = 34;
                    break;
                }
                case 1: {
                    key = 85;
                    break;
                }
                case 2: {
                    key = 59;
                    break;
                }
                case 3: {
                    key = 97;
                    break;
                }
                default: {
                    key = 47;
                    break;
                }
            }
            chars[index] = c = (char)(c ^ key);
            ++position;
        }
        return new String(chars);
    }
}
