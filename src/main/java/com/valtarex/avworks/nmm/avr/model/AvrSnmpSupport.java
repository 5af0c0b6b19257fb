package com.valtarex.avworks.nmm.avr.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.model.SnmpSupport;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;

/**
 * SNMP settings of an AVR appliance: whether its SNMP agent answers and whether it sends traps.
 */
public class AvrSnmpSupport extends AvrFeatureSupport implements SnmpSupport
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
}
