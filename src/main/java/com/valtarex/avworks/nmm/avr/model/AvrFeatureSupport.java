package com.valtarex.avworks.nmm.avr.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.lib.debug.Trace;

/**
 * Settings of an AVR appliance that its firmware may not support: they are read and written only when it does.
 */
abstract class AvrFeatureSupport extends DefaultFeatureSupport
{
    AvrFeatureSupport(Appliance appliance)
    {
        super(appliance);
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
