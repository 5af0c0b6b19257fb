package com.valtarex.avworks.nmm.avr.virtualmedia;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.lib.debug.Trace;

public class VirtualMediaSupport extends DefaultFeatureSupport
{
    public static boolean bypassFeatureCheck;

    public VirtualMediaSupport(Appliance appliance)
    {
        super(appliance);
        add(
                decodeString(""),
                decodeString(""),
                decodeString(""),
                new BooleanToYesNo(1, 2, false));

        add(
                decodeString(""),
                decodeString(""),
                decodeString(""),
                new BooleanToYesNo(2, 1, false));

        add(
                decodeString(""),
                decodeString(""),
                decodeString(""),
                new BooleanToYesNo(1, 2, false));

        add(
                decodeString(""),
                decodeString(""),
                decodeString(""),
                new BooleanToYesNo(2, 1, false));

        add(
                decodeString(""),
                decodeString(""),
                decodeString(""), new BooleanToYesNo(2, 1, false));

        add(
                decodeString(""),
                decodeString(""),
                decodeString(""),
                new BooleanToYesNo(2, 1, false));

    }

    @Override
    public void loadValues() throws ExceptionAsmpRequestFailed, Exception
    {
        if(!bypassFeatureCheck)
        {
            if(b.isFeatureSupported(decodeString("")))
            {
                super.loadValues();
                return;
            }
            Trace.logError(decodeString(""),
                    decodeString(""));
        }
        c = false;
    }

    @Override
    public boolean applyValues(ApplianceRequest request) throws
            BadFieldValueException,
            Exception
    {
        boolean firmwareOK =
                b.isFeatureSupported(decodeString(""));
        if(!bypassFeatureCheck)
        {
            if(!firmwareOK)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                return false;
            }
            super.applyValues(request);
            firmwareOK = true;
        }
        return firmwareOK;
    }

    // XOR-decodes an obfuscated string literal with a repeating 5-character key
    private static String decodeString(String in)
    {
        char c[] = in.toCharArray();
        int eol = c.length;
        for(int x = 0; x < eol; x++)
        {
            c[x] ^= x % 5 == 0 ? 'h' : x % 5 == 1 ? '"' :
                    x % 5 == 2 ? 'E' : x % 5 == 3 ? 'S' : 'L';
        }
        return new String(c);
    }
}
