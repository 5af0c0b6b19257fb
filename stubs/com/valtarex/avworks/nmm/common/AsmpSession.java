/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common.AsmpSession: an open management (ASMP)
 * session with one appliance, reaching the in-process appliance stand-in appliance.ApplianceStandIn; files are sent
 * and read back over it (no sockets; not the real framework). */
package com.valtarex.avworks.nmm.common;

import appliance.ApplianceStandIn;

import java.net.InetAddress;

public class AsmpSession
{
    private final ApplianceStandIn appliance;
    private final InetAddress localAddress;

    AsmpSession(ApplianceStandIn appliance)
    {
        this.appliance = appliance;
        this.localAddress = InetAddress.getLoopbackAddress();
    }

    /** The appliance at the other end of the session. */
    ApplianceStandIn getAppliance()
    {
        return appliance;
    }

    /** The local address the session was opened from (in-process: the loopback address). */
    public InetAddress getLocalIpAddress()
    {
        return localAddress;
    }

    /** Sends a file; the appliance stores it under the name and processes it. */
    public void sendFile(String fileName, byte[] data) throws ExceptionAsmpRequestFailed
    {
        appliance.receiveFile(fileName, data);
    }
}
