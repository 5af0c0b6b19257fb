/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common.AsmpConnection: the management (ASMP)
 * connection to an appliance. No sockets: it opens a session with the in-process appliance stand-in answering at
 * the address (appliance.ApplianceStandIn.at) (not the real framework). */
package com.valtarex.avworks.nmm.common;

import appliance.ApplianceStandIn;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.IOException;
import java.net.InetAddress;

public class AsmpConnection
{
    private AsmpSession session;

    public AsmpConnection()
    {
    }

    /** Opens an authenticated connection (closing any earlier one): 1 when it is open, 0 when no appliance
     *  answers at the address. */
    public synchronized int openConnection(String ipAddress, InterfaceSnmpClient client, Object credentials,
        boolean quiet)
    {
        close();
        ApplianceStandIn appliance = ApplianceStandIn.at(ipAddress);
        if (appliance == null)
            return 0;
        session = new AsmpSession(appliance);
        return 1;
    }

    /** Opens an anonymous connection, trying up to the given number of times with the given pause (ms). */
    public void openAnonymousConnection(InetAddress address, int tries, int pauseMillis) throws IOException
    {
        for (int attempt = 1; ; attempt++)
        {
            try
            {
                openAnonymousConnection(address.getHostAddress());
                return;
            }
            catch (IOException ex)
            {
                if (attempt >= tries)
                    throw ex;
                try
                {
                    Thread.sleep(pauseMillis);
                }
                catch (InterruptedException ie)
                {
                    Thread.currentThread().interrupt();
                    throw ex;
                }
            }
        }
    }

    /** Opens an anonymous connection to the appliance at this address. */
    public void openAnonymousConnection(String ipAddress) throws IOException
    {
        if (openConnection(ipAddress, null, null, true) != 1)
            throw new IOException("no appliance answers at " + ipAddress);
    }

    public synchronized boolean isConnected()
    {
        return session != null;
    }

    /** The open session, or null. */
    public synchronized AsmpSession getAsmpSession()
    {
        return session;
    }

    /** Closes the session, if one is open. */
    public void closeAsmpSession() throws ExceptionRequestFailed
    {
        close();
    }

    private synchronized void close()
    {
        session = null;
    }
}
