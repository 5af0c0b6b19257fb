package com.valtarex.avworks.nmm.avr.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;

/**
 * Local authentication settings of an AVR appliance: whether users are authenticated against the appliance's own user database.
 */
public class AvrLocalAuthSupport extends AvrFeatureSupport implements AuthSupport
{
    public AvrLocalAuthSupport(Appliance appliance)
    {
        super(appliance);
        // local (appliance user database) authentication enabled
        add(
                "",
                "",
                "",
                new BooleanToYesNo(1, 2, true));
    }
}
