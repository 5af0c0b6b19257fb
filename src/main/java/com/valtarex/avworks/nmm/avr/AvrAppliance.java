package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.avr.model.AvrLdapSupport;
import com.valtarex.avworks.nmm.avr.model.AvrLocalAuthSupport;
import com.valtarex.avworks.nmm.avr.model.AvrSnmpSupport;
import com.valtarex.avworks.nmm.avr.virtualmedia.VirtualMediaSupport;
import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceSnmpConstants;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.Port;
import com.valtarex.avworks.nmm.common.SnmpHelper;
import com.valtarex.avworks.nmm.common.User;
import com.valtarex.avworks.nmm.common.UserAccessLevel;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.RadiusSupport;
import com.valtarex.avworks.nmm.common.model.SSHSupport;
import com.valtarex.avworks.nmm.common.model.SnmpSupport;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

/**
 * Partially implemented Appliance for the AVR.
 */
public class AvrAppliance extends Appliance
        implements InterfaceSnmpConstants, InterfaceDsSnmpConstants {
    protected AvrLdapSupport ldapSupport;

    protected SnmpSupport snmpSupport;
    protected AuthSupport localAuthSupport;

    protected VirtualMediaSupport virtualMediaSupport;

    protected boolean userApplianceAdmin = false;

    public AvrAppliance(AsmpConnection asmpConnection) {
        super(asmpConnection);
    }
    //###########################################################################
    // Interface supports
    //###########################################################################

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getAccessLevelArray()
     */
    public UserAccessLevel[] getAccessLevelArray() throws Exception {
        return null;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getApplianceAdministratorLabel()
     */
    public String getApplianceAdministratorLabel() {
        return null;
    }

    public Integer getMibMajorVersion() {
        try {
            if (mibValuesLoaded) {
                Object value = getValue(unscrambleString(""));
                if (value != null) {
                    return (Integer) value;
                }
            }
            loadMibValues();
            return getIntValue(unscrambleString(""));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    public Integer getMibMinorVersion() {
        try {
            if (mibValuesLoaded) {
                Object value = getValue(unscrambleString(""));
                if (value != null) {
                    return (Integer) value;
                }
            }
            loadMibValues();
            return getIntValue(unscrambleString(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void loadMibValues() throws Exception {
        Object oids[] = { unscrambleString(""), unscrambleString("") };

        InterfaceValueObject list[] = (InterfaceValueObject[]) getSnmpValues(oids);

        setValue(unscrambleString(""), list[0].getValue());

        setValue(unscrambleString(""), list[1].getValue());
        mibValuesLoaded = true;
    }

    /*
     * (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#isUserApplianceAdmin()
     */
    public boolean isUserApplianceAdmin() {
        try {
            if (userApplianceAdmin) {
                Object value = getValue(unscrambleString(""));
                if (value != null) {
                    return (Boolean) value;
                }
            }
            determineUserLevel();
            return getBooleanValue(unscrambleString(""));

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Determines whether the user has appliance admin rights by requesting a
     * value that needs them.
     *
     * It stores "true" if the request succeeds, or "false" if it fails with an
     * {@link ExceptionAsmpRequestFailed}.
     *
     * Any other exception is thrown to the caller.
     *
     * @throws Exception
     */
    private void determineUserLevel() throws Exception {
        Object oids[] = { unscrambleString("") };
        setValue(unscrambleString(""), Boolean.valueOf(true));
        userApplianceAdmin = true;
        try {
            getSnmpValues(oids);
        } catch (ExceptionAsmpRequestFailed e) {
            setValue(unscrambleString(""), Boolean.valueOf(false));
        }
    }

    public String getMacAddress() {
        return AvrAsmpHelper.getMacAddress(asmpConnection);
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#mapToApplicationAccessLevel(int)
     */
    public int mapToApplicationAccessLevel(int applianceAccessLevel) {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getUserAccessLevel(int)
     */
    public UserAccessLevel getUserAccessLevel(int level) throws Exception {
        return null;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#loadPortTable()
     */
    public Port[] loadPortTable() throws Exception {
        return null;
    }

    //###########################################################################
    // Security Lockout Table methods
    //###########################################################################    

    /**
     * Returns true if security lockout is supported by the appliance's MIB version.
     * @return  True if the MIB version is at least { 1, 1 }.
     * False otherwise.
     */
    public boolean isSecurityLockoutSupported() {
        int major = getMibMajorVersion();
        if (major < 1) {
            return false;
        }
        int minor = getMibMinorVersion();
        return major > 1 || minor >= 1;
    }

    /**
     * Security lockout duration is not read from this appliance.
     * @return  Always 0.
     * @throws Exception
     */
    public int getSecurityLockoutDuration() throws Exception {
        return 0;
    }

    /**
     * Security lockout duration is not set on this appliance; does nothing.
     * @param   seconds     Security lockout duration in seconds.
     * @throws Exception
     */
    public void setSecurityLockoutDuration(int seconds) throws Exception {
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#unlockUser(java.lang.String)
     */
    public void unlockUser(String name) throws Exception {
    }

    //###########################################################################
    // User Table methods
    //###########################################################################

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#loadUserTable()
     */
    public User[] loadUserTable() throws Exception {
        return null;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#deleteUser(com.valtarex.avworks.nmm.common.User)
     */
    public void deleteUser(User user) throws Exception {
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#modifyUser(com.valtarex.avworks.nmm.common.User)
     */
    public void modifyUser(User userSettings) throws Exception {
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#addUser(com.valtarex.avworks.nmm.common.User)
     */
    public void addUser(User user) throws Exception {
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#clearPortAccessList(com.valtarex.avworks.nmm.common.User)
     */
    public void clearPortAccessList(User user) throws Exception {
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#setPortAccess(com.valtarex.avworks.nmm.common.User, com.valtarex.avworks.nmm.common.Port)
     */
    public void setPortAccess(User user, Port port) throws Exception {
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#newUser()
     */
    public User newUser() throws ExceptionConstructorFailed {
        return null;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getSysName(boolean)
     */
    public String getSysName(boolean fromDevice) throws Exception {
        String value;
        if (!fromDevice) {
            Object cached = getValue(unscrambleString(""));
            if (cached != null) {
                return cached.toString();
            }
        }

        value = getStringSnmpAttribute(unscrambleString(""), AvrSnmpHelper.getInstance());
        setValue(unscrambleString(""), value);

        return value;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getLdapSupport()
     */
    public LdapSupport getLdapSupport() {
        if (ldapSupport == null) {
            ldapSupport = new AvrLdapSupport(this);
        }
        return ldapSupport;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getRadiusSupport()
     */
    public RadiusSupport getRadiusSupport() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getSSHSupport()
     */
    public SSHSupport getSSHSupport() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getLocalAuthSupport()
     */
    public AuthSupport getLocalAuthSupport() {
        if (localAuthSupport == null) {
            localAuthSupport = new AvrLocalAuthSupport(this);
        }
        return localAuthSupport;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getSnmpSupport()
     */
    public SnmpSupport getSnmpSupport() {
        if (snmpSupport == null) {
            snmpSupport = new AvrSnmpSupport(this);
        }
        return snmpSupport;
    }

    /**
     * Gets the virtual media support, creating it on first use.
     * @return      The virtual media support of this appliance.
     */
    public VirtualMediaSupport getVirtualMediaSupport() {
        if (virtualMediaSupport == null) {
            virtualMediaSupport = new VirtualMediaSupport(this);
        }
        return virtualMediaSupport;
    }

    /* (non-Javadoc)
     * @see com.valtarex.avworks.nmm.common.Appliance#getSnmpHelper()
     */
    public SnmpHelper getSnmpHelper() {
        return AvrSnmpHelper.getInstance();
    }
    /**
     * Static scrambler function. Works both ways: unscramble(unscramble) = original string 
     * 
     * @param strS to be unscramble
     * @return unscrambled
     */
    private static String unscrambleString (String strS)
    {
        char[] outString = strS.toCharArray();
        int len = outString.length;
        int keyPos = 0;
        char key;
        for (int i=0; i<len;i++) {
            keyPos = i %5;
            switch (keyPos) {
                case 0: key = 7; break;
                case 1: key = 100; break;
                case 2: key = 46; break;
                case 3: key = 85; break;
                default: key = 20; break;
            }
            outString[i] = (char) (outString[i] ^ key);
        }
        return new String(outString);
    }    
}
