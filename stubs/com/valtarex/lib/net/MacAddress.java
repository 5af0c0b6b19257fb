/* Stand-in for the maker's library com.valtarex.lib.net: a MAC address of six octets, parsed from and printed as
 * colon-separated hex text (not the real library). */
package com.valtarex.lib.net;

public class MacAddress
{
    private final byte[] octets = new byte[6];

    public MacAddress(String text)
    {
        String[] parts = text.split("[:-]");
        for (int i = 0; i < octets.length && i < parts.length; i++)
            octets[i] = (byte) Integer.parseInt(parts[i], 16);
    }

    public String getString()
    {
        StringBuilder text = new StringBuilder();
        for (byte octet : octets)
        {
            if (text.length() > 0)
                text.append(':');
            text.append(String.format("%02X", octet & 0xFF));
        }
        return text.toString();
    }

    public String toString()
    {
        return getString();
    }
}
