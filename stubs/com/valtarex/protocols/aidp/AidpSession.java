/* Stand-in for the maker's AIDP library com.valtarex.protocols.aidp.AidpSession: appliance discovery, IP
 * configuration and SNMP over AIDP, answered in-process by the appliance stand-ins of appliance.ApplianceStandIn
 * (no sockets; not the real library). */
package com.valtarex.protocols.aidp;

import appliance.ApplianceStandIn;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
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
    /** Result codes of testIpConfiguration / setIpConfiguration. */
    private static final int OK = 0;
    private static final int NO_SUCH_APPLIANCE = 1;
    private static final int ADDRESS_IN_USE = 2;

    /** Address of the one appliance this session talks to; null for a broadcast session. */
    private final String peerAddress;

    /** A session with the appliance at this address. */
    public AidpSession(InetAddress peerAddress)
    {
        this.peerAddress = peerAddress.getHostAddress();
    }

    /** A session with the appliance at this address (dotted text or host name). */
    public AidpSession(String peerAddress)
    {
        String address = peerAddress == null ? "" : peerAddress.trim();
        try
        {
            address = InetAddress.getByName(address).getHostAddress();
        }
        catch (Exception e)
        {
            // keep the text: no appliance answers there
        }
        this.peerAddress = address;
    }

    /** A broadcast session from this host address on this broadcast address / subnet: it reaches every appliance
     *  of the segment, configured or not. */
    public AidpSession(long hostAddress, long broadcastAddress)
    {
        this.peerAddress = null;
    }

    /** The appliances that answer: on a broadcast session all of the stand-in's data file, else the peer only.
     *  An appliance not configured yet reports the address 0.0.0.0. */
    public AidpDiscoverInfo[] discover()
    {
        List<AidpDiscoverInfo> found = new ArrayList<>();
        for (ApplianceStandIn a : ApplianceStandIn.all())
        {
            if (peerAddress == null || peerAddress.equals(a.getIpAddress()))
            {
                found.add(new AidpDiscoverInfo(a.getModel(), new MacAddress(a.getMacAddress()),
                    ipAddress(a.isConfigured() ? a.getIpAddress() : null), ipAddress(a.getSubnetMask()),
                    ipAddress(a.getGateway())));
            }
        }
        return found.toArray(new AidpDiscoverInfo[0]);
    }

    private static IpAddress ipAddress(String text)
    {
        try
        {
            return new IpAddress(text == null || text.trim().isEmpty() ? "0.0.0.0" : text);
        }
        catch (ExceptionInvalidArgument e)
        {
            return null;
        }
    }

    private static String text(IpAddress address)
    {
        return address == null ? null : address.getString();
    }

    /** 0 when the configuration can be given (the appliance with that MAC address answers and no other appliance
     *  uses the address), 1 when no appliance has that MAC address, 2 when the address is in use. */
    public int testIpConfiguration(AidpDiscoverInfo info)
    {
        ApplianceStandIn a = ApplianceStandIn.withMac(info.getMacAddress().getString());
        if (a == null)
            return NO_SUCH_APPLIANCE;
        ApplianceStandIn user = ApplianceStandIn.at(text(info.getIpAddress()));
        return user == null || user == a ? OK : ADDRESS_IN_USE;
    }

    /** Gives the appliance with the MAC address its IP configuration; same result codes as testIpConfiguration. */
    public int setIpConfiguration(AidpDiscoverInfo info)
    {
        int result = testIpConfiguration(info);
        if (result == OK)
        {
            ApplianceStandIn.withMac(info.getMacAddress().getString()).configure(text(info.getIpAddress()),
                text(info.getSubnetMask()), text(info.getGateway()));
        }
        return result;
    }

    /** Sends an SNMP request over AIDP to the peer: 0 when it answered, else a transmission error. */
    public int snmpRequest(SnmpRequest request)
    {
        return peerAddress == null ? 1 : request.sendTo(peerAddress);
    }

    /** GET of one varbind; true when the peer answered it without error (the value is then in the varbind). */
    public boolean snmpGet(VarBind varBind)
    {
        VarBindList list = new VarBindList();
        list.addVarBind(varBind);
        SnmpRequest request = new SnmpRequest(list, null, "", 160, 0, 0);
        return snmpRequest(request) == 0 && request.getErrorStatus() == 0;
    }
}
