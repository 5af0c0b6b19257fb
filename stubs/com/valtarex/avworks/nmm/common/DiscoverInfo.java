/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: what an appliance tells about itself when discovered (not the real framework). */
package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.net.MacAddress;

public class DiscoverInfo
{
    private final int productID;
    private final MacAddress macAddress;

    public DiscoverInfo(int productID, MacAddress macAddress)
    {
        this.productID = productID;
        this.macAddress = macAddress;
    }

    public int getProductID()
    {
        return productID;
    }

    public MacAddress getMacAddress()
    {
        return macAddress;
    }
}
