/* Stand-in for the maker's AIDP library com.valtarex.protocols.aidp.AidpSession: appliance discovery, IP
 * configuration and SNMP over AIDP, answered in-process by the appliance stand-in appliance.ApplianceStandIn
 * (no sockets; not the real library). */
package com.valtarex.protocols.aidp;

import appliance.ApplianceStandIn;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.net.MacAddress;
import com.valtarex.protocols.snmp.SnmpRequest;
import com.valtarex.protocols.snmp.VarBind;
import com.valtarex.protocols.snmp.VarBindList;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class AidpSession
{
    /** Address of the one appliance this session talks to; null for a broadcast session. */
    private final String peerAddress;

    public AidpSession(InetAddress peerAddress)
    {
        this.peerAddress = peerAddress.getHostAddress();
    }

    /** A broadcast session (discovery, IP configuration) from this host address on this broadcast/subnet. */
    public AidpSession(long hostAddress, long broadcastAddress)
    {
        this.peerAddress = null;
    }

    /** The appliances that answer: all of the stand-in's data file on a broadcast session, else the peer only.
     *  Appliances not configured yet report the address 0.0.0.0. */
    public AidpDiscoverInfo[] discover()
    {
        List<AidpDiscoverInfo> found = new ArrayList<>();
        for (ApplianceStandIn a : ApplianceStandIn.all())
        {
            if (peerAddress == null || peerAddress.equals(a.getIpAddress()))
            {
                found.add(new AidpDiscoverInfo(a.getModel(), new MacAddress(a.getMacAddress()),
                    ipAddress(a.isConfigured() ? a.getIpAddress() : "0.0.0.0"), ipAddress(a.getSubnetMask()),
                    ipAddress(a.getGateway())));
            }
        }
        return found.toArray(new AidpDiscoverInfo[0]);
    }

    private static IpAddress ipAddress(String text)
    {
        try
        {
            return new IpAddress(text == null ? "0.0.0.0" : text);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(text, e);
        }
    }

    /** 0 when the configuration can be given: the appliance is known and no other appliance uses the address;
     *  1 no appliance with that MAC address; 2 the address is in use. */
    public int testIpConfiguration(AidpDiscoverInfo info)
    {
        ApplianceStandIn a = ApplianceStandIn.withMac(info.getMacAddress().getString());
        if (a == null)
        {
            return 1;
        }
        ApplianceStandIn user = ApplianceStandIn.at(info.getIpAddress().getString());
        return user == null || user == a ? 0 : 2;
    }

    /** Gives the appliance with the MAC address its IP configuration; same result codes as testIpConfiguration. */
    public int setIpConfiguration(AidpDiscoverInfo info)
    {
        int result = testIpConfiguration(info);
        if (result == 0)
        {
            ApplianceStandIn.withMac(info.getMacAddress().getString()).configure(info.getIpAddress().getString(),
                info.getSubnetMask() == null ? null : info.getSubnetMask().getString(),
                info.getGateway() == null ? null : info.getGateway().getString());
        }
        return result;
    }

    /** Sends an SNMP request over AIDP to the peer; 0 when it answered, else a transmission error. */
    public int snmpRequest(SnmpRequest request)
    {
        return peerAddress == null ? 1 : request.sendTo(peerAddress);
    }

    /** GET of one varbind; true when the peer answered it without error. */
    public boolean snmpGet(VarBind varBind)
    {
        VarBindList list = new VarBindList();
        list.addVarBind(varBind);
        SnmpRequest request = new SnmpRequest(list, null, "", 160, 0, 0);
        return snmpRequest(request) == 0 && request.getErrorStatus() == 0;
    }
}
