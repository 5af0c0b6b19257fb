package com.valtarex.avworks.nmm.avr.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;

/**
 * LDAP settings of an AVR appliance: whether users are authenticated by an LDAP directory and whether local authentication stands in when the directory cannot be reached.
 */
public class AvrLdapSupport extends AvrFeatureSupport implements LdapSupport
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
}
