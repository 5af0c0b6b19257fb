/* Stand-in for the host management console's services (not the real console): starts and stops the console's database,
 * whose records (products, NMMs, appliances and their properties, servers, interfaces) are loaded into memory from the
 * data file /console/console.properties at start() (or on first use when start() was not called). */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AVWorksService
{
    private static final String DATA_FILE = "/console/console.properties";
    private static final Pattern CONDITION =
        Pattern.compile("^\\s*([A-Za-z_][A-Za-z_0-9]*)\\s*(=|<>|!=)\\s*(.*?)\\s*$", Pattern.DOTALL);

    private static Properties data;

    /** Loads the database records from the data file (again, if it was started before). */
    public static synchronized void start() throws ExceptionRequestFailed
    {
        Properties loaded = new Properties();
        InputStream in = AVWorksService.class.getResourceAsStream(DATA_FILE);
        if (in == null)
            throw new ExceptionRequestFailed("the console data file " + DATA_FILE + " is missing");
        try
        {
            loaded.load(in);
            in.close();
        }
        catch (IOException ex)
        {
            throw new ExceptionRequestFailed("the console data file " + DATA_FILE + " cannot be read", ex);
        }
        data = loaded;
        ProductsDb.load(loaded);
        NmmDb.load(loaded);
        AppliancesDb.load(loaded);
        AppliancePropertiesDb.load(loaded);
        ServersDb.load(loaded);
        InterfacesDb.load(loaded);
    }

    /** Stops the service: the records are dropped (a later use loads them again). */
    public static synchronized void shutdown()
    {
        data = null;
    }

    /** The folder the database data file is in (fails when it is not a file on disk). */
    public static String getDBasePath() throws ExceptionRequestFailed
    {
        URL url = AVWorksService.class.getResource(DATA_FILE);
        if (url == null || !"file".equals(url.getProtocol()))
            throw new ExceptionRequestFailed("the console database is not in a folder");
        try
        {
            return new File(url.toURI()).getParent();
        }
        catch (Exception ex)
        {
            throw new ExceptionRequestFailed(ex);
        }
    }

    /** The data file's values, loading the records first if the service is not started. */
    static synchronized Properties data()
    {
        if (data == null)
        {
            try
            {
                start();
            }
            catch (ExceptionRequestFailed ex)
            {
                throw new IllegalStateException(ex.getMessage(), ex);
            }
        }
        return data;
    }

    /** The numbers N of the data file's keys PREFIX.N.*, in ascending order. */
    static List<Integer> ids(Properties p, String prefix)
    {
        List<Integer> ids = new ArrayList<Integer>();
        for (String key : p.stringPropertyNames())
        {
            if (!key.startsWith(prefix + "."))
                continue;
            String rest = key.substring(prefix.length() + 1);
            int dot = rest.indexOf('.');
            try
            {
                Integer id = Integer.valueOf(dot < 0 ? rest : rest.substring(0, dot));
                if (!ids.contains(id))
                    ids.add(id);
            }
            catch (NumberFormatException ex)
            {
                // not a record key
            }
        }
        Collections.sort(ids);
        return ids;
    }

    static int intValue(Properties p, String key, int defaultValue)
    {
        String value = p.getProperty(key);
        try
        {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        }
        catch (NumberFormatException ex)
        {
            return defaultValue;
        }
    }

    static boolean boolValue(Properties p, String key, boolean defaultValue)
    {
        String value = p.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /**
     * Tells whether a record (its column values) meets an SQL-like where clause: conditions COLUMN = VALUE or
     * COLUMN <> VALUE joined by AND, a value bare or quoted ('it''s'). A condition with no column matches when any
     * column holds the value; a blank clause matches every record.
     */
    static boolean matches(Map<String, String> columns, String where)
    {
        if (where == null || where.trim().length() == 0)
            return true;
        for (String condition : splitAnd(where))
        {
            Matcher m = CONDITION.matcher(condition);
            if (m.matches())
            {
                String column = null;
                for (String name : columns.keySet())
                {
                    if (name.equalsIgnoreCase(m.group(1)))
                        column = name;
                }
                if (column == null)
                    return false;
                boolean equal = columns.get(column).equalsIgnoreCase(unquote(m.group(3)));
                if (equal != m.group(2).equals("="))
                    return false;
            }
            else if (!columns.values().contains(unquote(condition.trim())))
            {
                return false;
            }
        }
        return true;
    }

    private static List<String> splitAnd(String where)
    {
        List<String> parts = new ArrayList<String>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < where.length(); i++)
        {
            char c = where.charAt(i);
            if (c == '\'')
                quoted = !quoted;
            else if (!quoted && where.regionMatches(true, i, " AND ", 0, 5))
            {
                parts.add(where.substring(start, i));
                start = i + 5;
                i += 4;
            }
        }
        parts.add(where.substring(start));
        return parts;
    }

    private static String unquote(String value)
    {
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
            return value.substring(1, value.length() - 1).replace("''", "'");
        return value;
    }
}
