package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.services.ApplianceInterface;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Vector;

/**
 * An entry (row) of the servers table, holding the connection path information of one server.
 **/
class JPanelSettingsServers$ConnectionPathInfo implements Comparable {
    private boolean nameModified = false;
    private String newServerName = null;
    private int newServerDbId = 0;
    private int applianceIndex = 0;
    private String ripId = "";
    private int switchChannel = 0;
    String serverDbName;

    /** the path to the server */
    String connectionPath;

    /** see <code>isSwitch()</code> */
    boolean isSwitch;

    /** the interfaces connected to the switch, if this entry is a switch */
    Vector interfacesConnectedToSwitch;

    /** the server name value as read from the appliance */
    private InterfaceValueObject nameValue;

    /**
     * DB Server instance identifier
     */
    private int serverDbID;

    /**
     * MIB index of the server
     */
    private int serverMibIndex;

    private final JPanelSettingsServers servers;

    public JPanelSettingsServers$ConnectionPathInfo(JPanelSettingsServers servers, String connectionPath, String serverDbName, boolean isSwitch, int applianceIndex, String ripId, int switchChannel, Vector interfacesConnectedToSwitch, int serverDbID, int serverMibIndex) {
        nameModified = false;
        newServerName = null;
        this.applianceIndex = 0;
        this.ripId = "";
        this.switchChannel = 0;

        this.servers = servers;

        this.connectionPath = connectionPath;
        this.serverDbName = serverDbName;
        this.isSwitch = isSwitch;
        this.interfacesConnectedToSwitch = (Vector) interfacesConnectedToSwitch.clone();

        this.applianceIndex = applianceIndex;
        this.ripId = ripId;
        this.switchChannel = switchChannel;
        this.serverDbID = serverDbID;
        this.serverMibIndex = serverMibIndex;
        nameValue = null;
    }

    public String getConnectionPath() {
        return connectionPath;
    }

    public void setConnectionPath(String newPath) {
        connectionPath = newPath;
    }

    public String getServerDbName() {
        return serverDbName;
    }

    public String getRipId() {
        return ripId;
    }

    public int getServerDbID() {
        return serverDbID;
    }

    public int getSwitchChannel() {
        return switchChannel;
    }

    public void setNewServerName(String name) {
        setNewServerName(name, 0);
    };

    public void setNewServerName(String name, int newServerDbId) {

        if (name != null) {
            newServerName = name;
            nameModified = true;
            this.newServerDbId = newServerDbId;
            if (nameValue != null) {
                nameValue.setValue(name);
            }
        } else {
            newServerName = "";
            nameModified = false;
            this.newServerDbId = 0;
        }
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public Vector getInterfacesConnectedToSwitch() {
        return interfacesConnectedToSwitch;
    }

    public String getConnectionPathText() {
        String dataStr = null;

        if (isSwitch()) {
            try {
                ApplianceInterface appInterface = ConnectionPath.getApplianceInterface(getConnectionPath());
                String deviceName = ConnectionPath.parseSwitchName(appInterface.getApplianceName());
                String interfaceName = appInterface.getInterfaceName();
                dataStr = deviceName + "" + interfaceName;
            } catch (ExceptionRequestFailed e) {
                Trace.logInfo(decodeString(""), decodeString(""));
                dataStr = getConnectionPath();
            } catch (RuntimeException e) {
                Trace.logError(decodeString(""), e.toString());
            }
        } else {
            dataStr = getConnectionPath();
        }

        return dataStr;
    }

    /**
     * Returns a human-readable string of the connection path; if that cannot be built, a dump of the entry's fields.
     */
    public String toString() {
        String answer = getConnectionPathText();
        if (answer == null) {
            Trace.logError(decodeString(""), decodeString(""));
            answer = decodeString("") + connectionPath + decodeString("") + serverDbName + decodeString("")
                     + isSwitch + decodeString("") + interfacesConnectedToSwitch.toString();
        }

        return answer;
    }

    public int compareTo(Object object) throws RuntimeException {
        int result = 0;

        if (object instanceof JPanelSettingsServers$ConnectionPathInfo) {
            try {
                result = toString().compareTo(object.toString());
            } catch (RuntimeException e) {
                throw e;
            }
        } else {
            throw new IllegalArgumentException(decodeString(""));
        }
        return result;
    }

    public void setDbName(String value) {
        serverDbName = value;
    }

    public boolean isNameModified() {
        return nameModified;
    }

    public void setNameValue(InterfaceValueObject nv) {
        nameValue = nv;
    }

    public InterfaceValueObject getNameValue() {
        if (newServerName != null && nameModified) {
            if (nameValue != null) {
                nameValue.setValue(newServerName);
            }
        }
        return nameValue;
    }

    public String getServerAppName() {
        return nameValue == null ? "" : nameValue.getValue().toString();
    }

    public String getDisplayName() {
        return newServerName != null && nameModified ? newServerName
                                                    : serverDbName;
    }

    public int getServerMibIndex() {
        return serverMibIndex;
    }

    public boolean isServerMerged() {
        return newServerDbId != 0;
    }

    public int getNewServerDbId() {
        return newServerDbId;
    }

    private static String decodeString(String v) {
        char[] oda = v.toCharArray();
        int cpl = oda.length;

        for (int i = 0; i < cpl; i++) {
            // XOR key depends on the position
            int pad;
            switch (i % 5) {
            case 0:
                pad = 34;
                break;

            case 1:
                pad = 89;
                break;

            case 2:
                pad = 49;
                break;

            case 3:
                pad = 23;
                break;

            default:
                pad = 77;
                break;
            }
            oda[i] = (char) (oda[i] ^ pad);
        }

        return new String(oda);
    }

} // ConnectionPathInfo
