/* Stand-in for the AVR KVM-over-IP appliance itself (not the real device): one plain in-process object per appliance
 * of the data file appliance.properties beside this class. It keeps a sorted MIB (instance name -> Integer, String or
 * byte[]) that SNMP get, get-next and set read and change, table rows (instances COLUMN.INDEX), files sent to it with
 * their processing status, its AIDP identity and IP configuration, and a licence check that refuses every key. The
 * transport stand-ins (com.valtarex.protocols.aidp.AidpSession, com.valtarex.protocols.snmp.SnmpRequest,
 * com.valtarex.avworks.nmm.common.AsmpConnection) reach it with at(). */
package appliance;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class ApplianceStandIn
{
    /** SNMP error status values. */
    public static final int NO_ERROR = 0;
    public static final int NO_SUCH_NAME = 2;
    public static final int BAD_VALUE = 3;
    public static final int GEN_ERR = 5;
    private static final String[] ERROR_TEXT = { "noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr" };

    /** File status values: 1 idle, 2 in progress, 3 done, 4 failed. */
    public static final int FILE_IDLE = 1;
    public static final int FILE_IN_PROGRESS = 2;
    public static final int FILE_DONE = 3;
    public static final int FILE_FAILED = 4;

    /** SNMP RowStatus value that deletes a table row. */
    public static final int ROW_DESTROY = 6;

    /** The name of an SNMP error status. */
    public static String errorText(int status)
    {
        return status >= 0 && status < ERROR_TEXT.length ? ERROR_TEXT[status] : "error " + status;
    }

    private static final String DATA_FILE = "appliance.properties";

    private static List<ApplianceStandIn> appliances;
    private static int processingMillis;
    private static Pattern licenseKeyPattern;

    private final String macAddress;
    private final int model;
    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private boolean configured;
    private String fileStatusName;
    private final TreeMap<String, Object> mib = new TreeMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private ApplianceStandIn(String macAddress, int model)
    {
        this.macAddress = macAddress;
        this.model = model;
    }

    /** The appliance answering at this address (text, optionally with a leading '/'), or null if none does. */
    public static synchronized ApplianceStandIn at(String address)
    {
        if (address == null)
            return null;
        String ip = address.trim();
        if (ip.startsWith("/"))
            ip = ip.substring(1);
        for (ApplianceStandIn a : all())
        {
            if (ip.equals(a.getIpAddress()))
                return a;
        }
        return null;
    }

    /** The appliance with this MAC address, or null. */
    public static synchronized ApplianceStandIn withMac(String macAddress)
    {
        for (ApplianceStandIn a : all())
        {
            if (a.macAddress.equalsIgnoreCase(macAddress))
                return a;
        }
        return null;
    }

    /** All appliances of the data file, configured or not (what an AIDP broadcast finds). */
    public static synchronized List<ApplianceStandIn> all()
    {
        if (appliances == null)
            appliances = load();
        return new ArrayList<>(appliances);
    }

    private static List<ApplianceStandIn> load()
    {
        Properties p = new Properties();
        try (InputStream in = ApplianceStandIn.class.getResourceAsStream(DATA_FILE))
        {
            if (in == null)
                throw new IllegalStateException(DATA_FILE + " is not on the class path beside " + ApplianceStandIn.class.getName());
            p.load(in);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        processingMillis = Integer.parseInt(p.getProperty("fileProcessingMillis", "2000").trim());
        String keyPattern = p.getProperty("licenseKeyPattern");
        licenseKeyPattern = keyPattern == null || keyPattern.isEmpty() ? null : Pattern.compile(keyPattern);
        List<ApplianceStandIn> list = new ArrayList<>();
        for (int n = 1; p.getProperty("appliance." + n + ".mac") != null; n++)
        {
            String k = "appliance." + n + ".";
            ApplianceStandIn a = new ApplianceStandIn(p.getProperty(k + "mac").trim(),
                Integer.parseInt(p.getProperty(k + "model", "0").trim()));
            a.configured = Boolean.parseBoolean(p.getProperty(k + "configured", "true").trim());
            a.ipAddress = a.configured ? p.getProperty(k + "ip") : null;
            a.subnetMask = p.getProperty(k + "subnet");
            a.gateway = p.getProperty(k + "gateway");
            a.fileStatusName = p.getProperty(k + "fileStatusName");
            String mibKey = k + "mib.";
            for (String key : p.stringPropertyNames())
            {
                if (key.startsWith(mibKey))
                    a.mib.put(key.substring(mibKey.length()), parseValue(p.getProperty(key)));
            }
            if (a.fileStatusName != null)
                a.mib.putIfAbsent(a.fileStatusName, FILE_IDLE);
            list.add(a);
        }
        return list;
    }

    private static Object parseValue(String text)
    {
        String v = text.length() > 2 ? text.substring(2) : "";
        switch (text.charAt(0))
        {
            case 'i':
                return Integer.valueOf(v.trim());
            case 'x':
                byte[] b = new byte[v.length() / 2];
                for (int i = 0; i < b.length; i++)
                    b[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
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

    /** Name of instance index of a column. */
    public static String instanceName(String column, String index)
    {
        return column + "." + index;
    }

    /** Value of exactly this name, or null (noSuchName). */
    public synchronized Object get(String name)
    {
        return name == null ? null : mib.get(name);
    }

    /** Get-next within a column: from a column name the first of its instances, from an instance COLUMN.INDEX the
     *  next instance of that column; null after the last one (noSuchName, the end of the walk). */
    public synchronized String nextName(String name)
    {
        if (name == null)
            name = "";
        String first = mib.ceilingKey(name + ".");
        if (first != null && first.startsWith(name + "."))
            return first;
        int dot = name.lastIndexOf('.');
        if (dot < 0)
            return null;
        String next = mib.higherKey(name);
        return next != null && next.startsWith(name.substring(0, dot + 1)) ? next : null;
    }

    /** The instances of a column, in order. */
    public synchronized List<String> instancesOf(String column)
    {
        List<String> names = new ArrayList<>();
        String prefix = column + ".";
        for (String key : mib.tailMap(prefix, true).keySet())
        {
            if (!key.startsWith(prefix))
                break;
            names.add(key);
        }
        return names;
    }

    /** One SNMP set request: names[i] takes values[i], in order. Returns {error status, 1-based index of the
     *  varbind that failed}; {0, 0} when all were taken. */
    public synchronized int[] set(String[] names, Object[] values)
    {
        for (int i = 0; i < names.length; i++)
        {
            int status = set(names[i], values[i]);
            if (status != NO_ERROR)
                return new int[] { status, i + 1 };
        }
        return new int[] { NO_ERROR, 0 };
    }

    /** Stores one value and returns the error status. RowStatus destroy (6) on an instance COLUMN.INDEX removes the
     *  row: every instance INDEX of the columns of that table; any other value stores (a row set column by column is
     *  there). A licence key is refused (badValue). */
    private int set(String name, Object value)
    {
        if (name == null || value == null)
            return BAD_VALUE;
        if (isLicenseKey(name, value))
            return acceptLicenseKey(String.valueOf(value)) ? NO_ERROR : BAD_VALUE;
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && Integer.valueOf(ROW_DESTROY).equals(value))
        {
            String column = name.substring(0, dot);
            String index = name.substring(dot + 1);
            mib.keySet().removeIf(k -> k.endsWith("." + index)
                && sameTable(column, k.substring(0, k.length() - index.length() - 1)));
            return NO_ERROR;
        }
        mib.put(name, value instanceof byte[] ? ((byte[]) value).clone() : value);
        return NO_ERROR;
    }

    /** Columns TABLE.A and TABLE.B are of one table; a column without a table part is a table of its own. */
    private static boolean sameTable(String column, String other)
    {
        int dot = column.lastIndexOf('.');
        int otherDot = other.lastIndexOf('.');
        if (dot < 0 || otherDot < 0)
            return column.equals(other);
        return column.substring(0, dot).equals(other.substring(0, otherDot));
    }

    private boolean isLicenseKey(String name, Object value)
    {
        return value instanceof String && licenseKeyPattern != null
            && licenseKeyPattern.matcher((String) value).matches();
    }

    /** Licence keys are always refused: the licence check stays in force. */
    public boolean acceptLicenseKey(String key)
    {
        return false;
    }

    /** Stores a file of a type (the sender's type text) and processes it for fileProcessingMillis: status 2 (in
     *  progress), then 3 (done) or 4 (failed: empty file). The status is kept in the MIB at fileStatusName, where the
     *  monitors poll it. */
    public void receiveFile(String type, byte[] data)
    {
        synchronized (this)
        {
            files.put(String.valueOf(type), data.clone());
            updateStatus(FILE_IN_PROGRESS);
        }
        Thread t = new Thread(() -> {
            try
            {
                Thread.sleep(processingMillis);
            }
            catch (InterruptedException e)
            {
                return;
            }
            synchronized (this)
            {
                updateStatus(data.length > 0 ? FILE_DONE : FILE_FAILED);
            }
        }, "appliance stand-in file processing");
        t.setDaemon(true);
        t.start();
    }

    private void updateStatus(int status)
    {
        if (fileStatusName != null)
            mib.put(fileStatusName, status);
    }

    /** The last file of this type that was stored, or null. */
    public synchronized byte[] readFile(String type)
    {
        byte[] data = files.get(String.valueOf(type));
        return data == null ? null : data.clone();
    }
}
