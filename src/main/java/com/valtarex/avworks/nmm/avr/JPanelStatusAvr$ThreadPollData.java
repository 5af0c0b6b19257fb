package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.util.ThreadContinuous;

class JPanelStatusAvr$ThreadPollData
extends ThreadContinuous {
    private volatile boolean suspended = false;
    private final JPanelStatusAvr panel;

    JPanelStatusAvr$ThreadPollData(JPanelStatusAvr panel) {
        super(5000L);
        this.panel = panel;
    }

    @Override
    protected void performTask() {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        if (!sentinel) {
            if (this.suspended) return;
        }
        JPanelStatusAvr._access$2500(this.panel);
    }

    public void suspendThread() {
        this.panel.logInfo(unscrambleString(""));
        this.suspended = true;
    }

    public void resumeThread() {
        this.panel.logInfo(unscrambleString(""));
        this.suspended = false;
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
                    key = 16;
                    break;
                }
                case 1: {
                    key = 114;
                    break;
                }
                case 2: {
                    key = 27;
                    break;
                }
                case 3: {
                    key = 124;
                    break;
                }
                default: {
                    key = 117;
                    break;
                }
            }
            chars[index] = c = (char)(c ^ key);
            ++position;
        }
        return new String(chars);
    }
}
