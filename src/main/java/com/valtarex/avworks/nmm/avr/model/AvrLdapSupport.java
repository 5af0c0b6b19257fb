package com.valtarex.avworks.nmm.avr.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.lib.debug.Trace;

/**
 * LDAP settings of an AVR appliance: whether users are authenticated by an LDAP directory and whether local authentication stands in when the directory cannot be reached.
 */
public class AvrLdapSupport extends DefaultFeatureSupport implements LdapSupport
{
    public AvrLdapSupport(Appliance appliance)
    {
        super(appliance);
        // LDAP authentication enabled
        add(
                "",
                "",
                "",
                new BooleanToYesNo(1, 2, false));

        // local authentication used when the LDAP server cannot be reached
        add(
                "",
                "",
                "",
                new BooleanToYesNo(1, 2, true));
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
