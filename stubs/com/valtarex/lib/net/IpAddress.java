/* Stand-in for the maker's library com.valtarex.lib.net: an IPv4 address, parsed from and printed as dotted text
 * (not the real library). */
package com.valtarex.lib.net;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

public class IpAddress
{
    private final long address;

    public IpAddress(long address)
    {
        this.address = address & 0xFFFFFFFFL;
    }

    public IpAddress(String text) throws ExceptionInvalidArgument
    {
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4)
            throw new ExceptionInvalidArgument(text);
        long value = 0;
        for (String part : parts)
        {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255)
                throw new ExceptionInvalidArgument(text);
            value = (value << 8) | Integer.parseInt(part);
        }
        address = value;
    }

    public long getLong()
    {
        return address;
    }

    public String getString()
    {
        return ((address >> 24) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >> 8) & 0xFF) + "."
                + (address & 0xFF);
    }

    public boolean isLoopbackAddress()
    {
        return (address >> 24) == 127;
    }

    public boolean isZeroAddress()
    {
        return address == 0;
    }

    public String toString()
    {
        return getString();
    }
}
