/* Stand-in for the maker's AIDP library com.valtarex.protocols.aidp.AidpDiscoverInfo: what AIDP discovery reports of
 * an appliance (model, MAC, IP address, subnet mask, gateway), also used to give one an IP configuration
 * (not the real library). */
package com.valtarex.protocols.aidp;

import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.net.MacAddress;

public class AidpDiscoverInfo
{
    private final int model;
    private final MacAddress macAddress;
    private final IpAddress ipAddress;
    private final IpAddress subnetMask;
    private final IpAddress gateway;

    public AidpDiscoverInfo(int model, MacAddress macAddress, IpAddress ipAddress, IpAddress subnetMask,
        IpAddress gateway)
    {
        this.model = model;
        this.macAddress = macAddress;
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
    }

    public int getModel()
    {
        return model;
    }

    public MacAddress getMacAddress()
    {
        return macAddress;
    }

    /** 0.0.0.0 for an appliance that is not configured yet. */
    public IpAddress getIpAddress()
    {
        return ipAddress;
    }

    IpAddress getSubnetMask()
    {
        return subnetMask;
    }

    IpAddress getGateway()
    {
        return gateway;
    }
}
