package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The existing-switches table orders switch names by the part after their delimiter. */
class SwitchNameOrderTest
{
    @Test
    void comparesThePartAfterTheDelimiterOrTheWholeName()
    {
        var b = new AbstractTableModelExistingSwitches$PartiallyComparableString("Rack1 - Beta", "-");
        var a = new AbstractTableModelExistingSwitches$PartiallyComparableString("Rack9 - Alpha", "-");
        assertTrue(b.compareTo(a) > 0);
        assertEquals("Alpha", a.toComparableString());
        assertEquals("Rack9 - Alpha", a.toString());
        var plain = new AbstractTableModelExistingSwitches$PartiallyComparableString("Gamma", "-");
        assertEquals("Gamma", plain.toComparableString());
        var trailing = new AbstractTableModelExistingSwitches$PartiallyComparableString("Delta-", "-");
        assertEquals("Delta-", trailing.toComparableString());
    }
}
