/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common.model: a set of new setting values to write to the appliance, by setting key (not the real framework). */
package com.valtarex.avworks.nmm.common.model;

import java.util.HashMap;
import java.util.Map;

public class ApplianceRequest
{
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value)
    {
        values.put(key, value);
    }

    public boolean contains(String key)
    {
        return values.containsKey(key);
    }

    public Object get(String key)
    {
        return values.get(key);
    }
}
