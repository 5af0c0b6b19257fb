package com.valtarex.avworks.nmm.avr;

import javax.swing.table.AbstractTableModel;

class JPanelStatusAvr$4
extends AbstractTableModel {
    private final JPanelStatusAvr panel;

    JPanelStatusAvr$4(JPanelStatusAvr panel) {
        this.panel = panel;
    }

    @Override
    public int getColumnCount() {
        return JPanelStatusAvr._access$400(this.panel).size();
    }

    @Override
    public int getRowCount() {
        JPanelStatusAvr$Session[] sessions = JPanelStatusAvr._access$500(this.panel);
        if (!AmpControllerAvr.sentinelFlag) {
            if (sessions == null) return 0;
            sessions = JPanelStatusAvr._access$500(this.panel);
        }
        return sessions.length;
    }

    @Override
    public String getColumnName(int column) {
        return (String)JPanelStatusAvr._access$400(this.panel).get(column);
    }

    @Override
    public Class getColumnClass(int column) {
        Class clazz;
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        if (column == 0) {
            clazz = JPanelStatusAvr.columnZeroClass;
            if (!sentinel) {
                if (clazz == null) {
                    clazz = JPanelStatusAvr.class$(unscrambleString(""));
                    JPanelStatusAvr.columnZeroClass = clazz;
                } else {
                    clazz = JPanelStatusAvr.columnZeroClass;
                }
            }
        } else {
            clazz = JPanelStatusAvr.columnOneClass;
            if (!sentinel) {
                if (clazz == null) {
                    clazz = JPanelStatusAvr.class$(unscrambleString(""));
                    JPanelStatusAvr.columnOneClass = clazz;
                } else {
                    clazz = JPanelStatusAvr.columnOneClass;
                }
            }
        }
        return clazz;
    }

    @Override
    public Object getValueAt(int row, int column) {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        if (!sentinel) {
            if (row > -1 && row < JPanelStatusAvr._access$500(this.panel).length) {
                JPanelStatusAvr$Session session = JPanelStatusAvr._access$500(this.panel)[row];
                if (((AmpControllerAvr)JPanelStatusAvr._access$600(this.panel)).getAppliance().getMibMajorVersion() >= 2) {
                    if (JPanelStatusAvr._access$700(this.panel).isFeatureSupported(unscrambleString(""))) {
                        if (column == 0) {
                            return session.getStatusIcon();
                        }
                        if (column == 1) {
                            return session.getUser();
                        }
                        if (column == 2) {
                            return session.getDurationString();
                        }
                        if (column == 3) {
                            return session.getDisplayType();
                        }
                        if (column == 4) {
                            return session.getServerName();
                        }
                        if (column == 5) return session.getClientIpAddress();
                        throw new RuntimeException(unscrambleString("") + column + "" + (JPanelStatusAvr._access$400(this.panel).size() - 1) + "");
                    }
                    if (column == 0) {
                        return session.getUser();
                    }
                    if (column == 1) {
                        return session.getDurationString();
                    }
                    if (column == 2) {
                        return session.getDisplayType();
                    }
                    if (column == 3) {
                        return session.getServerName();
                    }
                    if (column == 4) return session.getClientIpAddress();
                    throw new RuntimeException(unscrambleString("") + column + "" + (JPanelStatusAvr._access$400(this.panel).size() - 1) + "");
                }
                if (column == 0) {
                    return session.getUser();
                }
                if (column == 1) {
                    return session.getDurationString();
                }
                if (column == 2) {
                    return session.getServerName();
                }
                if (column == 3) return session.getClientIpAddress();
                throw new RuntimeException(unscrambleString("") + column + "" + (JPanelStatusAvr._access$400(this.panel).size() - 1) + "");
            }
            throw new RuntimeException(unscrambleString("") + row + "" + (JPanelStatusAvr._access$500(this.panel).length - 1) + "");
        }
        throw new RuntimeException(unscrambleString("") + row + "" + (row + 1) + "");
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
                    key = 100;
                    break;
                }
                case 1: {
                    key = 14;
                    break;
                }
                case 2: {
                    key = 37;
                    break;
                }
                case 3: {
                    key = 59;
                    break;
                }
                default: {
                    key = 59;
                    break;
                }
            }
            chars[index] = (char)(c ^ key);
            ++position;
        }
        return new String(chars);
    }
}
