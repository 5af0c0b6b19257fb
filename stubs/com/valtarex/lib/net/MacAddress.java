/* Stand-in for the maker's library com.valtarex.lib.net: a MAC address of six octets, parsed from hex text
 * ("00:E0:86:00:00:01", "00-e0-86-00-00-01" or "00E086000001") and printed as upper-case colon-separated hex
 * (not the real library). */
package com.valtarex.lib.net;

public class MacAddress
{
    private final byte[] octets = new byte[6];

    public MacAddress(String text)
    {
        String trimmed = text == null ? "" : text.trim();
        if (!trimmed.matches("[0-9A-Fa-f]{12}|([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}"))
        {
            throw new IllegalArgumentException("not a MAC address: " + text);
        }
        String digits = trimmed.replaceAll("[:-]", "");
        for (int i = 0; i < octets.length; i++)
        {
            octets[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
    }

    public String getString()
    {
        StringBuilder text = new StringBuilder();
        for (byte octet : octets)
        {
            if (text.length() > 0)
            {
                text.append(':');
            }
            text.append(String.format("%02X", octet & 0xFF));
        }
        return text.toString();
    }

    public String toString()
    {
        return getString();
    }
}
