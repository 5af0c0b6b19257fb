/* Stand-in for the maker's library com.valtarex.lib.util: resource strings of a bundle (not the real library).
 * A bundle that can't be found, or a key it lacks, gives the empty string. */
package com.valtarex.lib.util;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager
{
    private static final Map<String, ResourceManager> managers = new HashMap<>();
    private final ResourceBundle bundle;

    private ResourceManager(ResourceBundle bundle)
    {
        this.bundle = bundle;
    }

    public static synchronized ResourceManager getManager(String bundleName)
    {
        return managers.computeIfAbsent(bundleName, name -> {
            try
            {
                return new ResourceManager(ResourceBundle.getBundle(name));
            }
            catch (MissingResourceException | NullPointerException e)
            {
                return new ResourceManager(null);
            }
        });
    }

    public String getString(String key)
    {
        try
        {
            return bundle == null ? "" : bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return "";
        }
    }
}
