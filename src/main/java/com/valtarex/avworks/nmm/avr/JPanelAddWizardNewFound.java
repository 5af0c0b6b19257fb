package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.protocols.aidp.AidpDiscoverInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Wizard page listing the unconfigured appliances that discovery found (by their MAC address), one of
 * which the user picks to configure.
 */
public class JPanelAddWizardNewFound extends JPanel implements InterfaceWizardPanel
{
    static ResourceManager resources = ResourceManager.getManager("com.valtarex.avworks.nmm.avr.Resources");

    // Wizard value keys: the keys the neighbouring pages use (their literals are hidden and read "" at run time)
    /** Product name arguments of the messages (put by AvrAddApplianceWizard). */
    private static final String KEY_PRODUCT_ARGS = "";
    /** The AidpDiscoverInfo[] of the appliances found (put by JPanelAddWizardLocateNew). */
    private static final String KEY_DEVICES_FOUND = "";
    /** The AidpDiscoverInfo of the appliance picked (got by JPanelAddWizardConfiguringNew). */
    private static final String KEY_SELECTED_DEVICE = "";

    private JDialogWizard wizard = null;
    private int pageId = -1;
    private String title = "";
    private Object[] args = { "" };

    JWrappingLabel messageLabel = new JWrappingLabel();
    JWrappingLabel instructionLabel = new JWrappingLabel();
    JScrollPane deviceScrollPane = new JScrollPane();
    JList deviceList = new JList(new DefaultListModel());
    GridBagLayout layout = new GridBagLayout();

    /**
     * @param wiz     The wizard.
     * @param panelID The page id.
     * @param title   The page title.
     * @throws ExceptionConstructorFailed If the page could not be made.
     */
    public JPanelAddWizardNewFound(JDialogWizard wiz, int panelID, String title) throws ExceptionConstructorFailed
    {
        this.wizard = wiz;
        this.pageId = panelID;
        this.title = title;
        Object productArgs = this.wizard.getValue(KEY_PRODUCT_ARGS);
        if (productArgs instanceof Object[])
        {
            this.args = (Object[]) productArgs;
        }

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            Trace.logError("JPanelAddWizardNewFound", "Constructor failed");
            throw new ExceptionConstructorFailed();
        }

        onInit();
    }

    void jbInit() throws Exception
    {
        messageLabel.setText(MessageFormat.format(resources.getString("AddWizard.NewFound.Message"), args));
        setLayout(layout);
        instructionLabel.setText(MessageFormat.format(resources.getString("AddWizard.NewFound.Instruction"), args));

        deviceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        deviceScrollPane.setPreferredSize(new Dimension(250, 100));
        deviceScrollPane.getViewport().add(deviceList, null);

        add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(instructionLabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
        add(deviceScrollPane, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(12, 17, 11, 0), 0, 0));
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
     * Fills the list with the appliances found (see JPanelAddWizardNewFound$1).
     */
    public void onSetActive()
    {
        SwingUtilities.invokeLater(new JPanelAddWizardNewFound$1(this));
    }

    /**
     * Keeps the appliance picked for the configuring page.
     *
     * @return 6 (configuring page), or 5 to stay when none is picked.
     */
    public int onNext()
    {
        AvrAddApplianceWizard.setBackPressed(false);
        int index = deviceList.getSelectedIndex();
        Object found = wizard.getValue(KEY_DEVICES_FOUND);
        AidpDiscoverInfo[] devicesFound = (found instanceof AidpDiscoverInfo[]) ? (AidpDiscoverInfo[]) found : null;
        if (index < 0 || devicesFound == null || index >= devicesFound.length)
        {
            Trace.logError("JPanelAddWizardNewFound.onNext", "No appliance picked");
            Message.invokeLater(this, resources.getString("AddWizard.NewFound.NoneSelected"), deviceList);
            return 5;
        }

        AidpDiscoverInfo selected = devicesFound[index];
        Trace.logInfo("JPanelAddWizardNewFound.onNext", "Appliance picked: " + selected.getMacAddress().getString());
        wizard.putValue(KEY_SELECTED_DEVICE, selected);
        return 6;
    }

    /**
     * Goes back to the address page: the locating page before this one only runs the discovery.
     */
    public int onBack()
    {
        return 3;
    }

    public boolean onFinish()
    {
        return true;
    }

    public void onDestroy()
    {
    }

    /** Gives JPanelAddWizardNewFound$1 the wizard. */
    static JDialogWizard getWizard(JPanelAddWizardNewFound panel)
    {
        return panel.wizard;
    }
}
