/* Stand-in for the maker's library com.valtarex.lib.util: string helpers (not the real library). */
package com.valtarex.lib.util;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

import java.util.Base64;

public final class StringUtilities
{
    private StringUtilities()
    {
    }

    /** Decodes Base64 text; text with characters outside the Base64 alphabet is an invalid argument. */
    public static byte[] decodeBase64(String text) throws ExceptionInvalidArgument
    {
        try
        {
            return Base64.getDecoder().decode(text);
        }
        catch (IllegalArgumentException e)
        {
            throw new ExceptionInvalidArgument("not Base64 text: " + e.getMessage());
        }
    }
}
