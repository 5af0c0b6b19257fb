package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.InterfaceValueObject;

class JPanelStatusAvr$Session {
    int index;
    String ripId;
    Integer channel;
    String serverName;
    String user;
    Integer duration;
    String clientIpAddress;
    Integer status;
    Integer type;
    String displayType;
    int defaultType;
    int primaryIndex;
    private final String primaryDisplayType;
    private final String unknownText;
    InterfaceValueObject sessionControl;
    private final JPanelStatusAvr panel;
    private final Integer unsetValue;

    public JPanelStatusAvr$Session(JPanelStatusAvr panel) {
        this.panel = panel;
        this.unsetValue = new Integer(-1);
        this.status = this.unsetValue;
        this.type = this.unsetValue;
        this.displayType = JPanelStatusAvr.messages.getString(unscrambleString(""));
        this.defaultType = 3;
        this.primaryIndex = this.unsetValue;
        this.primaryDisplayType = JPanelStatusAvr.messages.getString(unscrambleString(""));
        this.unknownText = JPanelStatusAvr.messages.getString(unscrambleString(""));
    }

    JPanelStatusAvr$Session(JPanelStatusAvr panel, int index, String ripId, Integer channel, String serverName, String user, Integer duration, String clientIpAddress, InterfaceValueObject sessionControl) {
        this.panel = panel;
        this.unsetValue = new Integer(-1);
        this.status = this.unsetValue;
        this.type = this.unsetValue;
        this.displayType = JPanelStatusAvr.messages.getString(unscrambleString(""));
        this.defaultType = 3;
        this.primaryIndex = this.unsetValue;
        this.primaryDisplayType = JPanelStatusAvr.messages.getString(unscrambleString(""));
        this.unknownText = JPanelStatusAvr.messages.getString(unscrambleString(""));
        this.index = index;
        this.ripId = ripId;
        this.channel = channel;
        this.serverName = serverName;
        this.user = user;
        this.duration = duration;
        this.clientIpAddress = clientIpAddress;
        this.sessionControl = sessionControl;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setRipId(String ripId) {
        this.ripId = ripId;
    }

    public String getRipId() {
        return this.ripId;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return this.user;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public void setClientIpAddress(String clientIpAddress) {
        this.clientIpAddress = clientIpAddress;
    }

    public String getClientIpAddress() {
        return this.clientIpAddress;
    }

    public InterfaceValueObject getSessionControl() {
        return this.sessionControl;
    }

    public void setSessionControl(InterfaceValueObject sessionControl) {
        this.sessionControl = sessionControl;
    }

    public JPanelStatusAvr$SessionStatusIcon getStatusIcon() {
        JPanelStatusAvr$Session session;
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        int comparison = this.getStatus().compareTo(JPanelStatusAvr.statusOk);
        if (!sentinel) {
            if (comparison == 0) {
                return JPanelStatusAvr._access$2600(this.panel);
            }
            comparison = this.getStatus().compareTo(JPanelStatusAvr.statusWarning);
        }
        if (!sentinel) {
            if (comparison == 0) {
                return JPanelStatusAvr._access$2700(this.panel);
            }
            comparison = this.getStatus().compareTo(JPanelStatusAvr.statusError);
        }
        if (!sentinel) {
            if (comparison == 0) {
                return JPanelStatusAvr._access$2800(this.panel);
            }
            session = this;
            if (sentinel) return JPanelStatusAvr._access$2600(session.panel);
            comparison = session.getStatus().compareTo(JPanelStatusAvr.statusUnknown);
        }
        if (comparison == 0) {
            return JPanelStatusAvr._access$2900(this.panel);
        }
        session = this;
        return JPanelStatusAvr._access$2600(session.panel);
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDisplayType() {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        if (!sentinel) {
            if (this.type == this.defaultType) {
                if (!sentinel) {
                    if (this.primaryIndex == 0) return this.primaryDisplayType;
                }
            }
        }
        return this.displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDurationString() {
        StringBuffer buffer = new StringBuffer();
        long total = this.duration.intValue();
        int days = (int)(total / 86400L);
        long remainder = total % 86400L;
        int hours = (int)(remainder / 3600L);
        remainder = remainder % 3600L;
        int minutes = (int)(remainder / 60L);
        int seconds = (int)(remainder % 60L);
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        if (sentinel) return buffer.toString();
        if (days > 0) {
            buffer.append(days + unscrambleString(""));
        }
        buffer.append(hours + "");
        buffer.append(this.fmt(minutes) + "");
        buffer.append(this.fmt(seconds));
        return buffer.toString();
    }

    String fmt(int value) {
        String text = String.valueOf(value);
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        String result = text;
        if (sentinel) return result;
        if (result.length() >= 2) return result;
        text = "" + text;
        return text;
    }

    public void setPrimaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
    }

    // Decodes a string literal XOR-scrambled with a five-position key.
    private static String unscrambleString(String string) {
        int index;
        char[] chars = string.toCharArray();
        int length = chars.length;
        int position = 0;
        while (position < length) {
            index = position;
            char c = chars[index];
            int key = position % 5;
            switch (key) {
                case 0: {
                    key = 2;
                    break;
                }
                case 1: {
                    key = 77;
                    break;
                }
                case 2: {
                    key = 22;
                    break;
                }
                case 3: {
                    key = 80;
                    break;
                }
                default: {
                    key = 92;
                    break;
                }
            }
            chars[index] = c = (char)(c ^ key);
            ++position;
        }
        return new String(chars);
    }
}
