/* Stand-in for the maker's library com.valtarex.lib.util: string helpers (not the real library). */
package com.valtarex.lib.util;

import java.util.Base64;

public final class StringUtilities
{
    private StringUtilities()
    {
    }

    public static byte[] decodeBase64(String text)
    {
        return Base64.getMimeDecoder().decode(text);
    }
}
