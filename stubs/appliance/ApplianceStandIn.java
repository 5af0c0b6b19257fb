/* Stand-in for the AVR KVM-over-IP appliance itself (not the real device): an in-process object per appliance listed
 * in appliance.properties, keeping a sorted MIB map (name -> String/Integer/byte[]) that SNMP get/getNext/set read
 * and change, files sent to it with progress/status, reboot, AIDP discovery/IP configuration data, and a licence
 * check that always refuses. The transport stand-ins (AidpSession/SnmpRequest, AsmpConnection) reach it via at(). */
package appliance;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public final class ApplianceStandIn
{
    /** SNMP error status values. */
    public static final int NO_ERROR = 0;
    public static final int NO_SUCH_NAME = 2;
    public static final int BAD_VALUE = 3;

    /** File status values (as the upgrade monitor reads them): 1 idle, 2 in progress, 3 done, 4 failed. */
    public static final int FILE_IDLE = 1;
    public static final int FILE_IN_PROGRESS = 2;
    public static final int FILE_DONE = 3;
    public static final int FILE_FAILED = 4;

    /** SNMP RowStatus value that deletes a table row. */
    public static final int ROW_DESTROY = 6;

    private static List<ApplianceStandIn> appliances;
    private static int processingMillis;

    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private final String macAddress;
    private final int model;
    private boolean configured;
    private String licenseKeyName;
    private String fileStatusName;
    private final TreeMap<String, Object> mib = new TreeMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> fileProgress = new HashMap<>();
    private final Map<String, Integer> fileStatus = new HashMap<>();
    private int sessions;
    private int rebootCount;

    private ApplianceStandIn(String macAddress, int model)
    {
        this.macAddress = macAddress;
        this.model = model;
    }

    /** The appliance answering at this address, or null if none answers there. */
    public static synchronized ApplianceStandIn at(String ipAddress)
    {
        if (ipAddress == null)
        {
            return null;
        }
        String ip = ipAddress.trim();
        if (ip.startsWith("/"))
        {
            ip = ip.substring(1);
        }
        for (ApplianceStandIn a : all())
        {
            if (ip.equals(a.getIpAddress()))
            {
                return a;
            }
        }
        return null;
    }

    /** The appliance with this MAC address, or null. */
    public static synchronized ApplianceStandIn withMac(String macAddress)
    {
        for (ApplianceStandIn a : all())
        {
            if (a.macAddress.equalsIgnoreCase(macAddress))
            {
                return a;
            }
        }
        return null;
    }

    /** All appliances of the data file (for AIDP discovery), configured or not. */
    public static synchronized List<ApplianceStandIn> all()
    {
        if (appliances == null)
        {
            appliances = load();
        }
        return new ArrayList<>(appliances);
    }

    /** Reads appliance.properties: appliance.N.mac/model/ip/subnet/gateway/configured/licenseKeyName/
     *  fileStatusName and appliance.N.mib.NAME=TYPE:VALUE (TYPE i integer, s string, x hex octets). */
    private static List<ApplianceStandIn> load()
    {
        Properties p = new Properties();
        try (InputStream in = ApplianceStandIn.class.getResourceAsStream("appliance.properties"))
        {
            if (in == null)
            {
                throw new IllegalStateException("appliance.properties not on the classpath");
            }
            p.load(in);
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
        processingMillis = Integer.parseInt(p.getProperty("fileProcessingMillis", "2000"));
        List<ApplianceStandIn> list = new ArrayList<>();
        for (int n = 1; p.getProperty("appliance." + n + ".mac") != null; n++)
        {
            String k = "appliance." + n + ".";
            ApplianceStandIn a = new ApplianceStandIn(p.getProperty(k + "mac"),
                Integer.parseInt(p.getProperty(k + "model", "0")));
            a.configured = Boolean.parseBoolean(p.getProperty(k + "configured", "true"));
            a.ipAddress = a.configured ? p.getProperty(k + "ip") : null;
            a.subnetMask = p.getProperty(k + "subnet");
            a.gateway = p.getProperty(k + "gateway");
            a.licenseKeyName = p.getProperty(k + "licenseKeyName");
            a.fileStatusName = p.getProperty(k + "fileStatusName");
            String mibKey = k + "mib.";
            for (String key : p.stringPropertyNames())
            {
                if (key.startsWith(mibKey))
                {
                    a.mib.put(key.substring(mibKey.length()), parseValue(p.getProperty(key)));
                }
            }
            list.add(a);
        }
        return list;
    }

    private static Object parseValue(String text)
    {
        String v = text.substring(2);
        switch (text.charAt(0))
        {
            case 'i':
                return Integer.valueOf(v.trim());
            case 'x':
                byte[] b = new byte[v.length() / 2];
                for (int i = 0; i < b.length; i++)
                {
                    b[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
                }
                return b;
            default:
                return v;
        }
    }

    /** Current address; null while the appliance is not configured (it answers nowhere yet). */
    public synchronized String getIpAddress() { return ipAddress; }
    public synchronized String getSubnetMask() { return subnetMask; }
    public synchronized String getGateway() { return gateway; }
    public String getMacAddress() { return macAddress; }
    public int getModel() { return model; }
    public synchronized boolean isConfigured() { return configured; }

    /** AIDP IP configuration: the appliance takes the address and answers there from now on. */
    public synchronized void configure(String ipAddress, String subnetMask, String gateway)
    {
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.configured = true;
    }

    /** Value of exactly this name, or null (noSuchName). */
    public synchronized Object get(String name)
    {
        return mib.get(name);
    }

    /** First name greater than the given one, or null at the end of the MIB (noSuchName). */
    public synchronized String nextName(String name)
    {
        return mib.higherKey(name == null ? "" : name);
    }

    /** Stores a value and returns the error status. RowStatus destroy (6) on "table.column.index" removes every
     *  "table.*.index" entry (the row); any other value stores (so a row set column by column is there).
     *  The licence key object refuses every key (BAD_VALUE). */
    public synchronized int set(String name, Object value)
    {
        if (name == null || value == null)
        {
            return BAD_VALUE;
        }
        if (name.equals(licenseKeyName))
        {
            return acceptLicenseKey(String.valueOf(value)) ? NO_ERROR : BAD_VALUE;
        }
        String[] parts = name.split("\\.", 3);
        if (parts.length == 3 && Integer.valueOf(ROW_DESTROY).equals(value))
        {
            String prefix = parts[0] + ".";
            String suffix = "." + parts[2];
            mib.keySet().removeIf(k -> k.startsWith(prefix) && k.endsWith(suffix)
                && k.indexOf('.', prefix.length()) == k.length() - suffix.length());
            return NO_ERROR;
        }
        mib.put(name, value);
        return NO_ERROR;
    }

    /** Licence keys are always refused: the licence check stays in force. */
    public boolean acceptLicenseKey(String key)
    {
        return false;
    }

    /** Stores a file of the given type (any key, e.g. the type string or number the sender uses); the appliance then
     *  processes it for fileProcessingMillis, reporting progress 0..100 and status 2 (in progress), then 3 (done) or
     *  4 (failed: empty file). The status is mirrored into the MIB at fileStatusName when the data file gives one. */
    public void receiveFile(Object type, byte[] data)
    {
        final String key = String.valueOf(type);
        synchronized (this)
        {
            files.put(key, data.clone());
            fileProgress.put(key, 0);
            updateStatus(key, FILE_IN_PROGRESS);
        }
        Thread t = new Thread(() -> {
            for (int step = 1; step <= 10; step++)
            {
                try
                {
                    Thread.sleep(processingMillis / 10);
                }
                catch (InterruptedException e)
                {
                    return;
                }
                synchronized (this)
                {
                    fileProgress.put(key, step * 10);
                }
            }
            synchronized (this)
            {
                updateStatus(key, data.length > 0 ? FILE_DONE : FILE_FAILED);
            }
        }, "appliance file processing");
        t.setDaemon(true);
        t.start();
    }

    private void updateStatus(String key, int status)
    {
        fileStatus.put(key, status);
        if (fileStatusName != null)
        {
            mib.put(fileStatusName, status);
        }
    }

    /** Processing progress 0..100 of the last file of this type (0 if none). */
    public synchronized int getFileProgress(Object type)
    {
        return fileProgress.getOrDefault(String.valueOf(type), 0);
    }

    /** Status of the last file of this type: 1 idle (none), 2 in progress, 3 done, 4 failed. */
    public synchronized int getFileStatus(Object type)
    {
        return fileStatus.getOrDefault(String.valueOf(type), FILE_IDLE);
    }

    /** The last file of this type that was stored, or null. */
    public synchronized byte[] readFile(Object type)
    {
        byte[] data = files.get(String.valueOf(type));
        return data == null ? null : data.clone();
    }

    /** Opens / closes a management session (ASMP); reboot() drops all sessions. */
    public synchronized void openSession() { sessions++; }
    public synchronized void closeSession() { if (sessions > 0) sessions--; }
    public synchronized int getSessionCount() { return sessions; }

    /** Reboots: sessions and file processing state are reset; stored MIB values and files stay. */
    public synchronized void reboot()
    {
        sessions = 0;
        fileProgress.clear();
        fileStatus.clear();
        if (fileStatusName != null)
        {
            mib.put(fileStatusName, FILE_IDLE);
        }
        rebootCount++;
    }

    public synchronized int getRebootCount() { return rebootCount; }
}
