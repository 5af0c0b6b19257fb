package com.valtarex.avworks.nmm.avr.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.model.SnmpSupport;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.lib.debug.Trace;

/**
 * SNMP settings of an AVR appliance: whether its SNMP agent answers and whether it sends traps.
 */
public class AvrSnmpSupport extends DefaultFeatureSupport implements SnmpSupport
{
    public AvrSnmpSupport(Appliance appliance)
    {
        super(appliance);
        // SNMP agent enabled
        add(
                "",
                "",
                "",
                new BooleanToYesNo(1, 2, false));

        // SNMP traps enabled
        add(
                "",
                "",
                "",
                new BooleanToYesNo(1, 2, false));
    }

    /**
     * Loads the settings when the appliance's firmware supports the feature.
     */
    public void loadValues() throws ExceptionAsmpRequestFailed, Exception
    {
        if (b.isFeatureSupported(""))
        {
            super.loadValues();
            return;
        }
        Trace.logError("", "");
        c = false;
    }

    /**
     * Writes the settings of the request when the appliance's firmware supports the feature.
     * @return false if the appliance does not support the feature.
     */
    public boolean applyValues(ApplianceRequest request) throws BadFieldValueException, Exception
    {
        if (!b.isFeatureSupported(""))
        {
            Trace.logError("", "");
            return false;
        }
        return super.applyValues(request);
    }

}
