package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.exceptions.ExceptionUserCancelled;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.dialogs.InputStreamProgressMonitoring;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.JDialogProgress;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.panels.JPanelSizeConstrained;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.StringUtilities;
import com.mindbright.jca.security.cert.CertificateEncodingException;
import com.mindbright.security.x509.X509Certificate;
import com.mindbright.ssh2.SSH2KeyFingerprint;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Dialog for choosing a certificate file, showing its details and sending
 * it through a supplied AMP controller.
 */
public class JDialogSendCert extends JDialogCentered
{
    /**
     * Resources for this dialog's strings.
     */
    protected static final ResourceManager resources
    	= ResourceManager.getManager(zkmToString(""));

    private static final Integer pendingStatus = new Integer(1);
    private static final Integer readyStatus = new Integer(2);

    AmpControllerAvr controller; // provides the context to communicate with
                                 // the proper AMP (zero client)

    // responsible for furnishing the user with a GUI for choosing a
    // certificate file
    protected JFileChooser fileChooser = null;

    // Keeps track of the last directory the user was in (when he had
    // previously chosen a certificate file with the JFileChooser)
    protected File lastDirectory; 

    // represents the certificate file to be sent to AMP zero client by user
    private File certFile = null; 

    // our connection to certFile
    private InputStream certStream = null;

    // parent for messages shown from other threads
    private JDialogSendCert dialog = this;
    private String statusMessage = "";

    private final String defaultText =
        zkmToString("");

    private JDialogProgress progressDialog;
    private JLabel messageLabel;
    private JLabel spacerLabel;
    private JLabel issuerLabel;
    private JLabel validToLabel;
    private JLabel validFromLabel;
    private JPanelSizeConstrained detailsPanel;
    private JPanelSizeConstrained filePanel;
    private JPanelSizeConstrained buttonPanel;
    private JButton browseButton;
    private JButton closeButton;
    private JButton helpButton;
    private JButton sendButton;
    private JLabel md5Label;
    private JLabel fingerprintLabel;
    private JLabel serialLabel;
    private JLabel subjectLabel;
    private JPanel mainPanel;
    private JTextFieldValtarex fingerprintField;
    private JTextFieldValtarex pathField;
    private JTextFieldValtarex issuerField;
    private JTextFieldValtarex md5Field;
    private JTextFieldValtarex serialField;
    private JTextFieldValtarex subjectField;
    private JTextFieldValtarex validFromField;
    private JTextFieldValtarex validToField;

    /**
     * Constructor.
     *
     * @param parent
     * @param modal
     */
    public JDialogSendCert(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        sendButton.setEnabled(false);
    }

    /**
     * Creates new form SendCert.
     */
    private void initComponents()
    {
        // TOP LEVEL PANELS
        mainPanel = new JPanel();
        filePanel = new JPanelSizeConstrained();
        detailsPanel = new JPanelSizeConstrained();
        buttonPanel = new JPanelSizeConstrained();

        // DIALOG MESSAGES AND SPACERS
        messageLabel = new JLabel();
        validFromLabel = new JLabel();
        issuerLabel = new JLabel();
        validToLabel = new JLabel();
        subjectLabel = new JLabel();
        serialLabel = new JLabel();
        spacerLabel = new JLabel();
        md5Label = new JLabel();
        fingerprintLabel = new JLabel();

        // CERTIFICATE DETAILS TEXT FIELDS
        pathField = new JTextFieldValtarex();
        issuerField = new JTextFieldValtarex();
        serialField = new JTextFieldValtarex();
        subjectField = new JTextFieldValtarex();
        fingerprintField = new JTextFieldValtarex();
        md5Field = new JTextFieldValtarex();
        validFromField = new JTextFieldValtarex();
        validToField = new JTextFieldValtarex();

        // BUTTONS
        browseButton = new JButton();
        sendButton = new JButton();
        closeButton = new JButton();
        helpButton = new JButton();

        // FORMATTING, LISTENERS, ETC.
        getContentPane().setLayout(new GridBagLayout());
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        mainPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(mainPanel, gridBagConstraints);

        filePanel.setLayout(new GridBagLayout());
        filePanel.setBorder(new TitledBorder(
            resources.getString(
            zkmToString(""))));
        filePanel.setDoubleBuffered(false);
        filePanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 70));
        filePanel.setMinimumSize(new Dimension(200, 100));
        filePanel.setPreferredSize(new Dimension(850, 90));

        messageLabel.setText(ResourceBundle.getBundle(
            zkmToString(""))
            .getString(zkmToString(
            "")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        filePanel.add(messageLabel, gridBagConstraints);
        
        browseButton.setText(resources.getString(
            zkmToString("")));
        browseButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbBrowseActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 15;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 15, 5, 15);
        filePanel.add(browseButton, gridBagConstraints);

        pathField.setEditable(false);
        pathField.setMinimumSize(new Dimension(300, 19));
        pathField.setPreferredSize(new Dimension(1000, 19));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        filePanel.add(pathField, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(filePanel, gridBagConstraints);

        detailsPanel.setLayout(new GridBagLayout());
        detailsPanel.setBorder(new TitledBorder(
            resources.getString(
            zkmToString(""))));
        detailsPanel.setMinimumSize(new Dimension(200, 200));
        detailsPanel.setPreferredSize(new Dimension(850, 200));
        
        subjectField.setEditable(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(subjectField, gridBagConstraints);
        
        subjectLabel.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(subjectLabel, gridBagConstraints);
        
        validFromLabel.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(validFromLabel, gridBagConstraints);
        
        serialLabel.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(serialLabel, gridBagConstraints);
        
        fingerprintLabel.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(fingerprintLabel, gridBagConstraints);
        
        md5Label.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(md5Label, gridBagConstraints);
        
        issuerField.setEditable(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(issuerField, gridBagConstraints);
        
        issuerLabel.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(issuerLabel, gridBagConstraints);

        serialField.setEditable(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(serialField, gridBagConstraints);

        fingerprintField.setEditable(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(fingerprintField, gridBagConstraints);

        md5Field.setEditable(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(md5Field, gridBagConstraints);
        
        validFromField.setEditable(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(validFromField, gridBagConstraints);
        
        validToLabel.setText(resources.getString(
            zkmToString("")));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(validToLabel, gridBagConstraints);
        
        validToField.setEditable(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        detailsPanel.add(validToField, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(detailsPanel, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 33));
        buttonPanel.setMinimumSize(new Dimension(200, 33));
        buttonPanel.setPreferredSize(new Dimension(850, 33));
        
        sendButton.setText(resources.getString(
            zkmToString("")));
        sendButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbSendActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(sendButton, gridBagConstraints);
        
        closeButton.setText(resources.getString(
            zkmToString("")));
        closeButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbCloseActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(closeButton, gridBagConstraints);
        
        helpButton.setText(resources.getString(
            zkmToString("")));
        helpButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbHelpActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(helpButton, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(spacerLabel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(buttonPanel, gridBagConstraints);
    }

    /**
     * Asks the help system to show page associated with this panel.
     *
     * @param e unused ActionEvent.
     */
    private void m_jbHelpActionPerformed(ActionEvent e)
    {
        Trace.logInfo(zkmToString(""), 
            zkmToString("")
            + getTitle() + zkmToString(""));

        ResourceBundle bundle = null;
        try
        {
            Trace.logInfo(zkmToString(""), 
                zkmToString(""));
            bundle = ResourceBundle.getBundle(
                zkmToString(""));
            Trace.logInfo(zkmToString(""),
                zkmToString(""));
        }
        catch (Exception ex)
        {
            Trace.logError(zkmToString(""),
                zkmToString(""));
        }

        BrowserHelper.showHelpPage((JFrame)getOwner(),
            bundle.getString(zkmToString("")));
    }

    private void m_jbSendActionPerformed(ActionEvent evt)
    {
        Trace.logInfo(zkmToString(""), 
            zkmToString("")
            + getTitle() + zkmToString(""));

        try
        {
            // initialize GUI to perform operations concurrently
            if (progressDialog == null)
            {
                String progressMessage =
                    resources.getString(
                    zkmToString(""));
                progressDialog =
                    new JDialogProgress(this, progressMessage);
            }

            certStream = new InputStreamProgressMonitoring(certFile,
                progressDialog);
        }
        catch (ExceptionConstructorFailed ec)
        {
            final String message = ec.getMessage();
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    progressDialog.reEnableParent();
                    progressDialog.setVisible(false);
                    Message.show(dialog, message);
                }
            });
            return;
        }
        
        progressDialog.setValue(0);
        progressDialog.setStatusMessage(
            resources.getString(
            zkmToString(""))
        );
        progressDialog.pack();

        progressDialog.checkCancelButton();
        // Thread here may allow user to cancel transfer
        progressDialog.setEnableCancelButton(true);
        progressDialog.disableParent();
        progressDialog.setVisible(true);

        new Thread()
        {
            public void run()
            {
                try
                {
                    AvrSnmpHelper.sendFile(
                        controller.getAsmpConnection().getAsmpSession(),
                        certStream, certFile.length(),
                        zkmToStringAlt(""));
                    certStream.close();
                }
                catch (IOException ex)
                {
                    try
                    {
                        certStream.close();
                    }
                    catch (IOException ex1)
                    {
                        // do nothing.
                    }
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }
                catch (ExceptionAsmpRequestFailed ex)
                {
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }
                catch (ExceptionRequestFailed ex)
                {
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }
                catch (ExceptionUserCancelled ex)
                {
                    try
                    {
                        certStream.close();
                    }
                    catch (IOException ex1)
                    {
                        // do nothing.
                    }
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                        }
                    });
                    return;
                }
                catch (Exception ex)
                {
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }

                Object[] oids =
                {
                    zkmToStringAlt(""),
                    zkmToStringAlt("")
                };
                Object[] values =
                {
                    zkmToStringAlt(""), new Integer(4)
                };

                try
                {
                    AvrSnmpHelper.set(controller.getAsmpConnection(),
                        oids, values);

                    // Poll the load status every two seconds while it is
                    // 2; 3 means the load succeeded, 4 that it failed.
                    int statusValue = 2;
                    while (true)
                    {
                        if (statusValue == 2)
                        {
                            Thread.sleep(2000);
                            statusValue = getLoadStatus();
                            continue;
                        }

                        switch (statusValue)
                        {
                            case 3:
                                statusMessage =
                                    resources.getString(zkmToStringAlt(
                                    ""));
                                break;
                            case 4:
                                statusMessage = getLoadFailReason();
                                break;
                            default:
                                statusMessage = "";
                                Trace.logError(zkmToStringAlt(
                                    ""),
                                    zkmToStringAlt(""));
                                break;
                        }
                        break;
                    }

                    Message.show(dialog, statusMessage);
                    progressDialog.reEnableParent();
                    progressDialog.setVisible(false);
                    if (
                        !(statusValue
                          == 3)
                       )
                    {
                        return;
                    }

                    // After a successful load, check the state reported
                    // by the device and warn if it is not the expected one.
                    Object[] rebootOid =
                    {
                        zkmToStringAlt(""),
                        zkmToStringAlt("")
                    };

                    if (
                        !(AvrSnmpHelper.getValues(controller.getAsmpConnection(),
                            rebootOid)[0].getInteger().equals(readyStatus))
                       )
                    {
                        Message.show(dialog, resources.getString(
                            zkmToStringAlt("")));
                    }    
                }
                catch (ExceptionAsmpRequestFailed ex)
                {
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }
                catch (ExceptionUserCancelled ex)
                {
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }
                catch (Exception ex)
                {
                    final String message = ex.getMessage();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            progressDialog.reEnableParent();
                            progressDialog.setVisible(false);
                            Message.show(dialog, message);
                        }
                    });
                    return;
                }
            }

        }.start();
    }

    public String getLoadFailReason() throws Exception
    {
        Object[] loadFailReasonOid =
        {
            zkmToString("")
        };

        return AvrSnmpHelper.getValues(controller.getAsmpConnection(),
            loadFailReasonOid)[0].getString();
    }

    public int getLoadStatus() throws Exception
    {
        Object[] loadStatusOid =
        {
            zkmToString("")
        };

        return AvrSnmpHelper.getValues(controller.getAsmpConnection(),
            loadStatusOid)[0].getInteger();
    }

    /**
     * Destroys this dialog.  Calls <code>dispose</code>.
     *
     * @param evt generated by the button click.
     */
    private void m_jbCloseActionPerformed(ActionEvent evt)
    {
        Trace.logInfo(zkmToString(""), 
            zkmToString("")
            + getTitle() + zkmToString(""));
        dispose();
    }

    /**
     * Prompt user for location of certificate. If the user selects a
     * certificate file, note the certificate and display the certificate
     * details within the GUI.
     *
     * @param evt generated by the button click.
     */
    private void m_jbBrowseActionPerformed(ActionEvent evt)
    {
        Trace.logInfo(zkmToString(""), 
            zkmToString("")
            + getTitle() + zkmToString(""));


        // explicitly demand that preferred size BE USED to display the
        // file chooser dialog.
        Dimension fileChooserDimension = fileChooser.getLayout().
            preferredLayoutSize(fileChooser);
        fileChooser.setPreferredSize(fileChooserDimension);

        int returnValue = fileChooser.showOpenDialog(this);
        
        if (returnValue == JFileChooser.APPROVE_OPTION)
        {
            File selectedFile = fileChooser.getSelectedFile();
            pathField.setText(selectedFile.getPath());
            lastDirectory = selectedFile.getParentFile();

            if (!displayCertificate(selectedFile.getPath()))
            {
                final String message =
                    resources.getString(zkmToString(
                    ""));
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        Message.show(dialog, message);
                    }

                });
                clearCertificateDetails(); // clear invalid details from UI
                sendButton.setEnabled(false);
            }
            else
            {
                // valid certificate detected and its details loaded on UI
                certFile = new File(selectedFile.getPath());
                sendButton.setEnabled(true);
            }
        }
    }

    protected void clearCertificateDetails()
    {
        subjectField.setText("");
        issuerField.setText("");
        validToField.setText("");
        validFromField.setText("");
        serialField.setText("");
        fingerprintField.setText("");
        md5Field.setText("");
    }

    /**
     * Constructor.
     *
     * @param parentController to communicate with appropriate AMP via.
     * @param title of the dialog.
     * @param source unused.
     */
    public JDialogSendCert(
        AmpControllerAvr parentController,
        String title,
        String source) throws ExceptionConstructorFailed
    {
        // force modality.
        super(parentController.getMainFrame(), title, true);

        // Build the dialog's panels and buttons.
        initComponents();

        // Make sure that the dialog is the size it is supposed to be.
        setSize(getPreferredSize().width, getPreferredSize().height);
        setResizable(false);
        sendButton.setEnabled(false);
        pathField.setText(""); // initialize empty path field

        // there is a direct link to the main controller now.
        controller = parentController;

        // Center this dialog over its owner.
        setLocationRelativeTo(controller.getMainFrame());

        // Set default default button and give it focus.
        getRootPane().setDefaultButton(browseButton);
        browseButton.requestFocus();

        // Create the JFileChooser on a separate thread.
        new java.lang.Thread(zkmToString(""))
        {

            /**
             * Process the main thread.  Called as part of the thread's
             * base behaviour.
             */
            public void run()
            {
                browseButton.setEnabled(false);
                setCursor(Cursor.getPredefinedCursor(
                    Cursor.WAIT_CURSOR));
                fileChooser =
                    new JFileChooser(lastDirectory);
                browseButton.setEnabled(true);
                setCursor(Cursor.getPredefinedCursor(
                    Cursor.DEFAULT_CURSOR));
            }

        }.start();

        // Equalize the button sizes.
        ButtonPanel.equalize(mainPanel);
        pack(); // compress all that nice content.
    }

    /*
     * Loads certificate information onto the interface or signals failure.
     *
     * @param path location of certificate to be dealt with
     */
    protected boolean displayCertificate(String path)
    {
        Trace.logInfo(zkmToString(""), 
            zkmToString("")
            + getTitle() + zkmToString(""));

        clearCertificateDetails();

        try
        {
            // Compare the file's first 27 characters with the expected
            // prefix.
            FileReader reader = new FileReader(path);
            char[] chars =
                new char[27];
            reader.read(chars, 0,
                27);
            String initialSubString = new String(chars);
            if (
                !initialSubString.equals(
                zkmToString(""))
               )
            {
                Trace.logInfo(zkmToString(""),
                    zkmToString(""));
                reader.close();
                return false;
            }
            reader.close();
        }
        catch (FileNotFoundException e)
        {
            Trace.logError(zkmToString(""),
                zkmToString(""));
            return false;
        }
        catch (IOException e)
        {
            Trace.logError(zkmToString(""),
                zkmToString(""));
            return false;
        }

        InputStream stream = null;

        // READ THE WHOLE CERTIFICATE FILE INTO MEMORY
        long fileLength;
        byte certBytes[];
        try
        {
            File file = new File(path);
            fileLength = file.length();
            certBytes = new byte[(int)fileLength];
            stream = new FileInputStream(path);
            stream.read(certBytes);
            stream.close();
        }
        catch (FileNotFoundException e)
        {
            Trace.logError(zkmToString(""),
                zkmToString(""));
            return false;
        }
        catch (IOException e)
        {
            Trace.logError(zkmToString(""),
                zkmToString(""));
            return false;
        }

        String certBytesString = new String(certBytes);

        try
        {
            // Keep the text up to the end marker, strip the markers and
            // decode the remaining Base64 text.
            int endIndex = certBytesString.indexOf(
                zkmToString(""));
            if (endIndex < 0)
            {
                return false;
            }
            String encodedCertString = certBytesString.substring(0,
                endIndex);

            encodedCertString =
                encodedCertString.replaceAll(
                zkmToString(""), "");

            encodedCertString =
                encodedCertString.replaceAll(
                zkmToString(""), "");

            byte[] binaryForm =
                StringUtilities.decodeBase64(encodedCertString);
            X509Certificate x509cert = new X509Certificate(binaryForm);
            
            subjectField.setText(x509cert.getSubjectDN());
            issuerField.setText(x509cert.getIssuerDN());
            serialField.setText(x509cert.getSerialNumber().toString());

            try
            {
                fingerprintField.setText(
                    SSH2KeyFingerprint.bubbleBabble(x509cert.getEncoded()));
                md5Field.setText(
                    SSH2KeyFingerprint.md5Hex(x509cert.getEncoded()));
            }

            catch (CertificateEncodingException e)
            {
                Trace.logError(zkmToString(""), 
                    zkmToString(""));
                return false;
            }
        }
        catch (ExceptionInvalidArgument e)
        { // the string contained non-Base64 characters
            Trace.logError(zkmToString(""), 
                zkmToString(""));
            return false;
        }

        try
        {
            stream.close();
        }
        catch (IOException e)
        {
            Trace.logError(zkmToString(""), 
                zkmToString(""));
        }

        // Now it's time to load the certificate's validity dates.
        InputStream fileInputStream = null;
        try
        {
            fileInputStream = new FileInputStream(path);
        }
        catch (FileNotFoundException e)
        {
            Trace.logError(zkmToString(""),
                zkmToString(""));
            return false;
        }

        CertificateFactory factory;

        try
        {
            factory = CertificateFactory.getInstance(
                zkmToString(""));
            java.security.cert.X509Certificate certificate =
                (java.security.cert.X509Certificate)
                factory.generateCertificate(fileInputStream);
            validFromField.setText(certificate.getNotBefore().toString());
            validToField.setText(certificate.getNotAfter().toString());
        }
        catch (CertificateException e)
        {
            Trace.logError(zkmToString(""), 
                zkmToString(""));
        }

        try
        {
            fileInputStream.close();
        }
        catch (IOException e)
        {
            Trace.logError(zkmToString(""), 
                zkmToString(""));
        }

        return true;
    }

    /* -------------------------------------------------------------------- */
    private static String zkmToString(String str)
    {
    int ikey=33;
      char[] data = str.toCharArray();
      for(int i = 0, leni = data.length; i < leni; i++)
      {
        switch(i%5){
	case 0:
		ikey=76;
		break;
	case 1:
		ikey=66;
		break;
	case 2:
		ikey=104;
		break;
	case 3:
		ikey=2;
		break;
	default:
		ikey=33;
		break;
	}
        data[i] = (char)(data[i] ^ ikey);
      }
      String rStr = new String( data );
      return rStr;
    }

    /* -------------------------------------------------------------------- */
    private static String zkmToStringAlt(String str)
    {
    int ikey;
      char[] data = str.toCharArray();
      for(int i = 0, leni = data.length; i < leni; i++)
      {
          switch(i%5){
              case 0:
                  ikey=28;
                  break;
              case 1:
                  ikey=102;
                  break;
              case 2:
                  ikey=41;
                  break;
              case 3:
                  ikey=126;
                  break;
              default:
                  ikey=8;
                  break;
          }
         data[i] = (char)(data[i] ^ ikey);
      }
      String rStr = new String( data );
      return rStr;
    }
}
