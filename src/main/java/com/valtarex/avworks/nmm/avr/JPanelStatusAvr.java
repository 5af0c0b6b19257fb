/*
 * Shows the sessions open on an appliance in a table that a background polling thread keeps
 * current: each poll reads the appliance's session table and hands the new sessions to the AWT
 * thread. The constructor builds the icons, the layout, the column names, the table model and the
 * renderers in that order, then starts the poll thread. initialize rebuilds the columns for the
 * current MIB version, reads once and restarts the thread if it is not alive; onDestroy stops it.
 * A disconnect suspends polling while the user confirms, then sets a flag that makes polls skip
 * and starts a thread with the selected rows.
 */
package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Status panel of the appliance window: lists the sessions open on the
 * appliance (user, duration, type, server, client address), polls them
 * every few seconds and lets the user disconnect the selected sessions.
 */
public class JPanelStatusAvr extends JPanelAmpPanel
{
    // ---- Resource manager for language support
    static ResourceManager messages = ResourceManager.getManager("");

    // ---- Session status values as the appliance reports them
    static Integer statusOk = new Integer(1);
    /**
     * The four status values run from 1 to 4; the same numbers are the priorities createIcon gives
     * the ok, warning, error and unknown icons.
     */
    static Integer statusWarning = new Integer(2);
    static Integer statusError = new Integer(3);
    static Integer statusUnknown = new Integer(4);

    // ---- Value written to a session's control object to end the session
    private static final Integer DISCONNECT_VALUE = new Integer(2);

    // cached classes of the table columns (icon column, text columns)
    static Class columnZeroClass;
    static Class columnOneClass;

    /**
     * Cast from the controller passed to the constructor; every appliance query, the main frame
     * and the busy state are reached through it.
     */
    private AmpControllerAvr ampController;
    /**
     * Suspended and resumed around the disconnect confirmation, stopped by onDestroy, and replaced
     * by initialize only when it is null or no longer alive.
     */
    private JPanelStatusAvr$ThreadPollData pollThread;
    /**
     * Starts as a zero-length array, so the model has no rows before the first read; readSessions
     * builds a new array on each read and never edits this one.
     */
    private JPanelStatusAvr$Session[] sessions = new JPanelStatusAvr$Session[0];
    /**
     * Filled by setupColumns: four names when the appliance is below MIB version 2, five or six
     * from version 2 on.
     */
    private Vector columnNames = new Vector();
    /**
     * Created after setupColumns, so the column names exist when the table first asks the model
     * for its columns.
     */
    private JPanelStatusAvr$4 tableModel;
    /**
     * Set when the user confirms a disconnect and changed again only through _access$1402; while
     * it is true, pollSessions returns without reading.
     */
    private boolean disconnecting = false;

    private JPanelStatusAvr$SessionStatusIcon okIcon;
    private JPanelStatusAvr$SessionStatusIcon warningIcon;
    private JPanelStatusAvr$SessionStatusIcon errorIcon;
    private JPanelStatusAvr$SessionStatusIcon unknownIcon;

    // ---- Gui component variable declarations
    GridBagLayout layout = new GridBagLayout();
    JLabel sessionsLabel = new JLabel();
    JScrollPane scrollPane = new JScrollPane();
    JTableValtarex table = new JTableValtarex();
    JButton sessionActionButton = new JButton();

    /**
     * Constructor
     *
     * @param controller  the appliance window's controller
     *
     * @throws ExceptionConstructorFailed
     */
    public JPanelStatusAvr(AmpController controller)
            throws ExceptionConstructorFailed
    {
        super(controller, messages.getString(""),
                messages.getString(""),
                messages.getString(""),
                "");

        // The cast sits outside the try block, so a controller of another type fails the
        // constructor with a ClassCastException rather than ExceptionConstructorFailed.
        ampController = (AmpControllerAvr) controller;

        try
        {
            // Each icon falls back to one without an image when its resource is not found, so a
            // missing image never fails the constructor.
            okIcon = createIcon(1, "");
            warningIcon = createIcon(2, "");
            errorIcon = createIcon(3, "");
            unknownIcon = createIcon(4, "");

            jbInit();

            // The column names must be filled before setModel, because the table builds its
            // columns from the model when the model is set.
            setupColumns();
            tableModel = new JPanelStatusAvr$4(this);
            table.setModel(tableModel);
            table.setShowGrid(false);
            table.setColumnSelectionAllowed(false);
            table.setRowSelectionAllowed(true);
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            table.getTableHeader().setReorderingAllowed(false);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

            // Renderers go on after setModel since the columns exist only from then on; a later
            // structure change replaces the columns, which is why initialize calls this again.
            setColumnRenderers();

            table.getSelectionModel().addListSelectionListener(new JPanelStatusAvr$2(this));
            sessionActionButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    disconnectActionPerformed();
                }
            });
            // Starts disabled because no row is selected yet.
            sessionActionButton.setEnabled(false);

            // ---- Spawn the thread that polls the sessions
            pollThread = new JPanelStatusAvr$ThreadPollData(this);
            // Set before the thread starts; onDestroy stops the thread only while the status is
            // 103.
            panelStatus = 103;
            pollThread.start();
        }
        catch (Exception e)
        {
            // The failure is logged with the original exception's message, but the exception
            // thrown carries only the resource text.
            String msg = messages.getString("");
            this.logError(msg + e.getMessage(), e);
            throw new ExceptionConstructorFailed(msg);
        }
    }

    /**
     * Layout the controls visually
     */
    void jbInit() throws Exception
    {
        this.setLayout(layout);
        sessionsLabel.setText(messages.getString(""));
        sessionActionButton.setText(messages.getString(""));
        scrollPane.getViewport().setBackground(UIManager.getColor(""));
        // Preferred size of 300 by 90 pixels; the layout may grow it, since the scroll pane takes
        // all extra space.
        scrollPane.setPreferredSize(new Dimension(300, 90));
        scrollPane.getViewport().add(table, null);

        // The label spans both columns of row 0; in row 1 the scroll pane has weight 1.0 both ways
        // and fills, while the button has no weight and stays at its preferred height at the top
        // left.
        this.add(sessionsLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0, 0));
        this.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0));
        this.add(sessionActionButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Chooses the image constructor when the resource resolves to a URL and the image-less one
     * when getResource returns null; the priority is passed either way.
     */
    private JPanelStatusAvr$SessionStatusIcon createIcon(int priority, String resource)
    {
        URL url = getClass().getResource(resource);
        return url != null ? new JPanelStatusAvr$SessionStatusIcon(this, priority, url)
                : new JPanelStatusAvr$SessionStatusIcon(this, priority);
    }

    /**
     * The columns depend on the appliance's MIB version and on whether it
     * reports a status for each session.
     */
    private void setupColumns()
    {
        // Cleared first so repeated calls from initialize don't append a second set of names.
        columnNames.clear();
        if (hasMibVersion2())
        {
            // Optional leading column, added only when the controller reports the feature.
            if (ampController.isFeatureSupported(""))
            {
                columnNames.add(messages.getString(""));
            }
            columnNames.add(messages.getString(""));
            columnNames.add(messages.getString(""));
            columnNames.add(messages.getString(""));
        }
        else
        {
            columnNames.add(messages.getString(""));
            columnNames.add(messages.getString(""));
        }
        // These last two columns are added in both branches.
        columnNames.add(messages.getString(""));
        columnNames.add(messages.getString(""));
    }

    /**
     * The status icon column and the text columns show through one renderer,
     * set on each column as the table builds them from the model.
     */
    private void setColumnRenderers()
    {
        // One renderer instance serves every column.
        JPanelStatusAvr$3 renderer = new JPanelStatusAvr$3(this);
        // Runs over the columns the table has now; with no columns nothing is set.
        for (int i = 0; i < table.getColumnCount(); i++)
        {
            table.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
    }

    private boolean hasMibVersion2()
    {
        // With no appliance the panel behaves as for an appliance below version 2: the short
        // column set and the eight-column read.
        if (ampController.getAppliance() == null)
        {
            return false;
        }
        // A major version of 2 or more counts: 3 gives true, 1 gives false.
        return ampController.getAppliance().getMibMajorVersion().intValue() >= 2;
    }

    /**
     * initialize reads the sessions once and (re)starts the polling thread.
     */
    public boolean initialize()
    {
        try
        {
            // Rebuild the names, tell the table its structure changed so it recreates the columns,
            // put the renderers back on the new columns, and only then read.
            setupColumns();
            tableModel.fireTableStructureChanged();
            setColumnRenderers();
            readSessions();
            // A live thread is kept, so initialize never leaves two pollers running.
            if (pollThread == null || !pollThread.isAlive())
            {
                pollThread = new JPanelStatusAvr$ThreadPollData(this);
                pollThread.start();
            }
            panelStatus = 103;
            return true;
        }
        catch (ExceptionAsmpRequestFailed ex)
        {
            // The error code is stored for the panel before reporting failure through the return
            // value.
            errorCode = ex.getErrorCode();
            this.logError(ex.getMessage(), ex);
            return false;
        }
        catch (Exception e)
        {
            this.logError("", e);
            return false;
        }
    }

    /**
     * onDestroy stops the polling thread spawned by this class.
     */
    public void onDestroy()
    {
        this.logInfo("");
        // Stops the thread only when it was started under status 103; setting 104 afterwards keeps
        // a second call from stopping it again.
        if (panelStatus == 103 && pollThread != null)
        {
            pollThread.stopThread();
        }
        panelStatus = 104;
    }

    /**
     * Called by the polling thread: reads the sessions, reporting a failure
     * to the trace only (the next poll tries again).
     */
    private void pollSessions()
    {
        // While a disconnect is in progress, a poll reads nothing and leaves the table as it is.
        if (disconnecting)
        {
            return;
        }
        try
        {
            readSessions();
        }
        catch (ExceptionAsmpRequestFailed ex)
        {
            // errorCode keeps the last failure's code; a later successful poll does not reset it.
            errorCode = ex.getErrorCode();
            this.logError("" + ex.getMessage(), ex);
        }
        catch (Exception e)
        {
            this.logError("" + e.getMessage(), e);
        }
    }

    /**
     * Reads the session table of the appliance and hands the sessions to the
     * AWT thread, which shows them keeping the selection.
     */
    private void readSessions() throws Exception
    {
        // Decided once, so the OID list and the decoding of each row below always agree for this
        // read.
        boolean mib2 = hasMibVersion2();
        Object[] oids;
        if (mib2)
        {
            // Eleven columns; positions 8 to 10 are read only in the version 2 branch below.
            oids = new Object[] {
                "", // index
                "", // rip id
                "", // channel
                "", // server name
                "", // user
                "", // duration
                "", // client ip address
                "", // session control
                "", // status
                "", // type
                ""  // primary index
            };
        }
        else
        {
            // Eight columns, matching positions 0 to 7 that both versions decode.
            oids = new Object[] {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            };
        }

        InterfaceValueObject[][] rows = AvrSnmpHelper.getTableValues(ampController.getAsmpConnection(), oids);
        // A null result is treated as an empty table, so the view is cleared to zero sessions.
        if (rows == null)
        {
            rows = new InterfaceValueObject[0][0];
        }

        // One session per row, in row order: three rows give sessions 0, 1 and 2.
        JPanelStatusAvr$Session[] newSessions = new JPanelStatusAvr$Session[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            InterfaceValueObject[] row = rows[i];
            // Positions 0, 2 and 5 are read as integers, 1, 3, 4 and 6 as strings, and position 7
            // is kept as the value object itself, which _access$900 later returns as the session
            // control.
            JPanelStatusAvr$Session session = new JPanelStatusAvr$Session(this,
                    row[0].getInteger().intValue(),
                    row[1].getString(),
                    row[2].getInteger(),
                    row[3].getString(),
                    row[4].getString(),
                    row[5].getInteger(),
                    row[6].getString(),
                    row[7]);
            if (mib2)
            {
                // Position 9 is stored twice: as its integer value and as its text form for
                // display.
                session.setStatus(row[8].getInteger());
                session.setType(row[9].getInteger());
                session.setDisplayType(row[9].toString());
                session.setPrimaryIndex(row[10].getInteger().intValue());
            }
            newSessions[i] = session;
        }

        // The reading thread builds the sessions but never touches the table; the Runnable created
        // here applies them on the AWT thread.
        SwingUtilities.invokeLater(new JPanelStatusAvr$5(this, newSessions));
    }

    /**
     * Disconnects the selected sessions after the user confirmed it.
     */
    void disconnectActionPerformed()
    {
        // With no row selected the button does nothing and polling is not suspended.
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows.length == 0)
        {
            return;
        }
        // Polling is suspended before the confirmation dialog opens and resumed below only when
        // the user declines.
        pollThread.suspendThread();
        int result = JOptionPane.showConfirmDialog(ampController.getMainFrame(),
                messages.getString(""),
                messages.getString(""),
                JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION)
        {
            Trace.logInfo(getTraceContext(), "");
            pollThread.resumeThread();
            return;
        }
        // On confirmation the flag, the disabled button and the busy state are all set before the
        // thread starts; this method neither clears them nor resumes polling.
        disconnecting = true;
        sessionActionButton.setEnabled(false);
        ampController.setBusy(true);
        new JPanelStatusAvr$6(this, selectedRows).start();
    }

    public String getTraceContext()
    {
        return "";
    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * carries it as its cause.
     */
    static Class class$(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

    // ----------------------------------------------------------------------
    // accessors for the listeners, threads, renderer and table model

    static JPanelStatusAvr$ThreadPollData _access$100(JPanelStatusAvr panel)
    {
        return panel.pollThread;
    }

    static AmpControllerAvr _access$200(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static Vector _access$400(JPanelStatusAvr panel)
    {
        return panel.columnNames;
    }

    static JPanelStatusAvr$Session[] _access$500(JPanelStatusAvr panel)
    {
        return panel.sessions;
    }

    /**
     * Assigns the array and returns the same array, so the assignment can be used as an
     * expression.
     */
    static JPanelStatusAvr$Session[] _access$502(JPanelStatusAvr panel, JPanelStatusAvr$Session[] sessions)
    {
        panel.sessions = sessions;
        return sessions;
    }

    static AmpController _access$600(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static AmpControllerAvr _access$700(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static JPanelStatusAvr$4 _access$800(JPanelStatusAvr panel)
    {
        return panel.tableModel;
    }

    /**
     * Indexes the current sessions array; an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    static InterfaceValueObject _access$900(JPanelStatusAvr panel, int index)
    {
        return panel.sessions[index].getSessionControl();
    }

    static Integer _access$1000()
    {
        return DISCONNECT_VALUE;
    }

    static AmpControllerAvr _access$1100(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static AmpControllerAvr _access$1200(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static int _access$1300(JPanelStatusAvr panel)
    {
        return panel.panelStatus;
    }

    /**
     * Sets the disconnect flag and returns the value set; setting it back to false lets
     * pollSessions read again.
     */
    static boolean _access$1402(JPanelStatusAvr panel, boolean disconnecting)
    {
        panel.disconnecting = disconnecting;
        return disconnecting;
    }

    static int _access$1500(JPanelStatusAvr panel)
    {
        return panel.errorCode;
    }

    static int _access$1600(JPanelStatusAvr panel)
    {
        return panel.panelStatus;
    }

    static AmpControllerAvr _access$1700(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static int _access$1800(JPanelStatusAvr panel)
    {
        return panel.panelStatus;
    }

    static AmpControllerAvr _access$1900(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static int _access$2000(JPanelStatusAvr panel)
    {
        return panel.errorCode;
    }

    static int _access$2100(JPanelStatusAvr panel)
    {
        return panel.panelStatus;
    }

    static AmpControllerAvr _access$2200(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static int _access$2300(JPanelStatusAvr panel)
    {
        return panel.panelStatus;
    }

    static AmpControllerAvr _access$2400(JPanelStatusAvr panel)
    {
        return panel.ampController;
    }

    static void _access$2500(JPanelStatusAvr panel)
    {
        // Runs pollSessions on the calling thread.
        panel.pollSessions();
    }

    static JPanelStatusAvr$SessionStatusIcon _access$2600(JPanelStatusAvr panel)
    {
        return panel.okIcon;
    }

    static JPanelStatusAvr$SessionStatusIcon _access$2700(JPanelStatusAvr panel)
    {
        return panel.warningIcon;
    }

    static JPanelStatusAvr$SessionStatusIcon _access$2800(JPanelStatusAvr panel)
    {
        return panel.errorIcon;
    }

    static JPanelStatusAvr$SessionStatusIcon _access$2900(JPanelStatusAvr panel)
    {
        return panel.unknownIcon;
    }

}
