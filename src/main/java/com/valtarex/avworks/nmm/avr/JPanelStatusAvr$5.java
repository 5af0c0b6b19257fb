package com.valtarex.avworks.nmm.avr;

class JPanelStatusAvr$5
implements Runnable {
    private final JPanelStatusAvr$Session[] newSessions;
    private final JPanelStatusAvr panel;

    JPanelStatusAvr$5(JPanelStatusAvr panel, JPanelStatusAvr$Session[] newSessions) {
        this.panel = panel;
        this.newSessions = newSessions;
    }

    @Override
    public void run() {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        int[] selectedRows = this.panel.table.getSelectedRows();
        int[] selectedIndexes = new int[selectedRows.length];
        int n = 0;
        while (n < selectedRows.length) {
            int mapIndex = this.panel.table.mapIndex(selectedRows[n]);
            if (!sentinel) {
                if (mapIndex > -1) {
                    if (mapIndex < JPanelStatusAvr._access$500(this.panel).length) {
                        selectedIndexes[n] = JPanelStatusAvr._access$500(this.panel)[mapIndex].getIndex();
                        ++n;
                        continue;
                    }
                }
                this.panel.logError(unscrambleString("") + mapIndex + unscrambleString("") + unscrambleString("") + JPanelStatusAvr._access$500(this.panel).length + unscrambleString(""));
                ++n;
                continue;
            }
            break;
        }
        JPanelStatusAvr._access$502(this.panel, this.newSessions);
        JPanelStatusAvr._access$800(this.panel).fireTableDataChanged();
        // restore the selection of the sessions selected before the update
        n = 0;
        while (n < JPanelStatusAvr._access$500(this.panel).length) {
            for (int j = 0; j < selectedIndexes.length; ++j) {
                if (selectedIndexes[j] == JPanelStatusAvr._access$500(this.panel)[this.panel.table.mapIndex(n)].getIndex()) {
                    this.panel.table.addRowSelectionInterval(n, n);
                }
            }
            ++n;
            if (sentinel) return;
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
                    key = 108;
                    break;
                }
                case 1: {
                    key = 112;
                    break;
                }
                case 2: {
                    key = 91;
                    break;
                }
                case 3: {
                    key = 37;
                    break;
                }
                default: {
                    key = 1;
                    break;
                }
            }
            chars[index] = c = (char)(c ^ key);
            ++position;
        }
        return new String(chars);
    }
}
