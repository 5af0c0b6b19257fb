/* Stand-in for the maker's library com.valtarex.lib.net: an IPv4 address, parsed from and printed as dotted text,
 * with the subnet arithmetic the callers use (not the real library). */
package com.valtarex.lib.net;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

public class IpAddress
{
    private final long address;

    private IpAddress(long address)
    {
        this.address = address & 0xFFFFFFFFL;
    }

    /** Parses dotted text such as "192.168.0.1"; anything else is an invalid argument. */
    public IpAddress(String text) throws ExceptionInvalidArgument
    {
        if (text == null)
        {
            throw new ExceptionInvalidArgument("no IP address");
        }
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4)
        {
            throw new ExceptionInvalidArgument("not an IP address: " + text);
        }
        long value = 0;
        for (String part : parts)
        {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255)
            {
                throw new ExceptionInvalidArgument("not an IP address: " + text);
            }
            value = (value << 8) | Integer.parseInt(part);
        }
        address = value;
    }

    /** The address as an unsigned 32-bit number. */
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

    /** The network address of this address in the subnet given by the netmask. */
    public IpAddress getNetworkAddress(IpAddress netmask) throws ExceptionInvalidArgument
    {
        return new IpAddress(address & checkedMask(netmask));
    }

    /** The broadcast address of the subnet (given by the netmask) this address lies in. */
    public IpAddress getBroadcastAddress(IpAddress netmask) throws ExceptionInvalidArgument
    {
        return new IpAddress(address | (~checkedMask(netmask) & 0xFFFFFFFFL));
    }

    /** A netmask must be ones followed by zeros. */
    private static long checkedMask(IpAddress netmask) throws ExceptionInvalidArgument
    {
        if (netmask == null)
        {
            throw new ExceptionInvalidArgument("no netmask");
        }
        long inverted = ~netmask.address & 0xFFFFFFFFL;
        if ((inverted & (inverted + 1)) != 0)
        {
            throw new ExceptionInvalidArgument("not a netmask: " + netmask.getString());
        }
        return netmask.address;
    }

    public boolean equals(Object other)
    {
        return other instanceof IpAddress && ((IpAddress) other).address == address;
    }

    public int hashCode()
    {
        return Long.hashCode(address);
    }

    public String toString()
    {
        return getString();
    }
}
