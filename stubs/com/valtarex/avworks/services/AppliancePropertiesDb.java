/* Stand-in for the host management console's database (not the real console): named property values of the
 * appliances, kept in memory (loaded from the data file's appliance.N.property.NAME values). */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppliancePropertiesDb
{
    private static final Map<Integer, Map<String, String>> values = new HashMap<Integer, Map<String, String>>();

    static synchronized void load(Properties p)
    {
        values.clear();
        for (int id : AVWorksService.ids(p, "appliance"))
        {
            String prefix = "appliance." + id + ".property.";
            Map<String, String> properties = new HashMap<String, String>();
            for (String key : p.stringPropertyNames())
            {
                if (key.startsWith(prefix))
                    properties.put(key.substring(prefix.length()), p.getProperty(key));
            }
            values.put(id, properties);
        }
    }

    public static boolean isPropertyDefined(int applianceID, String name) throws ExceptionRequestFailed
    {
        check(applianceID);
        synchronized (AppliancePropertiesDb.class)
        {
            return propertiesOf(applianceID).containsKey(name);
        }
    }

    /** The property's value as a number, or the default when it is not defined or not a number. */
    public static int getIntegerValue(int applianceID, String name, int defaultValue) throws ExceptionRequestFailed
    {
        check(applianceID);
        synchronized (AppliancePropertiesDb.class)
        {
            String value = propertiesOf(applianceID).get(name);
            try
            {
                return value == null ? defaultValue : Integer.parseInt(value.trim());
            }
            catch (NumberFormatException ex)
            {
                return defaultValue;
            }
        }
    }

    public static void setValue(int applianceID, String name, int value) throws ExceptionRequestFailed
    {
        check(applianceID);
        synchronized (AppliancePropertiesDb.class)
        {
            propertiesOf(applianceID).put(name, String.valueOf(value));
        }
    }

    public static void removeValue(int applianceID, String name) throws ExceptionRequestFailed
    {
        check(applianceID);
        synchronized (AppliancePropertiesDb.class)
        {
            propertiesOf(applianceID).remove(name);
        }
    }

    static synchronized void removeAll(int applianceID)
    {
        values.remove(applianceID);
    }

    /** Fails for an appliance the database does not have. */
    private static void check(int applianceID) throws ExceptionRequestFailed
    {
        if (AppliancesDb.find(applianceID) == null)
            throw new ExceptionRequestFailed("no appliance " + applianceID);
    }

    private static Map<String, String> propertiesOf(int applianceID)
    {
        Map<String, String> properties = values.get(applianceID);
        if (properties == null)
        {
            properties = new HashMap<String, String>();
            values.put(applianceID, properties);
        }
        return properties;
    }
}
