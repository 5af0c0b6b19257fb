/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common.model: a feature of an appliance made of settings, each read from
 * and written to one MIB object through a value converter (not the real framework). */
package com.valtarex.avworks.nmm.common.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.SnmpHelper;

import java.util.ArrayList;
import java.util.List;

public class DefaultFeatureSupport
{
    /** The appliance. */
    protected Appliance b;
    /** True once the values are loaded from a supporting appliance. */
    protected boolean c;

    private final List<Setting> settings = new ArrayList<>();

    /** One setting: its key, MIB object, converter and the value last read or written (null before). */
    private static final class Setting
    {
        final String key;
        final String oid;
        final BooleanToYesNo converter;
        Object value;

        Setting(String key, String oid, String helpId, BooleanToYesNo converter)
        {
            this.key = key;
            this.oid = oid;
            this.converter = converter;
        }
    }

    public DefaultFeatureSupport(Appliance appliance)
    {
        this.b = appliance;
    }

    /** Adds a setting: its key, its MIB object, its help id and its value converter. */
    protected void add(String key, String oid, String helpId, BooleanToYesNo converter)
    {
        settings.add(new Setting(key, oid, helpId, converter));
    }

    /** The keys of the settings, in the order they were added. */
    public String[] getSettingKeys()
    {
        String[] keys = new String[settings.size()];
        for (int i = 0; i < keys.length; i++)
            keys[i] = settings.get(i).key;
        return keys;
    }

    /** The value of the (first) setting with the key, or null when it is not loaded. */
    public Object getSettingValue(String key)
    {
        for (Setting setting : settings)
        {
            if (setting.key.equals(key))
                return setting.value;
        }
        return null;
    }

    public void loadValues() throws ExceptionAsmpRequestFailed, Exception
    {
        Object[] oids = new Object[settings.size()];
        for (int i = 0; i < oids.length; i++)
            oids[i] = settings.get(i).oid;
        InterfaceValueObject[] read = SnmpHelper.getValues(b.getAsmpConnection(), oids);
        for (int i = 0; i < oids.length; i++)
        {
            Object raw = read[i].getValue();
            settings.get(i).value = settings.get(i).converter.toSetting(raw instanceof Integer ? raw : read[i].getInteger());
        }
        c = true;
    }

    /** Writes the settings the request holds (Boolean values) in one request. */
    public boolean applyValues(ApplianceRequest request) throws BadFieldValueException, Exception
    {
        List<Setting> changed = new ArrayList<>();
        List<Object> oids = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        for (Setting setting : settings)
        {
            if (!request.contains(setting.key))
                continue;
            Object value = request.get(setting.key);
            if (!(value instanceof Boolean))
                throw new BadFieldValueException(setting.key);
            changed.add(setting);
            oids.add(setting.oid);
            data.add(setting.converter.toSnmp(value));
        }
        SnmpHelper.set(b.getAsmpConnection(), oids.toArray(), data.toArray());
        for (Setting setting : changed)
            setting.value = request.get(setting.key);
        return true;
    }
}
