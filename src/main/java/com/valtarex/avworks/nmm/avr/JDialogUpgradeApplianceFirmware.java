package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceSnmpClient;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.PanelTreePathPair;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksService;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.avworks.services.FlashFileHeader;
import com.valtarex.avworks.services.InterfaceAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.InputStreamProgressMonitoring;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.JDialogProgress;
import com.valtarex.lib.gui.dialogs.JOptionPaneFixedSize;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.protocols.aidp.AidpSession;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class provides the ability to upgrade firmware on the appliance.
 */
public class JDialogUpgradeApplianceFirmware extends JDialogCentered implements InterfaceSnmpClient {

    static ResourceManager resourceManager = ResourceManager.getManager(zkmToString(""));

    JPanel upgradeFieldPanel = new JPanel();
    JPanel modePanel = new JPanel();
    JPanel modeContainerPanel = new JPanel();
    JLabel tftpAddressLabel = new JLabel();
    JTextField tftpAddressField = new JTextField();
    GridBagLayout upgradeFieldLayout = new GridBagLayout();
    GridBagLayout contentLayout = new GridBagLayout();
    JLabel tftpFileLabel = new JLabel();
    JTextField tftpFileField = new JTextField();
    JLabel modeLabel = new JLabel();
    GridBagLayout modeLayout = new GridBagLayout();
    JRadioButton tftpRadioButton = new JRadioButton();
    JRadioButton asmpRadioButton = new JRadioButton();
    ButtonGroup modeButtonGroup = new ButtonGroup();
    JPanel buttonPanel = new JPanel();
    JButton upgradeButton = new JButton();
    JButton helpButton = new JButton();
    JButton closeButton = new JButton();
    JSeparator separator = new JSeparator();
    JPanel sourceCardPanel = new JPanel();
    CardLayout sourceCardLayout = new CardLayout();
    JPanel asmpFilePanel = new JPanel();
    JLabel asmpFileLabel = new JLabel();
    JTextField asmpFileField = new JTextField();
    JButton asmpBrowseButton = new JButton();
    JPanel messagePanel = new JPanel();
    CardLayout messageCardLayout = new CardLayout();
    JLabel rebootWarningLabel = new JLabel();

    protected volatile JFileChooser fileChooser;

    protected File lastDirectory;

    AmpControllerAvr controller;

    protected AidpSession aidpSession;

    protected AsmpConnection anonymousConnection;

    protected boolean rebootRequested = false;

    protected JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor upgradeMonitor;

    protected JDialogUpgradeApplianceFirmware$ThreadRebootMonitor rebootMonitor;

    private static Object[] applianceNameArgs = { AVWorksBranding.getApplianceName(true) };
    /** Dialog Title. */
    public static final String dialogTitle = java.text.MessageFormat.format(JDialogUpgradeApplianceFirmware.resourceManager.getString(zkmToString("")), JDialogUpgradeApplianceFirmware.applianceNameArgs);

    private int upgradeStatusCount = 0;
    private int rebootStatusCount = 0;
    private boolean statusPolling = false;
    private String statusText = zkmToString("");
    JDialogProgress progressDialog;
    InputStream firmwareStream = null;
    File firmwareFile = null;
    JDialogUpgradeApplianceFirmware dialog;

    /**
     * Construct a windows Upgrade Appliance Firmware Dialog.
     *
     * @exception ExceptionConstructorFailed Thrown when dialog fails to be
     * constructed.
     */
    public JDialogUpgradeApplianceFirmware() throws ExceptionConstructorFailed {
        this(null);
    }

    /**
     * Construct a windows Upgrade Appliance Firmware Dialog.
     *
     * @param cont The controller which provides low-level support for this
     * dialog.
     * @exception ExceptionConstructorFailed Thrown when dialog fails to be
     * constructed.
     */
    public JDialogUpgradeApplianceFirmware(AmpControllerAvr cont) throws ExceptionConstructorFailed {
        super(cont == null ? null : cont.getMainFrame(), dialogTitle, true);

        try {

            jbInit();
            dialog = this;
            controller = cont;

            // Non-resizable.
            setResizable(false);

            // Prevent default closing logic.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

            // Practice good citizenship when parent window closes.
            addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    checkCloseWindow();
                }
            });

            ButtonPanel.equalize(buttonPanel);

            // Set initial default button.
            getRootPane().setDefaultButton(upgradeButton);

            // Determine a preferred size.
            pack();

            controller.getAppliance().getMibMajorVersion().intValue();

            // Apply MIB specific set up
            mibSpecificSetup();

            // Set initial default directory.
            setDefaultDirectory();

        } catch (Exception e) {
            String msg = resourceManager.getString(zkmToString(""));
            Trace.logError(getTraceContext(), msg, e);
            throw new ExceptionConstructorFailed(msg);
        }
    }

    void mibSpecificSetup() {
        // Select the upgrade mode and initial field focus supported by the appliance MIB.
        if (controller.getAppliance().hasMinMibVersion(2, 0)) {
            // If ASMP transfers supported, show the file card.
            sourceCardLayout.show(sourceCardPanel, zkmToString(""));
            asmpFileField.requestFocus();
            asmpRadioButton.getModel().setSelected(true);
            tftpRadioButton.getModel().setEnabled(true);
            asmpRadioButton.getModel().setEnabled(true);
        } else {
            // Otherwise use the TFTP data as default.
            sourceCardLayout.show(sourceCardPanel, zkmToString(""));
            tftpAddressField.requestFocus();
            tftpRadioButton.getModel().setSelected(true);
            asmpRadioButton.getModel().setEnabled(false);
            tftpRadioButton.getModel().setEnabled(true);
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(contentLayout);
        modeLabel.setText(resourceManager.getString(zkmToString("")));
        tftpRadioButton.setText(resourceManager.getString(zkmToString("")));
        tftpRadioButton.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                m_jRadioTftp_stateChanged(event);
            }
        });
        asmpRadioButton.setText(resourceManager.getString(zkmToString("")));
        modeButtonGroup.add(tftpRadioButton);
        modeButtonGroup.add(asmpRadioButton);
        modeContainerPanel.setLayout(new GridBagLayout());
        getContentPane()
                .add(modeContainerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 12, 0, 10), 0, 0));
        modePanel.setLayout(modeLayout);
        modeContainerPanel.add(modePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        modePanel.add(modeLabel, new GridBagConstraints(0, 0, 1, 1, 0.1, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        modePanel.add(tftpRadioButton, new GridBagConstraints(1, 0, 1, 1, 0.6, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0, 0));
        modePanel.add(asmpRadioButton, new GridBagConstraints(2, 0, 1, 1, 0.6, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0, 0));
        modeContainerPanel.add(new JPanel(), new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 0, 0));
        upgradeButton.setText(resourceManager.getString(zkmToString("")));
        upgradeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbUpgradeButton_actionPerformed(e);
            }
        });
        helpButton.setText(resourceManager.getString(zkmToString("")));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbHelpButton_actionPerformed(e);
            }
        });
        closeButton.setText(resourceManager.getString(zkmToString("")));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbCloseButton_actionPerformed(e);
            }
        });
        getContentPane().add(separator, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 12, 5, 10), 0, 0));
        sourceCardPanel.setLayout(sourceCardLayout);
        getContentPane()
                .add(sourceCardPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(8, 12, 0, 10), 0, 0));
        tftpAddressLabel.setText(resourceManager.getString(zkmToString("")));
        tftpFileLabel.setText(resourceManager.getString(zkmToString("")));
        upgradeFieldPanel.setLayout(upgradeFieldLayout);
        sourceCardPanel.add(upgradeFieldPanel, zkmToString(""));
        tftpAddressField.setColumns(47);
        tftpFileField.setColumns(47);
        upgradeFieldPanel.add(tftpAddressLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        upgradeFieldPanel.add(tftpAddressField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        upgradeFieldPanel.add(tftpFileLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 0, 0, 0), 0, 0));
        upgradeFieldPanel.add(tftpFileField, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 5, 0, 0), 0, 0));
        asmpBrowseButton.setText(resourceManager.getString(zkmToString("")));
        asmpFileLabel.setText(resourceManager.getString(zkmToString("")));
        asmpBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jbfAsmpFileBrowse_actionPerformed(e);
            }
        });
        asmpFilePanel.setLayout(new GridBagLayout());
        sourceCardPanel.add(asmpFilePanel, zkmToString(""));
        asmpFilePanel.add(asmpFileLabel, new GridBagConstraints(0, 0, 1, 1, 0.1, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        asmpFilePanel.add(asmpFileField, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 12, 0), 0, 0));
        asmpFilePanel.add(new JLabel(" "), new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        asmpFilePanel.add(asmpBrowseButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        messagePanel.setLayout(messageCardLayout);
        getContentPane().add(messagePanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 12, 0, 10), 0, 0));
        messagePanel.add(new JPanel(), zkmToString(""));
        JPanel rebootMessagePanel = new JPanel();
        rebootMessagePanel.setLayout(new GridBagLayout());
        GridBagConstraints messageConstraint = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        JLabel infoLabel = new JLabel(resourceManager.getString(zkmToString("")));
        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        rebootMessagePanel.add(infoLabel, messageConstraint);
        messageConstraint = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0);
        rebootWarningLabel = new JLabel(resourceManager.getString(zkmToString("")) + resourceManager.getString(zkmToString(""))
                + resourceManager.getString(zkmToString("")) + resourceManager.getString(zkmToString("")));
        rebootWarningLabel.setHorizontalAlignment(SwingConstants.LEFT);
        rebootMessagePanel.add(rebootWarningLabel, messageConstraint);
        messagePanel.add(rebootMessagePanel, zkmToString(""));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        String uploadNoBadger = java.text.MessageFormat
                .format(resourceManager.getString(zkmToString("")), applianceNameArgs);
        setupUpgradeMessage(zkmToString(""), uploadNoBadger);
        setupRebootMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupRebootMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupRebootMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        setupUpgradeMessage(zkmToString(""), resourceManager.getString(zkmToString("")));
        String uploadFlashNoBadger = java.text.MessageFormat
                .format(resourceManager.getString(zkmToString("")), applianceNameArgs);
        setupUpgradeMessage(zkmToString(""), uploadFlashNoBadger);
        messageCardLayout.show(messagePanel, zkmToString(""));
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        getContentPane().add(panel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 5, 10), 0, 0));
        panel.add(new JLabel(" "), new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        panel.add(buttonPanel, new GridBagConstraints(1, 0, 1, 1, 0.1, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(upgradeButton, null);
        buttonPanel.add(closeButton, null);
        buttonPanel.add(helpButton, null);
    }

    void m_jRadioTftp_stateChanged(ChangeEvent event) {
        if (tftpRadioButton.getModel().isSelected()) {
            sourceCardLayout.show(sourceCardPanel, zkmToString(""));
            tftpAddressField.requestFocus();
        } else {
            sourceCardLayout.show(sourceCardPanel, zkmToString(""));
            asmpFileField.requestFocus();
        }
    }

    private void setupUpgradeMessage(String cardName, String textLabel) {
        JPanel upgradeMessagePanel = new JPanel();
        upgradeMessagePanel.setLayout(new GridBagLayout());
        GridBagConstraints messageConstraint = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        JLabel infoLabel = new JLabel(textLabel);
        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        upgradeMessagePanel.add(infoLabel, messageConstraint);
        messageConstraint = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0);
        JLabel warningLabel = new JLabel(" ");
        warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
        upgradeMessagePanel.add(warningLabel, messageConstraint);
        messagePanel.add(upgradeMessagePanel, cardName);
    }

    private void setupRebootMessage(String cardName, String textLabel) {
        JPanel rebootMessagePanel = new JPanel();
        rebootMessagePanel.setLayout(new GridBagLayout());
        GridBagConstraints messageConstraint = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        JLabel infoLabel = new JLabel(textLabel);
        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        rebootMessagePanel.add(infoLabel, messageConstraint);
        messageConstraint = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0);
        String msg = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")), applianceNameArgs);
        JLabel warningLabel = new JLabel(msg);
        warningLabel.setForeground(Color.red);
        warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
        rebootMessagePanel.add(warningLabel, messageConstraint);
        messagePanel.add(rebootMessagePanel, cardName);
    }

    /**
     * Method to show the upgrade firmware dialog.
     */
    public void showDialog() {

        try {

            // See if an upgrade is already in progress.
            if (getUpgradeStatus() == 2) {
                String message = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")), applianceNameArgs);
                Message.show(controller.getMainFrame(), message);
                return;
            }

            // Get list of CAT panels
            Vector panelVector = controller.getPanelList();

            // Determine if any CAT panels are modified but not saved.
            boolean anyModified = false;
            for (int i = 0; i < panelVector.size(); i++) {
                // Get panel container
                PanelTreePathPair panelPair = (PanelTreePathPair) panelVector.elementAt(i);
                // get Panel
                InterfaceAmpPanel panelAmp = panelPair.getPanel();
                // check modified status
                if (panelAmp.isModified()) {
                    anyModified = true;
                    break;
                }
            }

            // If there are modifications:
            if (anyModified) {
                // Prompt the user for a decision on continuing.
                String message = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")), applianceNameArgs);
                int msgResult = JOptionPaneFixedSize.showConfirmDialog(controller.getMainFrame(), message, dialogTitle, JOptionPane.YES_NO_OPTION);
                // If the reply is no or the prompt was closed then return.
                if (msgResult == JOptionPane.NO_OPTION) {
                    return;
                }
                if (msgResult == JOptionPane.CLOSED_OPTION) {
                    return;
                }
            }

            // Otherwise, fetch the TFTP settings required to display
            // the dialog.
            Object getNames[] = new Object[2];
            getNames[0] = zkmToString("");
            getNames[1] = zkmToString("");

            InterfaceValueObject[] getValues;
            try {
                getValues = AvrSnmpHelper.getValues(controller.getAsmpConnection(), getNames);
            } catch (ExceptionAsmpRequestFailed eara) {
                String errorMsg = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")),
                        applianceNameArgs);
                Message.show(controller.getMainFrame(), errorMsg + " " + eara.getMessage());
                return;
            } catch (Exception e) {
                controller.showException(null, getTraceContext(),
                        resourceManager.getString(zkmToString("")), e);
                return;
            }

            // Validate response.
            if (getValues.length != 2) {
                // Internal protocol error.
                controller.showInternalError();
                return;
            }

            // Get current TFTP server address; loopback and zero addresses are not shown.
            String tftpHost = getValues[0].getString();
            IpAddress hostAddress = new IpAddress(tftpHost);
            if (hostAddress.isLoopbackAddress()) {
                tftpHost = "";
            } else if (hostAddress.isZeroAddress()) {
                tftpHost = "";
            }

            final String host = tftpHost;
            // Get current TFTP file name.
            final String tftpFile = getValues[1].getString();

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setVisible(true);
                }
            });

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    tftpAddressField.setText(host);
                    tftpFileField.setText(tftpFile);
                }
            });

            // If ASMP transfers supported, create the file chooser once.
            if (!controller.getAppliance().hasMinMibVersion(2, 0)) {
                return;
            }
            if (fileChooser != null) {
                return;
            }

            createFileChooser();
        } catch (ExceptionAsmpRequestFailed eara) {
            String errorMsg = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")),
                    applianceNameArgs);
            Message.show(controller.getMainFrame(), errorMsg + " " + eara.getMessage());
        } catch (Exception e) {
            controller.showException(null, getTraceContext(), resourceManager.getString(zkmToString("")), e);
        }

    }

    void m_jbUpgradeButton_actionPerformed(ActionEvent event) {
        if (asmpRadioButton.getModel().isSelected()) {
            upgradeFirmwareAsmp(event);
        } else {
            upgradeFirmwareTftp(event);
        }
    }

    void upgradeFirmwareTftp(ActionEvent event) {
        // Assure an appropriate address.
        try {
            IpAddress ipAddress = new IpAddress(tftpAddressField.getText().trim());
            if (ipAddress.isLoopbackAddress()) {
                Message.show(this, resourceManager.getString(zkmToString("")));
                tftpAddressField.requestFocus();
                return;
            }
            if (ipAddress.isZeroAddress()) {
                Message.show(this, resourceManager.getString(zkmToString("")));
                tftpAddressField.requestFocus();
                return;
            }
        } catch (ExceptionInvalidArgument e) {
            Message.show(this, resourceManager.getString(zkmToString("")));
            tftpAddressField.requestFocus();
            return;
        }

        // Assure an appropriate file path and name.
        try {
            JPanelAmpPanel.validateString(tftpFileField, tftpFileLabel, 1, 255);
        } catch (ExceptionInvalidArgument eia) {
            Message.show(this, eia.getMessage());
            tftpFileField.requestFocus();
            return;
        }
        enableDialog(false);

        final Object[] upgradeNames = { zkmToString(""), zkmToString(""), zkmToString("") };

        final Object[] upgradeValues = { tftpAddressField.getText(), tftpFileField.getText(), new Integer(2) };

        // Start the upgrade process
        new Thread(zkmToString("")) {
            public void run() {
                try {
                    // Open an ASMP session to use for status monitoring.
                    // Continue even if open session fails.
                    if (!statusPolling) {
                        if (!openAsmpSession()) {
                            controller.closeAsmpSession();
                            if (!openAsmpSession()) {
                                Trace.logInfo(getTraceContext(), "Unable to open ASMP session, continuing without monitoring.");
                            }
                        }

                        // Send command to start the upgrade process
                        AvrSnmpHelper.set(controller.getAsmpConnection(), upgradeNames, upgradeValues);
                    }

                    // Wait for the upgrade flag to appear
                    for (int i = 0; i < 10; i++) {
                        if (getUpgradeStatus() == 2) {
                            // Upgrade flag set, start upgrade monitor
                            upgradeMonitor = new JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor(JDialogUpgradeApplianceFirmware.this);
                            upgradeMonitor.start();
                            return;
                        }
                        Thread.sleep(2000);
                    }

                    // Upgrade did not start.
                    enableDialog(true);
                    Message.show(controller.getMainFrame(), resourceManager.getString("Upgrade.UpgradeApplianceFirmwareMonitorGetReasonErrorMessage"));
                } catch (Exception e) {
                    enableDialog(true);
                    Message.show(controller.getMainFrame(), resourceManager.getString("Upgrade.UpgradeApplianceFirmwareMonitorGetReasonErrorMessage"));
                }
            }
        }.start();
    }

    void upgradeFirmwareAsmp(ActionEvent event) {

        try {
            JPanelAmpPanel.validateString(asmpFileField, asmpFileLabel, 1, 255);
            firmwareFile = new File(asmpFileField.getText());
            if (!firmwareFile.exists()) {
                Message.show(this, resourceManager.getString(zkmToString("")));
                asmpFileField.requestFocus();
                return;
            }

            firmwareStream = new FileInputStream(firmwareFile);
            FlashFileHeader header = new FlashFileHeader(firmwareStream);
            int fFamilyId   = header.getProductFamilyCode();
            int fOEMId      = header.getProductOEMCode();
            String fVersion = header.getVersion();
            long fLength    = firmwareFile.length();
            firmwareStream.close();
            int applianceId = controller.getApplianceInfo().getProductID();

            if(!header.isFirmwareFileCompatable(applianceId)) {
                Message.show(this, resourceManager.getString(zkmToString("")));
                asmpFileField.requestFocus();
                return;
            }

        } catch (FileNotFoundException fnfe) {
            try {
                firmwareStream.close();
            } catch (Exception e) {
            }

            Message.show(this, resourceManager.getString(zkmToString("")));
            asmpFileField.requestFocus();
            return;
        } catch (IOException ioe) {
            try {
                firmwareStream.close();
            } catch (Exception e) {
            }

            Message.show(this, resourceManager.getString(zkmToString("")));
            asmpFileField.requestFocus();
            return;
        } catch (ExceptionInvalidArgument eia) {
            try {
                firmwareStream.close();
            } catch (Exception e) {
            }

            Message.show(this, eia.getMessage());
            asmpFileField.requestFocus();
            return;
        }

        enableDialog(false);

        try {
            if (progressDialog == null) {
                String progressInstructions = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")),
                        AVWorksBranding.getApplianceName(true));
                progressDialog = new JDialogProgress(this, progressInstructions);
            }
            firmwareStream = new InputStreamProgressMonitoring(firmwareFile, progressDialog);
            // Reset the progress dialog
            progressDialog.setValue(0);

            String progressStatus = java.text.MessageFormat.format(
                    resourceManager.getString(zkmToString("")),
                    AVWorksBranding.getApplianceName(true));
            progressDialog.setStatusMessage(progressStatus);

            // Show the dialog
            progressDialog.pack();
            // Set cancel button availability
            progressDialog.checkCancelButton();
            progressDialog.setEnableCancelButton(true);
            progressDialog.disableParent();
            progressDialog.setVisible(true);

            // Start the upgrade process
            new Thread() {
                public void run() {
                    try {
                        // Follow the upgrade until the appliance reports its result.
                        upgradeMonitor = new JDialogUpgradeApplianceFirmware$ThreadUpgradeMonitor(JDialogUpgradeApplianceFirmware.this);
                        upgradeMonitor.start();
                    } finally {
                        // Close the progress dialog and the firmware stream.
                        progressDialog.setVisible(false);
                        progressDialog.dispose();
                        try {
                            firmwareStream.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }.start();
        } catch (ExceptionConstructorFailed e) {
            Message.show(this, e.getMessage());
            asmpFileField.requestFocus();
            enableDialog(true);
            return;
        }

    }

    void m_jbHelpButton_actionPerformed(ActionEvent event) {
        ResourceBundle helpMap = null;
        try {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            helpMap = ResourceBundle.getBundle(zkmToString(""));
            Trace.logInfo(zkmToString(""), zkmToString(""));
        } catch (Exception e) {
            Trace.logError(zkmToString(""), zkmToString(""));
        }
        // Without the help map there is no page to show.
        if (helpMap == null) {
            return;
        }
        BrowserHelper.showHelpPage((JFrame) this.getOwner(), helpMap.getString(zkmToString("")));
    }

    void checkCloseWindow() {
        boolean decisionMade = true;
        if (rebootRequested) {
            int result = JOptionPaneFixedSize.showConfirmDialog(this, resourceManager.getString(zkmToString("")),
                    resourceManager.getString(zkmToString("")), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            decisionMade = (result == JOptionPane.YES_OPTION);
        }

        if (decisionMade) {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            closeDialog();
            if (anonymousConnection != null) {
                try {
                    anonymousConnection.closeAsmpSession();
                } catch (ExceptionRequestFailed e) {
                    Trace.logError(zkmToString(""), zkmToString(""), e);
                }
            }
            if (rebootRequested) {
                controller.closeAmp();
            }
        }
    }

    public void closeDialog() {
        dispose();
        if (rebootMonitor != null) {
            rebootMonitor.finished = true;
        }
        if (upgradeMonitor == null) {
            return;
        }
        upgradeMonitor.finished = true;
    }

    void m_jbCloseButton_actionPerformed(ActionEvent event) {
        Trace.logInfo(zkmToString(""), zkmToString(""));
        checkCloseWindow();
    }

    /**
     * Method to close dialog if Escape key pressed.
     *
     * @return <code>true</code> if the escape is handled;
     * <code>false</code> if not handled.
     */
    public boolean doEscape() {
        Trace.logInfo(zkmToString(""), zkmToString("") + getTitle() + zkmToString(""));
        checkCloseWindow();
        return true;
    }

    /**
     * Get current upgrade status of the appliance. When
     * <code>statusPolling</code> is set, a fixed status sequence is returned
     * instead of querying the appliance.
     *
     * @return Upgrade status value.
     *
     * @exception Exception Thrown when errors for the upgrade status are
     * returned.
     */
    protected int getUpgradeStatus() throws Exception {
        int status = 1;

        if (statusPolling) {
            upgradeStatusCount++;
            if (upgradeStatusCount < 2)
                status = 1;
            else if (upgradeStatusCount < 4)
                status = 2;
            else if (upgradeStatusCount < 5)
                status = 3;
            else {
                upgradeStatusCount = 0;
                status = 4;
            }
        } else {
            Object[] getNames = new Object[1];
            getNames[0] = zkmToString("");
            InterfaceValueObject[] getValues = AvrSnmpHelper.getValues(controller.getAsmpConnection(), getNames);
            status = getValues[0].getInteger();
            Trace.logInfo(zkmToString(""), zkmToString("") + status);
        }
        return status;
    }

    /**
     * Get current appliance reboot status. When <code>statusPolling</code> is
     * set, a fixed status sequence is returned instead of querying the
     * appliance.
     *
     * @return Reboot status value.
     *
     * @exception Exception Thrown when errors for the status are returned.
     */
    protected int getRebootStatus() throws Exception {
        int status = 1;
        if (statusPolling) {
            rebootStatusCount++;
            if (rebootStatusCount < 2)
                status = 2;
            else if (rebootStatusCount < 4)
                status = 3;
            else if (rebootStatusCount < 5)
                status = 6;
            else {
                rebootStatusCount = 0;
                status = 1;
            }
            return status;
        }

        boolean newRebootMonitor = controller.getAppliance().hasMinMibVersion(2, 0);

        if (newRebootMonitor) {
            try {
                status = AvrAsmpHelper.getApplianceStatus(getAnonymousAsmpConnection());
                Trace.logInfo(zkmToString(""), zkmToString("") + status);
                return status;
            } catch (Exception e) {
                // Asmp Connection unavailable for some reason, force a new connnection the next
                // time we try.
                anonymousConnection = null;
                String msg = java.text.MessageFormat.format(resourceManager.getString(zkmToString("")), applianceNameArgs);
                throw new ExceptionRequestFailed(msg);
            }

        } else {
            AidpSession session = getAidpSession();
            status = AvrAidpHelper.getApplianceStatus(session);
        }

        Trace.logInfo(zkmToString(""), zkmToString("") + status);
        return status;
    }

    private synchronized AidpSession getAidpSession() {
        if (aidpSession == null) {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            aidpSession = new AidpSession(controller.getIpAddress());
        }
        return aidpSession;
    }

    private synchronized AsmpConnection getAnonymousAsmpConnection() throws ExceptionRequestFailed {
        if (anonymousConnection == null) {
            AsmpConnection tempConnection = new AsmpConnection();
            try {
                tempConnection.openAnonymousConnection(controller.getIpAddress());
                anonymousConnection = tempConnection;
            } catch (IOException e) {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                anonymousConnection = null;
                throw new ExceptionRequestFailed(e);
            }
        }
        return anonymousConnection;
    }

    /**
     * Get reason for upgrade status.
     *
     * @return Description of reason.
     *
     * @exception Exception Thrown when errors for the upgrade reason are
     * returned.
     */
    protected String getUpgradeReason() throws Exception {
        int mibMajorVersion = controller.getAppliance().getMibMajorVersion();
        ArrayList list = new ArrayList();
        if (mibMajorVersion < 2) {
            list.add(zkmToString(""));
        } else {
            list.add(zkmToString(""));
        }
        Object[] getNames = list.toArray();
        InterfaceValueObject[] getValues = AvrSnmpHelper.getValues(controller.getAsmpConnection(), getNames);
        String result = getValues[0].getString();
        Trace.logInfo(zkmToString(""), zkmToString("") + result);
        return result;
    }

    void rebootAppliance() throws Exception {
        rebootRequested = true;
        if (!statusPolling) {
            Object[] rebootNames = new Object[1];
            rebootNames[0] = zkmToString("");
            Object[] rebootValues = new Object[1];
            rebootValues[0] = new Integer(2);
            // Ask the appliance to reboot.
            AvrSnmpHelper.set(controller.getAsmpConnection(), rebootNames, rebootValues);
        }
        controller.closeAsmpSession();
        rebootMonitor = new JDialogUpgradeApplianceFirmware$ThreadRebootMonitor(this);
        rebootMonitor.start();
    }

    void enableDialog(boolean enable) {
        upgradeButton.setEnabled(enable);
        if (asmpRadioButton.getModel().isSelected()) {
            asmpFileField.setEnabled(enable);
            asmpBrowseButton.setEnabled(enable && fileChooser != null);
        } else {
            tftpFileField.setEnabled(enable);
            tftpAddressField.setEnabled(enable);
        }
        if (controller.getAppliance().hasMinMibVersion(2, 0)) {
            tftpRadioButton.getModel().setEnabled(enable);
            asmpRadioButton.getModel().setEnabled(enable);
        } else {
            tftpRadioButton.getModel().setEnabled(true);
            asmpRadioButton.getModel().setEnabled(false);
        }
        if (enable) {
            // Give upgrade button the initial focus.
            upgradeButton.requestFocus();
        }
        if (enable) {
            // Restore default button and focus.
            getRootPane().setDefaultButton(upgradeButton);
        } else {
            // Change default button and focus.
            getRootPane().setDefaultButton(closeButton);
            closeButton.requestFocus();
        }
    }

    /**
     * Opens the ASMP session used for status monitoring.
     */
    boolean openAsmpSession() {
        try {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            return controller.getAsmpConnection().openConnection(controller.getIpAddress(), this, null, true) == 1;
        } catch (Throwable t) {
            Trace.logError(zkmToString(""), zkmToString(""), t);
            return false;
        }
    }

    /**
     * Set initial dialog field focus following validation failure.
     *
     * @param fieldIndex Zero-based index of the field to set focus to.
     */
    public void setErrorFieldFocus(int fieldIndex) {
        switch (fieldIndex) {
        case 0:
            tftpAddressField.requestFocus();
            break;
        case 1:
            tftpFileField.requestFocus();
            break;
        }
    }

    /**
     * Gets the context trace for this class.
     *
     * @return Context of trace messages.
     * @see Trace
     */
    public String getTraceContext() {
        return zkmToString("");
    }

    void m_jbfAsmpFileBrowse_actionPerformed(ActionEvent event) {
        if (fileChooser == null) {
            return;
        }
        Dimension preferredSize = fileChooser.getLayout().preferredLayoutSize(fileChooser);
        fileChooser.setPreferredSize(preferredSize);
        int result = fileChooser.showOpenDialog(this);

        if (result == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            asmpFileField.setText(file.getPath());
            lastDirectory = file.getParentFile();
            asmpBrowseButton.setEnabled(true);

        }
        asmpFileField.requestFocus();
    }

    private void setDefaultDirectory() {
        // Set initial default directory.
        String defaultPath;
        try {
            defaultPath = AVWorksService.getDBasePath();
        } catch (ExceptionRequestFailed e) {
            // We can't look into AVWorks database so we'll go to default...
            defaultPath = System.getProperty(zkmToString(""));
            if (defaultPath == null) {
                defaultPath = "";
            }
        }
        lastDirectory = new File(defaultPath);
    }

    void createFileChooser() {
        new Thread(zkmToString("")) {
            public void run() {
                // Create the file chooser and allow browsing.
                fileChooser = new JFileChooser(lastDirectory);
                fileChooser.setDialogTitle(resourceManager.getString("Upgrade.FileBrowseDialogTitle"));
                asmpBrowseButton.setEnabled(true);
            }
        }.start();
    }

    private static String zkmToString(String s) {
        // Decodes a string by XOR with a repeating five-value key.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }

    static Object[] _access$000() {
        return applianceNameArgs;
    }
}
