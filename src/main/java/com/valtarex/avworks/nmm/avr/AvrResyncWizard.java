package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.net.URL;
import java.text.MessageFormat;

import javax.swing.ImageIcon;

/** Resync appliance wizard, started from the Servers settings panel.
 *
 * Pages, in the order their own next/back logic gives:
 * <pre>
 *   2 warning          (JPanelResyncWizardWarning)          next -> 3
 *   3 polling appliance(JPanelResyncWizardPollingAppliance) -> 4 if changes, else 6
 *   4 detected changes (JPanelResyncWizardDetectedChanges)  next -> 5 if a switch was detected, else 6
 *   5 switch config    (JPanelResyncWizardEnterSwitchConfig) next -> 6
 *   6 completion page
 * </pre>
 */
public class AvrResyncWizard
{
    // Localized strings
    static ResourceManager resources =
        ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

    // Page ids used by the pages' onNext()/showPage()
    public static final int PAGE_WARNING = 2;
    public static final int PAGE_POLLING_APPLIANCE = 3;
    public static final int PAGE_DETECTED_CHANGES = 4;
    public static final int PAGE_ENTER_SWITCH_CONFIG = 5;
    public static final int PAGE_COMPLETION = 6;

    // Wizard value keys for what the pages read with wizard.getValue
    public static final String KEY_ASMP_CONNECTION = "AsmpConnection";
    public static final String KEY_APPLIANCE_INFO = "ApplianceInfo";
    public static final String KEY_ASSIGN_EXISTING_RIPS = "AssignExistingRips";
    public static final String KEY_TEST_SWITCH_FEATURES = "TestSwitchFeatures";

    // Completion page icon (loaded if present on the class path)
    static final String COMPLETION_ICON = "images/wizard.gif";

    private static final String TRACE_CONTEXT = "AvrResyncWizard.showWizard";

    /**
     * Show the Resync Appliance wizard.
     * @param ampController  controller of the appliance window
     * @param applianceInfo  the appliance to resync
     */
    public static void showWizard(AmpController ampController, ApplianceInfo applianceInfo)
        throws ExceptionRequestFailed
    {
        Trace.logInfo(TRACE_CONTEXT, "starting resync wizard");

        JDialogWizard wizard = null;
        try
        {
            String applianceName = AVWorksBranding.getApplianceName(true);
            Object[] param = { applianceName };
            String title = MessageFormat.format(
                resources.getString("ResyncWizard.Title"), param);

            // Create the wizard
            wizard = new JDialogWizard(ampController.getMainFrame());

            // Put the values the pages read (before the pages are built:
            // the switch config page reads the appliance in its constructor)
            wizard.putValue(KEY_ASMP_CONNECTION, ampController.getAsmpConnection());
            wizard.putValue(KEY_APPLIANCE_INFO, applianceInfo);
            wizard.putValue(KEY_ASSIGN_EXISTING_RIPS, Boolean.FALSE);
            wizard.putValue(KEY_TEST_SWITCH_FEATURES, Boolean.FALSE);

            Trace.logInfo(TRACE_CONTEXT, "adding warning page");
            JPanelResyncWizardWarning warningPanel =
                new JPanelResyncWizardWarning(wizard, PAGE_WARNING, title);
            wizard.addInteriorPage(
                MessageFormat.format(resources.getString("ResyncWizard.Warning.Title"), param),
                MessageFormat.format(resources.getString("ResyncWizard.Warning.Subtitle"), param),
                null,
                warningPanel);

            Trace.logInfo(TRACE_CONTEXT, "adding polling appliance page");
            JPanelResyncWizardPollingAppliance pollingPanel =
                new JPanelResyncWizardPollingAppliance(wizard, PAGE_POLLING_APPLIANCE, title);
            wizard.addInteriorPage(
                MessageFormat.format(resources.getString("ResyncWizard.Polling.Title"), param),
                MessageFormat.format(resources.getString("ResyncWizard.Polling.Subtitle"), param),
                null,
                pollingPanel);

            Trace.logInfo(TRACE_CONTEXT, "adding detected changes page");
            JPanelResyncWizardDetectedChanges changesPanel =
                new JPanelResyncWizardDetectedChanges(wizard, PAGE_DETECTED_CHANGES, title);
            wizard.addInteriorPage(
                MessageFormat.format(resources.getString("ResyncWizard.Changes.Title"), param),
                MessageFormat.format(resources.getString("ResyncWizard.Changes.Subtitle"), param),
                null,
                changesPanel);

            String cascadeSwitchName = AVWorksBranding.getCascadeSwitchName(false);
            Object[] cascadeSwitch = { cascadeSwitchName };
            Object[] switchParam = { cascadeSwitchName, applianceName };

            Trace.logInfo(TRACE_CONTEXT, "adding switch config page");
            JPanelResyncWizardEnterSwitchConfig switchConfigPanel =
                new JPanelResyncWizardEnterSwitchConfig(wizard, PAGE_ENTER_SWITCH_CONFIG, title);
            wizard.addInteriorPage(
                MessageFormat.format(resources.getString("ResyncWizard.SwitchConfig.Title"), cascadeSwitch),
                MessageFormat.format(resources.getString("ResyncWizard.SwitchConfig.Subtitle"), switchParam),
                null,
                switchConfigPanel);

            // Finish
            Trace.logInfo(TRACE_CONTEXT, "adding completion page");
            wizard.addCompletionPage(PAGE_COMPLETION, title, loadCompletionIcon());

            // Show it (modal: returns when the wizard is closed)
            Trace.logInfo(TRACE_CONTEXT, "showing wizard");
            wizard.pack();
            wizard.showPage(PAGE_WARNING);
            wizard.setVisible(true);

            Trace.logInfo(TRACE_CONTEXT, "resync wizard closed");
        }
        catch (Exception err)
        {
            Trace.logError(TRACE_CONTEXT, "resync wizard failed", err);

            throw new ExceptionRequestFailed();
        }
        finally
        {
            // Destroy
            if (wizard != null)
                wizard.dispose();
        }
    }

    /** Loads the completion page icon, or null when it is not on the class path. */
    private static ImageIcon loadCompletionIcon()
    {
        URL url = AvrResyncWizard.class.getResource(COMPLETION_ICON);
        return (url == null) ? null : new ImageIcon(url);
    }
}
