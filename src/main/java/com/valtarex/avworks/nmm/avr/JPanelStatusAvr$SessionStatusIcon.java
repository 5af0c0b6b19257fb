package com.valtarex.avworks.nmm.avr;

import java.net.URL;

import javax.swing.ImageIcon;

class JPanelStatusAvr$SessionStatusIcon
extends ImageIcon
implements Comparable,
Cloneable {
    protected int priority;
    URL url;
    private final JPanelStatusAvr panel;

    public JPanelStatusAvr$SessionStatusIcon(JPanelStatusAvr panel, int priority) {
        this.panel = panel;
        this.priority = priority;
    }

    public JPanelStatusAvr$SessionStatusIcon(JPanelStatusAvr panel, int priority, URL url) {
        super(url);
        this.panel = panel;
        this.priority = priority;
        this.url = url;
    }

    public Object clone() throws NullPointerException {
        JPanelStatusAvr$SessionStatusIcon icon = this;
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        if (!sentinel) {
            if (icon.url == null) {
                throw new NullPointerException(unscrambleString(""));
            }
            icon = new JPanelStatusAvr$SessionStatusIcon(this.panel, this.priority, this.url);
        }
        return icon;
    }

    @Override
    public int compareTo(Object object) {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        boolean isIcon = object instanceof JPanelStatusAvr$SessionStatusIcon;
        if (!sentinel) {
            if (isIcon) {
                JPanelStatusAvr$SessionStatusIcon other = (JPanelStatusAvr$SessionStatusIcon)object;
                if (!sentinel) {
                    if (other.priority > this.priority) return -1;
                    if (sentinel) return other.priority;
                }
                if (other.priority < this.priority) return 1;
                return 0;
            }
            return 0;
        }
        return isIcon ? 1 : 0;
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
                    key = 14;
                    break;
                }
                case 1: {
                    key = 41;
                    break;
                }
                case 2: {
                    key = 100;
                    break;
                }
                case 3: {
                    key = 99;
                    break;
                }
                default: {
                    key = 101;
                    break;
                }
            }
            chars[index] = c = (char)(c ^ key);
            ++position;
        }
        return new String(chars);
    }
}
