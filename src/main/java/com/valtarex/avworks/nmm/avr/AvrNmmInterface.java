package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AbstractNmmInterface;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.Products;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Frame;
import java.text.MessageFormat;

/**
 * Entry object of the AVR plug-in that the console holds for the AVR products; it also answers the
 * questions the console asks about an AVR appliance before it opens a session with it.
 */
public class AvrNmmInterface extends AbstractNmmInterface
{
    static ResourceManager resources = ResourceManager.getManager("");

    private static Object[] applianceNameArgs = { AVWorksBranding.getApplianceName(true) };

    /** SNMP value meaning "false" / "no". */
    private static final int SNMP_FALSE = 2;

    /**
     * @param nmmID     Id of the plug-in (NMM) in the console's product tables.
     * @param mainFrame The console's main window, or null.
     */
    public AvrNmmInterface(int nmmID, Frame mainFrame)
    {
        AvrSnmpHelper.initialize();
    }

    /**
     * Reads the login timeout (seconds) the appliance applies, over an anonymous connection.
     * @param address Address of the appliance.
     * @return the login timeout of the appliance.
     * @throws Exception the appliance could not be reached or did not answer.
     */
    public static int getAnonymousLoginTimeout(String address) throws Exception
    {
        AsmpConnection connection = new AsmpConnection();
        try
        {
            connection.openAnonymousConnection(address);
            InterfaceValueObject[] values =
                AvrSnmpHelper.getValues(connection, new Object[] { "" });
            int timeout = values[0].getInteger().intValue();
            Trace.logInfo("", "" + address + "" + timeout);
            return timeout;
        }
        finally
        {
            connection.closeAsmpSession();
        }
    }

    /**
     * Checks that the appliance can take a video session now, telling the user when it cannot.
     * @param address    Address of the appliance.
     * @param connection An open connection to the appliance, or null to use an anonymous one.
     * @param owner      Owner of the message shown when video is not available.
     * @return true if a video session can be opened.
     */
    public static boolean checkApplianceVideoAvailability(String address, AsmpConnection connection, Frame owner)
    {
        AsmpConnection anonymous = null;
        try
        {
            if (connection == null || !connection.isConnected())
            {
                anonymous = new AsmpConnection();
                anonymous.openAnonymousConnection(address);
                connection = anonymous;
            }
            Integer available =
                AvrSnmpHelper.getValues(connection, new Object[] { "" })[0].getInteger();
            if (available != null && available.intValue() == SNMP_FALSE)
            {
                Trace.logInfo("", "" + address);
                Message.show(owner, MessageFormat.format(resources.getString(""), applianceNameArgs));
                return false;
            }
            return true;
        }
        catch (Exception ex)
        {
            Trace.logError("", "" + address, ex);
            Message.show(owner, MessageFormat.format(resources.getString(""), applianceNameArgs)
                + " " + ex.getMessage());
            return false;
        }
        finally
        {
            try
            {
                if (anonymous != null)
                {
                    anonymous.closeAsmpSession();
                }
            }
            catch (Exception ex)
            {
                Trace.logError("", "" + address, ex);
            }
        }
    }

    /**
     * Tells whether appliances of the product speak APCP, so that the video viewer is started with
     * the alternative command line format.
     * @param productID Id of the product.
     * @return true for the products of the Nautilus family.
     */
    public static boolean hasApcp(int productID)
    {
        return Products.isNautilusFamily(productID);
    }

}
