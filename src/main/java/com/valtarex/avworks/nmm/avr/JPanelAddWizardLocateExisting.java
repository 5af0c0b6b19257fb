/*
 * Looks for an already configured appliance at the address held in the wizard and decides which
 * page comes next. When the page becomes active it leaves only Cancel enabled, resets the progress
 * bar and starts a worker thread that runs locateAppliance, then shows page 11 if the appliance
 * was found or page 10 if not. Nautilus-family products are reached over an anonymous ASMP
 * connection and other products by AIDP discovery plus an SNMP read of the name. Both routes check
 * that the appliance is of the expected product, settle on a name, read its RIP and server lists
 * and store everything in the wizard through keepAppliance. All progress-bar changes go through
 * setProgress, which may be called from any thread.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.DiscoverInfo;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.ProductInfo;
import com.valtarex.avworks.services.Products;
import com.valtarex.avworks.services.Unit;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.ThreadContinuous;
import com.valtarex.protocols.aidp.AidpDiscoverInfo;
import com.valtarex.protocols.aidp.AidpSession;
import com.valtarex.protocols.snmp.VarBind;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.InetAddress;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Wizard page that looks for a configured appliance at the address entered (or just configured), reads its
 * name, RIPs and servers, and goes on to the found page (11) or the not found page (10).
 */
public class JPanelAddWizardLocateExisting extends JPanel implements InterfaceWizardPanel
{
    /**
     * Bundle that supplies the message and status texts of this page.
     */
    static ResourceManager resources = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

    // Wizard value keys: the keys the neighbouring pages use
    /** Product name arguments of the messages (put by AvrAddApplianceWizard). */
    private static final String KEY_PRODUCT_ARGS = "";
    /** The ProductInfo of the product added (put by AvrAddApplianceWizard). */
    private static final String KEY_PRODUCT_INFO = "";
    /** The IpAddress of the appliance (put by JPanelAddWizardEnterExistingConfig and JPanelAddWizardConfiguringNew). */
    private static final String KEY_IP_ADDRESS = "";
    /** The ApplianceInfo found (got by JPanelAddWizardExistingFound and JPanelAddWizardEnterSwitchConfig). */
    private static final String KEY_APPLIANCE_INFO = "";
    /** The AvrRipInfo[] of the appliance found. */
    private static final String KEY_RIPS = "";
    /** The AvrServerInfo[] of the appliance found. */
    private static final String KEY_SERVERS = "";
    /** The AsmpConnection opened to an appliance reached over ASMP. */
    private static final String KEY_ASMP_CONNECTION = "";
    /** The AvrAppliance reached over ASMP. */
    private static final String KEY_APPLIANCE = "";

    /** MIB name of the appliance's name. */
    private static final String SYS_NAME = "sysName.0";

    /**
     * Set by the constructor and used for reading and storing wizard values, for the button state
     * and for switching pages.
     */
    private JDialogWizard wizard = null;
    private int pageId = -1;
    private String title = "";
    /**
     * Used as the MessageFormat arguments of the message text; it is replaced only when the wizard
     * holds an Object[] under KEY_PRODUCT_ARGS.
     */
    private Object[] args = { "" };

    JWrappingLabel messageLabel = new JWrappingLabel();
    JWrappingLabel statusLabel = new JWrappingLabel();
    GridBagLayout layout = new GridBagLayout();
    JProgressBar progressBar = new JProgressBar();

    /**
     * Thread moving the progress bar while the appliance is looked for.
     */
    private class ThreadProgress extends ThreadContinuous
    {
        /**
         * Grows by 10 on each performTask call. A new ThreadProgress is made for each search, so
         * every search starts counting again from 0.
         */
        private int progressValue = 0;

        public ThreadProgress()
        {
            super(1000);
        }

        protected void performTask()
        {
            // After 3 calls the value is 30. After 12 calls it is 120, which setProgress clamps to
            // the bar maximum of 100, so the bar stays full until the search ends.
            progressValue += 10;
            setProgress(progressValue);
        }
    }

    /**
     * @param wiz     The wizard.
     * @param panelID The page id.
     * @param title   The page title.
     * @throws ExceptionConstructorFailed If the page could not be made.
     */
    public JPanelAddWizardLocateExisting(JDialogWizard wiz, int panelID, String title) throws ExceptionConstructorFailed
    {
        this.wizard = wiz;
        this.pageId = panelID;
        this.title = title;
        // Any other type, or no value, leaves the default args in place.
        Object productArgs = this.wizard.getValue(KEY_PRODUCT_ARGS);
        if (productArgs instanceof Object[])
        {
            this.args = (Object[]) productArgs;
        }

        try
        {
            // Any layout failure is logged by name only and rethrown as
            // ExceptionConstructorFailed. The cause is not passed on.
            jbInit();
        }
        catch (Exception e)
        {
            Trace.logError("JPanelAddWizardLocateExisting", "Constructor failed");
            throw new ExceptionConstructorFailed();
        }

        onInit();
    }

    void jbInit() throws Exception
    {
        // Fills the placeholders of the resource text from args, for example a product name at
        // {0}.
        messageLabel.setText(MessageFormat.format(resources.getString("AddWizard.LocateExisting.Message"), args));
        setLayout(layout);
        statusLabel.setText(resources.getString("AddWizard.LocateExisting.Status"));

        add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(statusLabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
        // The internal padding of 150 widens the bar beyond its preferred width. Fill NONE keeps
        // it from stretching across the page.
        add(progressBar, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.5, GridBagConstraints.NORTH,
            GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 150, 0));
    }

    public String getTitle()
    {
        return title;
    }

    public int getID()
    {
        return pageId;
    }

    public void onInit()
    {
    }

    /**
     * Looks for the appliance in a thread of its own, then shows the found or the not found page.
     */
    public void onSetActive()
    {
        // Runs on the Swing event thread so the button and bar changes are made there. The network
        // search itself is handed to a separate thread so it does not block the user interface.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                Trace.logInfo("JPanelAddWizardLocateExisting.onSetActive", "Looking for the "
                    + AVWorksBranding.getApplianceName(false));
                // Cancel is the only button left because the page moves on by itself when the
                // search ends.
                wizard.setWizardButtons(JDialogWizard.WIZARD_BUTTON_CANCEL);
                wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_CANCEL);
                try
                {
                    // Failures while resetting the bar are ignored so that the search still
                    // starts.
                    progressBar.setMinimum(0);
                    progressBar.setMaximum(100);
                    progressBar.setValue(0);
                }
                catch (Exception e)
                {
                }

                // Both values are read once on the event thread and captured for the worker.
                // Either may be null, which locateAppliance treats as not found.
                final IpAddress ipAddress = (IpAddress) wizard.getValue(KEY_IP_ADDRESS);
                final ProductInfo productInfo = (ProductInfo) wizard.getValue(KEY_PRODUCT_INFO);

                Thread thread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        ThreadProgress threadProgress = new ThreadProgress();
                        threadProgress.start();
                        boolean found = false;
                        try
                        {
                            // The finally block stops the progress thread even if the search
                            // throws, so the ticking never outlives the search.
                            found = locateAppliance(ipAddress, productInfo);
                        }
                        finally
                        {
                            threadProgress.stopThread();
                        }
                        // Fills the bar before the next page is shown, whatever the outcome.
                        setProgress(100);

                        if (found)
                        {
                            Trace.logInfo("JPanelAddWizardLocateExisting", "Appliance found at " + ipAddress.getString());
                            // Page 11 is the found page, which reads the values stored by
                            // keepAppliance.
                            wizard.showPage(11);
                        }
                        else
                        {
                            Trace.logInfo("JPanelAddWizardLocateExisting", "No appliance found at "
                                + ((ipAddress == null) ? "(no address)" : ipAddress.getString()));
                            wizard.showPage(10);
                        }
                    }
                });
                thread.start();
            }
        });
    }

    /**
     * Looks for an appliance of the product at the address and, if found, keeps its information in the wizard.
     *
     * @param ipAddress   The address of the appliance.
     * @param productInfo The product added.
     * @return true if found.
     */
    boolean locateAppliance(IpAddress ipAddress, ProductInfo productInfo)
    {
        // Both inputs are needed to choose a route and to compare the product, so a missing one
        // counts as not found.
        if (ipAddress == null || productInfo == null)
        {
            Trace.logError("JPanelAddWizardLocateExisting.locateAppliance", "No address or product in the wizard");
            return false;
        }
        try
        {
            // The product family alone chooses the protocol. Both routes take the address in the
            // string form given by getString.
            if (Products.isNautilusFamily(productInfo.getID()))
            {
                return locateViaAsmp(ipAddress.getString(), productInfo);
            }
            return locateViaAidp(ipAddress.getString(), productInfo);
        }
        catch (Exception e)
        {
            Trace.logError("JPanelAddWizardLocateExisting.locateAppliance", "Looking for the appliance at "
                + ipAddress.getString() + " failed", e);
            return false;
        }
    }

    /** Looks for the appliance over AIDP (discovery, then its name by SNMP). */
    boolean locateViaAidp(String address, ProductInfo productInfo) throws Exception
    {
        // getByName accepts either a host name or an address literal and throws
        // UnknownHostException when the name cannot be resolved.
        AidpSession session = new AidpSession(InetAddress.getByName(address));
        AidpDiscoverInfo[] discoverInfoList = session.discover();
        // Exactly one answer is needed. If 0 or, for example, 2 appliances answer, the log reads
        // "2 appliance(s) answered" and the method returns false.
        if (discoverInfoList.length != 1)
        {
            Trace.logInfo("JPanelAddWizardLocateExisting.locateViaAidp", discoverInfoList.length
                + " appliance(s) answered at " + address);
            return false;
        }
        // The bar is moved to 50 once discovery has answered, and to 70 once the name is settled.
        setProgress(50);

        // The reported model type is mapped to a product ID, which must equal the ID of the
        // product being added.
        int productId = Products.getProductIDForModelType(discoverInfoList[0].getModel());
        if (productId != productInfo.getID())
        {
            Trace.logInfo("JPanelAddWizardLocateExisting.locateViaAidp", "Appliance at " + address + " is of product "
                + productId + ", not " + productInfo.getID());
            return false;
        }

        // The name stays empty if snmpGet returns false, which leads to the fallback below.
        String applianceName = "";
        VarBind bind = new VarBind(SYS_NAME);
        if (session.snmpGet(bind))
        {
            applianceName = bind.getStringValue();
        }
        if (applianceName == null || applianceName.length() == 0)
        {
            // The fallback name is the product name plus the MAC string from index 9. For a string
            // of the form 00:11:22:33:44:55 this adds 33:44:55.
            applianceName = productInfo.getName() + " " + discoverInfoList[0].getMacAddress().getString().substring(9);
        }
        setProgress(70);

        // Both lists are read over AIDP by address, separately from the discovery session.
        AvrRipInfo[] rips = AvrAidpHelper.getRipInfo(address);
        AvrServerInfo[] servers = AvrAidpHelper.getServerInfo(address);
        keepAppliance(applianceName, address, productInfo, rips, servers);
        return true;
    }

    /** Looks for the appliance over ASMP. */
    boolean locateViaAsmp(String address, ProductInfo productInfo) throws Exception
    {
        AsmpConnection asmpConnection = new AsmpConnection();
        // A connection failure throws into the catch block of locateAppliance.
        asmpConnection.openAnonymousConnection(InetAddress.getByName(address), 5, 2000);
        setProgress(50);

        AvrAppliance appliance = new AvrAppliance(asmpConnection);
        DiscoverInfo discoverInfo = appliance.discover();
        // A product mismatch returns false before anything is stored in the wizard.
        if (discoverInfo.getProductID() != productInfo.getID())
        {
            Trace.logInfo("JPanelAddWizardLocateExisting.locateViaAsmp", "Appliance at " + address + " is of product "
                + discoverInfo.getProductID() + ", not " + productInfo.getID());
            return false;
        }

        String applianceName = appliance.getSysName(true);
        if (applianceName == null || applianceName.length() == 0)
        {
            // This uses the same fallback as the AIDP route, taking the MAC from the ASMP
            // discovery info.
            applianceName = productInfo.getName() + " " + discoverInfo.getMacAddress().getString().substring(9);
        }
        setProgress(70);

        AvrRipInfo[] rips = AvrSnmpHelper.getRipInfo(asmpConnection);
        AvrServerInfo[] servers = AvrSnmpHelper.getServerInfo(asmpConnection);
        // The connection and the appliance object are stored only on this route, and only after
        // the product matched and both lists were read.
        wizard.putValue(KEY_ASMP_CONNECTION, asmpConnection);
        wizard.putValue(KEY_APPLIANCE, appliance);
        keepAppliance(applianceName, address, productInfo, rips, servers);
        return true;
    }

    /** Keeps the appliance found (under a name unique in the console), its RIPs and servers in the wizard. */
    private void keepAppliance(String applianceName, String address, ProductInfo productInfo, AvrRipInfo[] rips,
        AvrServerInfo[] servers) throws Exception
    {
        // The name found may be changed here by Unit.getUniqueName before it is stored.
        applianceName = Unit.getUniqueName(applianceName);
        Trace.logInfo("JPanelAddWizardLocateExisting", "Appliance " + applianceName + " at " + address + ": "
            + rips.length + " RIP(s), " + servers.length + " server(s)");
        // Only the unique name, the address and the product fields come from the search. The
        // remaining arguments are fixed values.
        ApplianceInfo applianceInfo = new ApplianceInfo(0, applianceName, productInfo.getName(), productInfo.getID(),
            "", address, "", "", productInfo.getNmmID(), true);
        wizard.putValue(KEY_APPLIANCE_INFO, applianceInfo);
        wizard.putValue(KEY_RIPS, rips);
        wizard.putValue(KEY_SERVERS, servers);
    }

    /**
     * May be called from any thread, because the update is posted to the event thread. A value
     * above the maximum is clamped, so 120 becomes 100.
     */
    private void setProgress(final int value)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    progressBar.setValue(Math.min(value, progressBar.getMaximum()));
                }
                catch (Exception e)
                {
                }
            }
        });
    }

    /** The page moves on by itself. */
    public int onNext()
    {
        // Returning -1 means Next never moves the page. Navigation happens only through showPage
        // from the worker thread.
        return -1;
    }

    public int onBack()
    {
        // Back returns to whichever page the wizard recorded as previous.
        return wizard.getPreviousPageID();
    }

    public boolean onFinish()
    {
        return true;
    }

    public void onDestroy()
    {
    }
}
