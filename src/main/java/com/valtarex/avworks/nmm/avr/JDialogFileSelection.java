/*
 * Lets the user pick a local file, then either saves an appliance file into it or loads it into
 * the appliance, with progress shown in a reused progress dialog. The constructor builds the form
 * and calls set, which can later retarget the same dialog to another prompt or operation. Browse
 * fills the path field. OK checks the path, opens the progress dialog and starts a worker that is
 * given this dialog. The package-visible status, reason, readFile, writeFile and loadFile methods
 * all go through the controller's ASMP connection. They depend on the progress dialog that OK
 * creates, and readFile also depends on the selectedFile that OK sets, so they must run after OK.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionUserCancelled;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.InputStreamProgressMonitoring;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.JDialogProgress;
import com.valtarex.lib.gui.dialogs.JOptionPaneFixedSize;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Dialog that saves a file of the appliance (configuration file or user
 * database) to a local file, or loads a local file into the appliance.
 * <p>
 * Saving: the appliance is asked to create the file, the creation is
 * monitored, then the file is retrieved and written to the selected file.
 * Loading: the selected file is sent to the appliance, the appliance is
 * asked to load it and the loading is monitored.
 */
public class JDialogFileSelection extends JDialogCentered
{
    /**
     * Supplies every label, prompt and message text the dialog shows.
     */
    static ResourceManager resources = ResourceManager.getManager("");

    /** Operation that saves the appliance's file. */
    static final int OPERATION_SAVE = 3;

    /** Value that starts the creation / the loading of a file. */
    private static final Integer START_VALUE = new Integer(2);

    /**
     * Gives the owner frame and the ASMP connection that every read, write and file transfer of
     * the dialog goes through.
     */
    AmpControllerAvr controller;
    String dialogTitle;
    String prompt;
    /**
     * Only ever compared with OPERATION_SAVE, so any other value, such as 2, makes the dialog load
     * a file into the appliance.
     */
    int operation;
    /**
     * Extension used both by the browser's filter and to complete a save path; null or empty turns
     * both off.
     */
    String fileFilter;
    /**
     * Null until OK accepts a path, and set back to null by set; readFile writes into it.
     */
    File selectedFile;
    /**
     * Created on the first OK and reused afterwards, which is why its value and message are reset
     * on every OK.
     */
    JDialogProgress progressDialog;
    Component focusComponent;
    /**
     * Folder of the last file chosen in the browser; while it is null the chooser opens in its
     * default folder.
     */
    protected File lastDirectory;

    // ---- Gui component variable declarations
    GridBagLayout contentLayout = new GridBagLayout();
    GridBagLayout buttonLayout = new GridBagLayout();
    JLabel promptLabel = new JLabel();
    JLabel fileLabel = new JLabel();
    JTextField fileField = new JTextField(35);
    JButton browseButton = new JButton();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    /**
     * Creates the dialog.
     *
     * @param controller  the appliance window's controller
     * @param prompt      text shown above the file field
     * @param title       dialog title
     * @param fileType    1 configuration file, 2 user database
     * @param operation   2 load a file into the appliance, 3 save the appliance's file
     * @param fileFilter  extension of the files offered by the browser
     *
     * @throws ExceptionConstructorFailed
     */
    public JDialogFileSelection(AmpControllerAvr controller, String prompt, String title,
            int fileType, int operation, String fileFilter)
            throws ExceptionConstructorFailed
    {
        super(controller.getMainFrame(), title, true);
        this.controller = controller;
        // Any failure while building the form is logged with its cause and rethrown as
        // ExceptionConstructorFailed, which carries only the resource message.
        try
        {
            jbInit();
            focusComponent = fileField;
            browseButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    browseActionPerformed();
                }
            });
            okButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    okActionPerformed();
                }
            });
            cancelButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    dispose();
                }
            });
            ButtonPanel.equalize(buttonPanel);
            // Pressing Enter in the path field triggers OK.
            getRootPane().setDefaultButton(okButton);
            set(prompt, title, fileType, operation, fileFilter);
        }
        catch (Exception e)
        {
            String msg = resources.getString("");
            Trace.logError(getTraceContext(), msg, e);
            throw new ExceptionConstructorFailed(msg);
        }
    }

    /**
     * Lays out three columns: the prompt spans the top row, then come the label, the stretching
     * path field and Browse, then the right-aligned button row.
     */
    void jbInit() throws Exception
    {
        getContentPane().setLayout(contentLayout);
        buttonPanel.setLayout(buttonLayout);
        fileLabel.setText(resources.getString(""));
        browseButton.setText(resources.getString(""));
        okButton.setText(resources.getString(""));
        cancelButton.setText(resources.getString(""));

        getContentPane().add(promptLabel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 5, 12), 0, 0));
        getContentPane().add(fileLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        getContentPane().add(fileField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        getContentPane().add(browseButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 12), 0, 0));
        buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        getContentPane().add(buttonPanel, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 12, 12, 12), 0, 0));
    }

    /**
     * Sets the dialog up for another file or operation.
     */
    public void set(String prompt, String title, int fileType, int operation, String fileFilter)
    {
        this.prompt = prompt;
        this.dialogTitle = title;
        this.operation = operation;
        this.fileFilter = fileFilter;
        setTitle(title);
        promptLabel.setText(prompt);
        // Clearing the path and selectedFile stops an earlier choice from being reused under a new
        // prompt or operation.
        fileField.setText("");
        selectedFile = null;
        // Repacked because a new prompt or title can change the preferred size; the size is then
        // fixed.
        pack();
        setResizable(false);
    }

    /**
     * Shows the (modal) dialog.
     */
    public void showDialog()
    {
        // Focus is requested first because setVisible on this modal dialog returns only after the
        // dialog closes.
        fileField.requestFocus();
        setVisible(true);
    }

    void browseActionPerformed()
    {
        JFileChooser chooser = new JFileChooser(lastDirectory);
        chooser.setDialogTitle(dialogTitle);
        chooser.setFileFilter(new FileFilter()
        {
            // Folders stay listed so the user can navigate, and the extension test ignores case,
            // so CONFIG.CFG passes for .cfg.
            public boolean accept(File file)
            {
                return file.isDirectory() || fileFilter == null || fileFilter.length() == 0
                        || file.getName().toLowerCase().endsWith(fileFilter.toLowerCase());
            }

            public String getDescription()
            {
                return fileFilter;
            }
        });
        // A save gets a save chooser, so a new name can be typed; a load gets an open chooser.
        int result = operation == OPERATION_SAVE ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            lastDirectory = file.getParentFile();
            String path = file.getPath();
            // A save path that lacks the extension gets it appended: with .cfg, backup becomes
            // backup.cfg, while Backup.CFG is left as it is.
            if (operation == OPERATION_SAVE && fileFilter != null && fileFilter.length() > 0
                    && !path.toLowerCase().endsWith(fileFilter.toLowerCase()))
            {
                path = path + fileFilter;
            }
            // Only an approved choice changes the field; cancelling the chooser keeps the path
            // typed so far.
            fileField.setText(path);
        }
    }

    void okActionPerformed()
    {
        // The path is trimmed, so a field holding only spaces counts as empty and is refused
        // before any appliance call.
        String path = fileField.getText().trim();
        if (path.length() == 0)
        {
            Message.show(this, resources.getString(""));
            fileField.requestFocus();
            return;
        }
        File file = new File(path);
        if (operation == OPERATION_SAVE)
        {
            // An existing file is overwritten only after the user answers Yes.
            if (file.exists())
            {
                int result = JOptionPaneFixedSize.showConfirmDialog(this,
                        MessageFormat.format(resources.getString(""), new Object[] { path }),
                        dialogTitle, JOptionPane.YES_NO_OPTION);
                if (result != JOptionPane.YES_OPTION)
                {
                    return;
                }
            }
        }
        else
        {
            // isFile is false both for a missing path and for a folder, so either one is refused
            // before anything is sent.
            if (!file.isFile())
            {
                Message.show(this, MessageFormat.format(resources.getString(""), new Object[] { path }));
                fileField.requestFocus();
                return;
            }
            // Loading goes ahead only after the user confirms a question that names the appliance.
            int result = JOptionPaneFixedSize.showConfirmDialog(this,
                    MessageFormat.format(resources.getString(""),
                            new Object[] { AVWorksBranding.getApplianceName(true) }),
                    dialogTitle, JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION)
            {
                return;
            }
        }
        // Set before the progress dialog opens, so it stays set even when that dialog cannot be
        // built.
        selectedFile = file;

        try
        {
            if (progressDialog == null)
            {
                progressDialog = new JDialogProgress(this, prompt);
            }
            progressDialog.setValue(0);
            // Saving begins with the appliance creating the file and loading begins with the
            // transfer, hence the different first message.
            progressDialog.setStatusMessage(operation == OPERATION_SAVE ? getFileStatusMessage() : getFileTransferMessage());
            progressDialog.pack();
            progressDialog.checkCancelButton();
            progressDialog.setEnableCancelButton(true);
            progressDialog.disableParent();
            progressDialog.setVisible(true);
        }
        catch (ExceptionConstructorFailed e)
        {
            // If the progress dialog cannot be built, the error is shown and nothing is started.
            Message.show(this, e.getMessage());
            return;
        }

        if (operation == OPERATION_SAVE)
        {
            // Unlike loadFile, this path writes nothing here: the object and START_VALUE go,
            // together with this dialog, to a worker that is started at once.
            Object[] oids = { "" };
            Object[] values = { START_VALUE };
            new JDialogFileSelection$TurnFindFlagOn(this, "", oids, values).start();
        }
        else
        {
            // Loading is started on a worker that receives only this dialog.
            new JDialogFileSelection$WriteThread(this).start();
        }
    }

    // ----------------------------------------------------------------------
    // saving: creation on the appliance, then retrieval

    /** Status of the file creation: 2 in progress, 3 created, 4 failed. */
    int getCreateStatus() throws ExceptionAsmpRequestFailed
    {
        Object[] oids = { "" };
        // AvrSnmpHelper.getValues returns enumerated objects as NameValue pairs whose getInteger
        // gives the pair's integer, so intValue works for both plain and enumerated values.
        return AvrSnmpHelper.getValues(controller.getAsmpConnection(), oids)[0].getInteger().intValue();
    }

    /** Why the file creation failed. */
    String getCreateReason() throws ExceptionAsmpRequestFailed
    {
        Object[] oids = { "" };
        return AvrSnmpHelper.getValues(controller.getAsmpConnection(), oids)[0].getString();
    }

    /**
     * Retrieves the file the appliance created under the given name and
     * writes it to the selected file.
     */
    void readFile(String fileName) throws Exception
    {
        // The whole file arrives as one array before anything is written locally.
        byte[] data = AvrSnmpHelper.receiveFile(controller.getAsmpConnection().getAsmpSession(), fileName);
        // Creates or truncates selectedFile; the finally block closes the stream even when the
        // write fails.
        OutputStream out = new FileOutputStream(selectedFile);
        try
        {
            out.write(data);
        }
        finally
        {
            out.close();
        }
        // Jumping to the upper limit marks the run as complete, whatever value the progress had
        // reached.
        progressDialog.setValue(progressDialog.getUpperLimit());
        Trace.logInfo(getTraceContext(), "" + selectedFile.getPath());
        // The success message is shown only while this dialog is still on screen.
        if (isShowing())
        {
            Message.show(progressDialog, MessageFormat.format(resources.getString(""),
                    new Object[] { selectedFile.getPath() }));
        }
        dispose();
    }

    // ----------------------------------------------------------------------
    // loading: transfer to the appliance, then loading

    /**
     * Sends the file to the appliance.
     *
     * @return false if the user cancelled the transfer
     */
    boolean writeFile(File file) throws Exception
    {
        // Reads through this stream move the progress dialog; when the user cancels, a read throws
        // InterruptedIOException, which sendFile turns into ExceptionUserCancelled.
        InputStream in = new InputStreamProgressMonitoring(file, progressDialog);
        try
        {
            // file.length() sets the byte count; sendFile refuses a size above Integer.MAX_VALUE
            // and fails if the file yields fewer bytes than that.
            AvrSnmpHelper.sendFile(controller.getAsmpConnection().getAsmpSession(), in, file.length(),
                    "");
            return true;
        }
        catch (ExceptionUserCancelled e)
        {
            Trace.logInfo(getTraceContext(), "");
            // A cancel is an ordinary result here and is reported as false; every other failure
            // still propagates.
            return false;
        }
        finally
        {
            // The file stream is closed whether the transfer succeeded, was cancelled or failed.
            in.close();
        }
    }

    /**
     * Asks the appliance to load the file sent and monitors the loading.
     */
    void loadFile(File file) throws Exception
    {
        Trace.logInfo(getTraceContext(), "" + file.getPath());
        // The message switches from the transfer to the appliance's own work, and the dialog is
        // repacked to fit the new text.
        progressDialog.setStatusMessage(getFileStatusMessage());
        progressDialog.pack();
        Object[] oids = { "" };
        Object[] values = { START_VALUE };
        // START_VALUE is an Integer, so set passes it through unchanged; if this write fails it
        // throws, and the monitor is never started.
        AvrSnmpHelper.set(controller.getAsmpConnection(), oids, values);
        new JDialogFileSelection$ThreadLoadingMonitor(this).start();
    }

    /** Status of the loading: 2 in progress, 3 loaded, 4 failed. */
    int getLoadingStatus() throws ExceptionAsmpRequestFailed
    {
        Object[] oids = { "" };
        return AvrSnmpHelper.getValues(controller.getAsmpConnection(), oids)[0].getInteger().intValue();
    }

    /** Why the loading failed. */
    String getLoadingReason() throws ExceptionAsmpRequestFailed
    {
        Object[] oids = { "" };
        return AvrSnmpHelper.getValues(controller.getAsmpConnection(), oids)[0].getString();
    }

    // ----------------------------------------------------------------------

    /** Progress text while the appliance creates or loads the file. */
    String getFileStatusMessage()
    {
        // The appliance name is filled into the text with MessageFormat, the same way
        // getFileTransferMessage builds its text.
        return MessageFormat.format(resources.getString(""), new Object[] { AVWorksBranding.getApplianceName(true) });
    }

    /** Progress text while the file is transferred. */
    String getFileTransferMessage()
    {
        return MessageFormat.format(resources.getString(""),
                new Object[] { AVWorksBranding.getApplianceName(true) });
    }

    public String getTraceContext()
    {
        return "";
    }

    /**
     * Closes the dialog if Escape is pressed.
     */
    public boolean doEscape()
    {
        // Escape closes the dialog just as Cancel does, without touching the appliance.
        dispose();
        return true;
    }

}
