/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the managed appliance as the plug-in sees it: a
 * cache of values read over its management connection, values set in the window with change listeners, and the feature
 * and MIB version checks (not the real framework). */
package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.Products;
import com.valtarex.protocols.aidp.AidpDiscoverInfo;
import com.valtarex.protocols.aidp.AidpSession;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public abstract class Appliance
{
    /** MIB-II name of the object identifier of the appliance's agent. */
    private static final String SYS_OBJECT_ID = "sysObjectID.0";

    protected AsmpConnection asmpConnection;
    protected boolean mibValuesLoaded;
    /** Cached values by name, one per type: a name that holds values of several types gives no single value. */
    private final Map<String, Map<Class<?>, Object>> values = new HashMap<>();
    private final Map<String, Object> ampValues = new HashMap<>();
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public Appliance(AsmpConnection asmpConnection)
    {
        this.asmpConnection = asmpConnection;
    }

    public abstract boolean isUserApplianceAdmin();

    public abstract Integer getMibMajorVersion();

    public abstract Integer getMibMinorVersion();

    /** True when the appliance's MIB version is at least major.minor. */
    public boolean hasMinMibVersion(int major, int minor)
    {
        int own = getMibMajorVersion().intValue();
        return own > major || (own == major && getMibMinorVersion().intValue() >= minor);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changes.addPropertyChangeListener(listener);
    }

    /** A value set in the window (not yet on the appliance), or null. */
    public synchronized Object getAmpValue(String key)
    {
        return ampValues.get(key);
    }

    /** Keeps a value set in the window and tells the listeners; returns true when it differs from the one before. */
    public boolean setAmpValue(String key, String value)
    {
        Object old;
        synchronized (this)
        {
            old = ampValues.put(key, value);
        }
        changes.firePropertyChange(key, old, value);
        return old == null ? value != null : !old.equals(value);
    }

    public AsmpConnection getAsmpConnection()
    {
        return asmpConnection;
    }

    /** A cached value, or null (also when the name holds values of several types). */
    public synchronized Object getValue(String key)
    {
        Map<Class<?>, Object> typed = values.get(key);
        return typed == null || typed.size() != 1 ? null : typed.values().iterator().next();
    }

    public synchronized void setValue(String key, Object value)
    {
        Map<Class<?>, Object> typed = values.computeIfAbsent(key, k -> new HashMap<>());
        if (value == null)
            typed.clear();
        else
            typed.put(value.getClass(), value);
    }

    /** A cached value as an Integer (text is read as a number), or null. */
    protected synchronized Integer getIntValue(String key)
    {
        Map<Class<?>, Object> typed = values.getOrDefault(key, Map.of());
        Object value = typed.containsKey(Integer.class) ? typed.get(Integer.class) : typed.get(String.class);
        if (value == null || value instanceof Integer)
            return (Integer) value;
        return Integer.valueOf(value.toString().trim());
    }

    protected synchronized boolean getBooleanValue(String key)
    {
        return Boolean.TRUE.equals(values.getOrDefault(key, Map.of()).get(Boolean.class));
    }

    /** Forgets the cached values so that they are read again from the appliance. */
    public synchronized void setReloadData()
    {
        values.clear();
        mibValuesLoaded = false;
    }

    /** Reads the objects from the appliance; the result is an InterfaceValueObject[]. */
    protected Object getSnmpValues(Object[] oids) throws ExceptionAsmpRequestFailed
    {
        return SnmpHelper.getValues(asmpConnection, oids);
    }

    protected String getStringSnmpAttribute(String oid, SnmpHelper helper) throws ExceptionAsmpRequestFailed
    {
        return helper.getValues(asmpConnection, new Object[] { oid })[0].getString();
    }

    /** A feature is supported when the appliance answers its name with a value other than 2 (SNMP false). */
    public boolean isFeatureSupported(String feature)
    {
        try
        {
            Integer value = SnmpHelper.getValues(asmpConnection, new Object[] { feature })[0].getInteger();
            return value == null || value.intValue() != 2;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /** Reads the object identifier of the appliance's agent (this also checks that the appliance answers). */
    public String getSysObjectId() throws Exception
    {
        return SnmpHelper.getValues(asmpConnection, new Object[] { SYS_OBJECT_ID })[0].getString();
    }

    /** Asks the appliance (AIDP, addressed to it) for its model and hardware address. */
    public DiscoverInfo discover() throws Exception
    {
        AsmpSession session = asmpConnection.getAsmpSession();
        if (session == null)
            throw new ExceptionAsmpRequestFailed("no open session with the appliance", 1);
        String address = session.getAppliance().getIpAddress();
        AidpDiscoverInfo[] found = new AidpSession(InetAddress.getByName(address)).discover();
        for (AidpDiscoverInfo info : found)
        {
            if (info.getIpAddress() != null && address.equals(info.getIpAddress().getString()))
                return new DiscoverInfo(Products.getProductIDForModelType(info.getModel()), info.getMacAddress());
        }
        throw new ExceptionAsmpRequestFailed("the appliance does not answer discovery", 1);
    }
}
