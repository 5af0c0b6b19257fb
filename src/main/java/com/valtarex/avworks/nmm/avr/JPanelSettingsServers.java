package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JDialogMultipleConnectionWarning;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksEventBroadcaster;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.avworks.services.InterfaceAVWorksEventBroadcasterListener;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.avworks.services.SwingWorker;
import com.valtarex.avworks.services.UnitInfo;
import com.valtarex.avworks.services.UnitInfo$CredPolicy;
import com.valtarex.lib.database.SqlCmd;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.LaunchBrowserHelp;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.components.TableModelColumnSorted;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.TableCellRendererNoFocus;
import com.valtarex.lib.util.CachedCredentials;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.video.videoViewer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Settings panel listing the servers of an appliance.
 */
@SuppressWarnings("serial")
public class JPanelSettingsServers extends JPanelAmpPanel
        implements InterfaceAVWorksEventBroadcasterListener {
    // Resources
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));

    // Initial sort column of the table
    protected static int sortColumn = 0;

    // Mode the table is created with
    protected static int tableMode = 1;

    JScrollPane tableScrollPane = new JScrollPane();
    JPanel buttonPanel = new JPanel();
    JButton resyncButton = new JButton();
    JButton modifyNameButton = new JButton();
    GridBagLayout buttonLayout = new GridBagLayout();
    GridBagLayout panelLayout = new GridBagLayout();

    // The model for the servers table
    JPanelSettingsServers$TableModelServers tableModel = new JPanelSettingsServers$TableModelServers(this);

    // The table itself
    JTableValtarex table = new JTableValtarex(JPanelSettingsServers.tableMode);
    // Sorting model on top of the servers model
    TableModelColumnSorted sortedTableModel = new TableModelColumnSorted(tableModel, table);

    // table cell renderer for connection path
    final JPanelSettingsServers$CellRendererConnectionPath cellRenderer = new JPanelSettingsServers$CellRendererConnectionPath(this);

    // Modify Server Name Dialog
    JDialogModifyServerName modifyNameDialog = null;

    // Multiple Connection Warning Dialog
    JDialogMultipleConnectionWarning multipleConnectionWarningDialog = null;

    public JPanelSettingsServers() throws ExceptionConstructorFailed {
        super(null,
              AVWorksBranding.getServerName(false), AVWorksBranding.getServerName(false), "",
              decodeString(""));

        try {
            panelDescription = MessageFormat.format(resources.getString(decodeString("")),
                                     AVWorksBranding.getServerName(true));

            // Create all panel components
            createPanelComponents();
        } catch (Exception e) {
            String msg = MessageFormat.format(resources.getString(decodeString("")),
                                              AVWorksBranding.getServerName(false));
            logError(msg, e);
            throw new ExceptionConstructorFailed(msg);
        }

    }

    public JPanelSettingsServers(AmpController controller) throws ExceptionConstructorFailed {
        super(controller,
              AVWorksBranding.getServerName(false), AVWorksBranding.getServerName(false), "",
              decodeString(""));

        try {
            panelDescription = MessageFormat.format(resources.getString(decodeString("")),
                                     AVWorksBranding.getServerName(true));

            // Create all panel components
            createPanelComponents();
        } catch (Exception e) {
            String msg = MessageFormat.format(resources.getString(decodeString("")),
                                              AVWorksBranding.getServerName(false));
            logError(msg, e);
            throw new ExceptionConstructorFailed(msg);
        }
    }

    public void createPanelComponents() throws Exception {
        jbInit();

        setupTable();

        ButtonPanel.equalize(buttonPanel);
        validate();

        modifyNameButton.setEnabled(false);

        // Allow only one server to be selected at a time
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Catch list selection changes too --
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                modifyNameButton.setEnabled(true);
            } // valueChanged(ListSelectionEvent)
        } // ListSelectionListener()
        ); // addListSelectionListener()

        // Register with the event system
        AVWorksEventBroadcaster.addListener(this, new int[]{});
    }

    // Initialize the table itself --
    private void setupTable() {
        // Do not highlight any row
        table.setRowSelectionAllowed(false);
        // Columns cannot be re-ordered
        table.getTableHeader().setReorderingAllowed(false);
        table.setShowGrid(false);
        table.setRowHeight(24);
        table.setRowMargin(5);

        // Set default sort options --
        table.setInitialSortColumn(sortColumn);
        table.doInitialColumnSorting();

        TableColumn Column0 = table.getColumnModel().getColumn(0);
        TableColumn column1 = table.getColumnModel().getColumn(1);

        TableCellRenderer defaultRenderer = new TableCellRendererNoFocus();

        // The connection path column is rendered as a link
        Column0.setCellRenderer(cellRenderer);

        // Hook up interactions on table
        createTableMouseListeners();
    }

    // configure the mouse event handlers for the table
    private void createTableMouseListeners() {
        // handle user clicks in table
        MouseAdapter ml = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.getModifiers() == InputEvent.BUTTON1_MASK) { // left click only
                    Point point = e.getPoint();

                    int column = table.columnAtPoint(point);
                    int row = table.rowAtPoint(point);

                    // only clicks on the link text of the first column launch the viewer
                    if (column == 0 && cellRenderer.isMouseOverCellText()) {
                        row = sortedTableModel.getSortedRowIndexAt(row);
                        final JPanelSettingsServers$ConnectionPathInfo info = JPanelSettingsServers$TableModelServers._access$000(tableModel, row);

                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                launchVideo(info);
                            }
                        });
                        thread.start();
                    }
                } else {
                    Trace.logInfo(decodeString(""), decodeString("") + e.getModifiers());
                }
            } // mousePressed()

            public void mouseExited(MouseEvent e) {
                // Set normal cursor
                getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                cellRenderer.setMouseOverRowCol(-1, -1);
                cellRenderer.setMouseOverCellText(false);
                table.repaint();
            }
        }; // ml
        table.addMouseListener(ml);

        // Configure mouse motion listener to handle mouse-over highlighting of hyperlinks.
        MouseMotionAdapter mml = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                // Get row/col under mouse
                Point ptMouseOver = e.getPoint();
                final int tableCol = table.columnAtPoint(ptMouseOver);
                final int tableRow = table.rowAtPoint(ptMouseOver);

                // if mouse is over the connection path column,
                if (tableCol == 0) {
                    cellRenderer.setMouseOverRowCol(tableRow, tableCol, ptMouseOver);
                    // and repaint the table to display it
                    table.repaint();

                    // if the link text is under the mouse
                    if (cellRenderer.isMouseOverCellText()) {
                        // set a "hand" cursor instead of the standard arrow
                        getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        cellRenderer.setMouseOverCellText(false);
                    } else {
                        // otherwise, just use the default
                        cellRenderer.setMouseOverCellText(false);
                        getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                } else { // otherwise, set normal cursor
                    getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    cellRenderer.setMouseOverRowCol(-1, -1);
                    cellRenderer.setMouseOverCellText(false);

                    // repaint the table to remove the underline
                    table.repaint();
                }
            }
        }; // mml
        table.addMouseMotionListener(mml);

    } // createTableMouseListeners()

    private void jbInit() throws Exception {

        this.setLayout(panelLayout);
        buttonPanel.setLayout(buttonLayout);
        resyncButton.setText(resources.getString(decodeString("")));
        resyncButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jButtonResync_actionPerformed(e);
            }
        });
        modifyNameButton.setText(resources.getString(decodeString("")));
        modifyNameButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_jButtonModifyName_actionPerformed(e);
            }
        });
        tableScrollPane.getViewport()
                       .setBackground(UIManager.getColor(decodeString("")));
        tableScrollPane.setPreferredSize(new Dimension(300, 300));
        table.setBackground(UIManager.getColor(decodeString("")));

        add(tableScrollPane, new GridBagConstraints(0, // gridx
                                                    0, // gridy
                                                    1, // gridwidth
                                                    1, // gridheight
                                                    1.0, // weightx
                                                    1.0, // weighty
                                                    GridBagConstraints.CENTER, // anchor
                                                    GridBagConstraints.BOTH, // fill
                                                    new Insets(5, 5, 5, 5), // insets
                                                    0, // ipadx
                                                    0)); // ipady

        tableScrollPane.getViewport().add(table, null);

        add(buttonPanel,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.NONE, new Insets(5, 10, 0, 15), 0, 0));

        buttonPanel.add(resyncButton,
                        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
                                               0, 0));
        buttonPanel.add(modifyNameButton,
                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(10, 0, 5, 0), 0, 0));
    }

    /***********************
     * Overridden (super:JPanelAmpPanel) Methods ***********************/

    /**
     * Initialize the panel to display current values
     * 
     * @see JPanelAmpPanel#initialize()
     */
    public boolean initialize() {
        // For MIB version 2.0 and higher: display "Modify Server Name" button
        // and allow server rows to be selected. Otherwise, hide button and do not allow selection.
        boolean modifySupported = ampController.getAppliance().hasMinMibVersion(2, 0);

        modifyNameButton.setVisible(modifySupported);
        table.setRowSelectionAllowed(modifySupported);

        // Load the table data -- will throw an exception if it can't get data
        try {
            JPanelSettingsServers$TableModelServers._access$300(tableModel);
        } catch (Exception e) {
            Trace.logError(decodeString(""), decodeString(""), e);
            return false;
        }

        return true;

    } // initialize()

    /**
     * Applies the data that was changed by the user since the last "apply"
     * 
     * @see JPanelAmpPanel#applyValues()
     */
    public boolean applyValues() {
        boolean result = false;
        boolean writeResult = false;
        ArrayList okToAddUnits = new ArrayList();
        HashMap mergedServers = new HashMap();

        try {
            ArrayList serversCopy = tableModel.getModifiedServers();
            Iterator iter = serversCopy.iterator();
            JPanelSettingsServers$ConnectionPathInfo pathInfo = null;

            while (iter.hasNext()) {
                pathInfo = ((JPanelSettingsServers$ConnectionPathInfo) iter.next());

                if (pathInfo.getNameValue() != null) {
                    InterfaceValueObject[] filterValues = new InterfaceValueObject[1];
                    filterValues[0] = pathInfo.getNameValue();

                    // Write the new name to the appliance
                    AvrSnmpHelper.setValues(ampController.getAsmpConnection(), filterValues);

                    boolean renamingMerged = pathInfo.isServerMerged();
                    if (renamingMerged) {
                        // Get the appliance index of the merged server
                        ServerInfo mergedServerInfo = ServersDb.getServerInfo(pathInfo.getServerDbID());
                        int index = mergedServerInfo.getApplianceIndex(1);

                        // Delete the merged server
                        ServersDb.delete(new int[] { pathInfo.getServerDbID() });

                        // Move the interfaces to the selected existing server
                        InterfacesDb.merge(pathInfo.getServerDbID(), pathInfo.getNewServerDbId());

                        // Give the selected existing server the appliance index of the merged server
                        ServerInfo selectedServerInfo = ServersDb.getServerInfo(pathInfo.getNewServerDbId());
                        selectedServerInfo.setApplianceIndex(1, index);

                        // Put the old/new server info into a map
                        if (mergedServerInfo != null) {
                            mergedServers.put(mergedServerInfo, selectedServerInfo);
                        }
                    } else {
                        // Rename the server in the database if not merging
                        ServersDb.rename(pathInfo.getServerDbID(), filterValues[0].getValue()
                                                                                  .toString());
                    }

                    if (renamingMerged) {
                        // Update the display name for the users of the name
                        pathInfo.setDbName(filterValues[0].getValue().toString());

                        // Clear the pending new name
                        pathInfo.setNewServerName(null);

                    } else {
                        // Get and add the edited server info to the array
                        int serverID = pathInfo.getServerDbID();
                        ServerInfo serverInfo = ServersDb.getServerInfo(serverID);
                        if (serverInfo != null) {
                            okToAddUnits.add(serverInfo);
                        }
                        // Update the display name for the users of the
                        // name
                        pathInfo.setDbName(filterValues[0].getValue().toString());

                        // Clear the pending new name
                        pathInfo.setNewServerName(null);
                    }
                }
                // Clear the name value used
                pathInfo.setNameValue(null);
            }

            if (!okToAddUnits.isEmpty()) {
                // We have stuff to notify about
                UnitInfo[] units = new UnitInfo[okToAddUnits.size()];

                for (int i = 0; i < units.length; i++) {
                    units[i] = (UnitInfo) okToAddUnits.get(i);
                }

                // Fire off an event
                AVWorksEventBroadcaster.fireDatabaseServersModifiedEvent(units);
            }
            // Fire an event to handle those servers that were merged
            if (!mergedServers.isEmpty()) {
                AVWorksEventBroadcaster.fireDatabaseServersMergedEvent(mergedServers);
            }

            // Now we think all went well
            writeResult = true;

        } catch (Exception e) {
            ampController.showException(null, getTraceContext(), null, e);
        }

        // Set the result
        result = writeResult;

        return result;

    } // applyValues()

    public void onDestroy() {
        logInfo(decodeString(""));

        try {
            // Remove the event listener
            AVWorksEventBroadcaster.removeListener(this);
        } catch (ExceptionInvalidArgument eia) {
            // ignored
        }
    }

    /********************************
     * (private) Methods ********************************/

    /**
     * Retrieves a list of all the servers currently defined in the database.
     */
    private String[] getServersFromDB() throws ExceptionRequestFailed {
        String[] serverNames = null;

        try {
            // Pull the list of Servers from the Database
            ServerInfo[] dbServerInfos = ServersDb.getServerList();

            // Populate the string array with the Server names from the database,
            // with one extra entry at the end of the array
            serverNames = new String[dbServerInfos.length + 1];
            for (int i = 0; i < dbServerInfos.length; i++) {
                serverNames[i] = dbServerInfos[i].getName();
            }

            // Add the extra entry
            serverNames[dbServerInfos.length] = resources.getString(decodeString(""));
        } catch (ExceptionNoValue e) {
            // No servers in database, only the extra entry
            serverNames = new String[1];
            serverNames[0] = resources.getString(decodeString(""));
        }

        return serverNames;
    }

    /**
     * Checks whether any entry of the given connection list has a connection path that starts with the given
     * switch data.
     */
    private boolean doesSwitchAlreadyExist(Vector conInfos, String switchData) {
        boolean result = false;

        for (int i = 0; i < conInfos.size(); i++) {
            JPanelSettingsServers$ConnectionPathInfo pathInfo = (JPanelSettingsServers$ConnectionPathInfo) conInfos.elementAt(i);
            String connectionString = pathInfo.getConnectionPath();

            if (connectionString.startsWith(switchData)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /*******************************
     * Launch Video Viewer GUI *******************************/

    /**
     * Launches the Video Viewer
     * 
     */
    private void launchVideo(JPanelSettingsServers$ConnectionPathInfo pathInfo) {
        try {
            // Start the "busy" menu
            ampController.setBusy(true);

            // Check that video is available on the appliance
            String applianceArg = ampController.getApplianceInfo().getAddress();

            if (AvrNmmInterface.checkApplianceVideoAvailability(applianceArg, null,
                                                                         ampController.getMainFrame())) {
                applianceArg = decodeString("");
            } else {
                // Stop the "busy" menu
                ampController.setBusy(false);
                return;
            }

            // Stop the "busy" menu
            ampController.setBusy(false);

            String dbServerName = "";
            String prettyServerName = null;

            if (pathInfo.getServerDbName() != resources.getString(decodeString(""))) {
                prettyServerName = pathInfo.getServerDbName();
            } else {
                dbServerName = pathInfo.getConnectionPath();

                // Replace each arrow character with "->"
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < dbServerName.length(); i++) {
                    if (dbServerName.charAt(i) == '\u27a1') {
                        buf.append('-');
                        buf.append('>');
                    } else {
                        buf.append(dbServerName.charAt(i));
                    }
                }
                prettyServerName = buf.toString();
            }

            String AppName = AVWorksBranding.getString(decodeString(""),
                                                       resources.getString(decodeString("")));
            String titleBar = decodeString("") + prettyServerName + decodeString("") + AppName + "";

            String serverUN = decodeString("") + CachedCredentials.getUsername();
            String serverPW = decodeString("") + CachedCredentials.getPassword();
            String argAfterAddress = decodeString("");
            String argBeforeAddress = decodeString("");

            String[] connectionPathStrs = createPathArguments(pathInfo);
            String helpFile = null;
            File helpPageFile = new File(decodeString(""));
            if (helpPageFile != null && helpPageFile.exists()) {
                String helpFileName = LaunchBrowserHelp.pageToURLStr(helpPageFile.getAbsolutePath());
                helpFileName = helpFileName.replaceAll("", "");
                helpFile = decodeString("") + helpFileName;
            }

            Vector args = new Vector();

            args.add(titleBar); // titlebar text
            args.add(serverUN); // server user name
            args.add(serverPW); // server password
            args.add(argBeforeAddress);
            args.add(applianceArg);
            args.add(argAfterAddress);

            // help file URI
            if (helpFile != null) {
                args.add(helpFile);
            }

            // connection path(s)
            for (int i = 0; i < connectionPathStrs.length; i++) {
                args.add(connectionPathStrs[i]);
                Trace.logInfo(decodeString(""), decodeString("") + connectionPathStrs[i]);
            }

            String[] launchArgs = new String[args.size()];
            args.copyInto(launchArgs);

            videoViewer.launch(launchArgs, ampController.getMainFrame());

        } catch (ExceptionRequestFailed e) {
            // Stop the "busy" menu
            ampController.setBusy(false);
            String mainFrameText = resources.getString(decodeString(""));
            mainFrameText = MessageFormat.format(mainFrameText,
                                                 AVWorksBranding.getApplianceName(true),
                                                 e.getMessage());
            Message.show(ampController.getMainFrame(), mainFrameText);
            return;

        } catch (Exception e) {
            // Stop the "busy" menu
            ampController.setBusy(false);
            String mainFrameText = MessageFormat.format(resources.getString(decodeString("")),
                                                        AVWorksBranding.getApplianceName(true),
                                                        resources.getString(decodeString("")));
            Message.show(ampController.getMainFrame(), mainFrameText);
            return;
        }
    } // launchVideo(ConnectionPathInfo)

    /**
     * Given the connection paths indicated by the given <code>ConnectionPathInfo</code>, creates an array of
     * <code>String</code>s suitable for use as arguments to the video launcher.
     * 
     * @see #launchVideo
     */
    private String[] createPathArguments(JPanelSettingsServers$ConnectionPathInfo pathInfo) throws ExceptionRequestFailed {
        Vector entries = new Vector();

        try {
            ApplianceInfo applianceInfo = ampController.getApplianceInfo();
            int loginTimeout = ampController.getLoginTimeout(applianceInfo.getID());

            String serverName = pathInfo.getServerDbName();
            int serverID = 0;
            UnitInfo$CredPolicy credPolicy = null;

            boolean isSwitch = false;

            // credential policy
            if (serverName.equals(resources.getString(decodeString("")))) {
                serverName = "";
                credPolicy = applianceInfo.getPolicy();
                isSwitch = pathInfo.isSwitch();
            } else {
                String whereClause = decodeString("") + SqlCmd.quote(serverName);
                ServerInfo[] servers = ServersDb.getServerList(whereClause);
                if (servers.length == 1) {
                    serverID = servers[0].getID();
                } else {
                    throw new ExceptionRequestFailed();
                }
                credPolicy = servers[0].getPolicy();
                if (credPolicy.getCacheMode() == 1) {
                    credPolicy = applianceInfo.getPolicy();
                }
                isSwitch = pathInfo.isSwitch();
            }

            // Create a connection path for each interface the user can use.
            // If this is not a switch, there is only one interface to connect to, otherwise there
            // could be many, depending on how many are connected to the switch.
            if (!isSwitch) {
                AvrViewerCmdLinePathInfo connectionPathInfo = new AvrViewerCmdLinePathInfo(
                                                                                        applianceInfo.getID(),
                                                                                        applianceInfo.getAddress(),
                                                                                        "",
                                                                                        pathInfo.getConnectionPath(),
                                                                                        "",
                                                                                        serverID,
                                                                                        serverName,
                                                                                        credPolicy.getUseCache(),
                                                                                        AvrNmmInterface.hasApcp(applianceInfo.getProductID()));
                connectionPathInfo.setLoginTimeout(loginTimeout);
                entries.add(connectionPathInfo);

            } else {
                // One entry per interface connected to the switch
                String swStr = getSwitchChanNum(pathInfo.getConnectionPath());
                Vector ports = pathInfo.getInterfacesConnectedToSwitch();

                for (int i = 0; i < ports.size(); i++) {
                    String portStr = (String) ports.elementAt(i);

                    AvrViewerCmdLinePathInfo connectionPathInfo = new AvrViewerCmdLinePathInfo(
                                                                                            applianceInfo.getID(),
                                                                                            applianceInfo.getAddress(),
                                                                                            "",
                                                                                            portStr,
                                                                                            swStr,
                                                                                            serverID,
                                                                                            serverName,
                                                                                            credPolicy.getUseCache(),
                                                                                            AvrNmmInterface.hasApcp(applianceInfo.getProductID()));
                    connectionPathInfo.setLoginTimeout(loginTimeout);
                    entries.add(connectionPathInfo);
                }
            }

            // Now build the result based on the number of entries made.
            String[] pathArgs = new String[entries.size()];

            for (int i = 0; i < entries.size(); i++) {
                pathArgs[i] = ((AvrViewerCmdLinePathInfo) entries.elementAt(i)).createPathArgument();
            }

            return pathArgs;

        } catch (Exception e) {
            Trace.logError(decodeString(""), decodeString(""), e);
            throw new ExceptionRequestFailed();
        }

    } // createPathArguments(...)

    /*******************************
     * Modify Server Name (more) *******************************/

    private String getSwitchChanNum(String pathStr) throws ExceptionRequestFailed {
        String swNum = "";

        int lastIdx = pathStr.lastIndexOf("");
        if (lastIdx != -1) {
            // Get everything after
            String subStr = pathStr.substring(lastIdx + 1).trim();

            if (subStr.length() == 0) {
                Trace.logError(decodeString(""), decodeString(""));

                // Go back to caller
                throw new ExceptionRequestFailed();
            }

            // Collect numbers from the first digit on
            for (int i = 0; i < subStr.length(); i++) {
                if (Character.isDigit(subStr.charAt(i))) {
                    swNum = subStr.substring(i);
                    break;
                }
            }
        } else {
            Trace.logError(decodeString(""), decodeString(""));

            // Go back to caller
            throw new ExceptionRequestFailed();
        }

        return swNum;
    }

    void m_jButtonResync_actionPerformed(ActionEvent e) {
        doActionResyncButton();
    }

    void m_jButtonModifyName_actionPerformed(ActionEvent e) {
        // Get the row from the tabular display
        int selectedRow = table.getSelectedRow();
        int selectedRowNum = sortedTableModel.getSortedRowIndexAt(selectedRow);
        final JPanelSettingsServers$ConnectionPathInfo pathInfo = JPanelSettingsServers$TableModelServers._access$000(tableModel, selectedRowNum);

        int serverMibIndex = pathInfo.getServerMibIndex();
        boolean doNotProceed = false;
        if (serverMibIndex <= 0) {
            Message.show(JPanelSettingsServers.this,
                         resources.getString(decodeString("")));
            doNotProceed = true;
        } else {

            try {
                String[] servers = ConnectionPath.getConnectionPaths(pathInfo.getServerDbID());

                // If this server is also reached through other appliances, display the warning dialog
                String deviceName = AppliancesDb.getApplianceInfo(ampController.getApplianceInfo()
                                                                   .getID())
                                                 .getName();
                ArrayList otherServers = new ArrayList();
                for (int i = 0; i < servers.length; i++) {
                    if (!deviceName.equals(servers[i])) {
                        otherServers.add(servers[i]);
                    }
                }
                if (otherServers.size() > 0) {
                    doNotProceed = popMultipleConnectionDialog(otherServers);
                }
            } catch (Exception ex) {
                Trace.logError(decodeString(""), ex.getMessage(), ex);
            }

        }

        if (!doNotProceed) {
            // Start "busy" menu
            ampController.setBusy(true);

            // get information from the appliance off the event thread
            SwingWorker worker = new SwingWorker() {
                public Object construct() {
                    try {
                        ArrayList entries = new ArrayList();
                        entries.add(decodeString(""));
                        entries.add(decodeString(""));
                        entries.add(decodeString(""));

                        InterfaceValueObject[] values = AvrSnmpHelper.getValues(ampController.getAsmpConnection(), entries.toArray(),
                                                                         Integer.toString(pathInfo.getServerMibIndex()));

                        // Make sure the values read belong to the server in the model
                        InterfaceValueObject ripVal = values[0];
                        InterfaceValueObject channelVal = values[1];
                        InterfaceValueObject nameVal = values[2];
                        int result = ripVal.getString().compareTo(pathInfo.getRipId());
                        if (result == 0) {
                            // The rip ids are a match, now test the channel
                            int convertedChannelVal = channelVal.getInteger();
                            if (convertedChannelVal == pathInfo.getSwitchChannel()) {
                                return nameVal;
                            }

                            // The switch channels don't match, something
                            // went wrong
                            return null;
                        }

                        // The rip ids don't appear to be a match
                        return null;

                    } catch (Exception ex) {
                        return null;
                    }
                }

                public void finished() {
                    // Stop "busy" menu
                    ampController.setBusy(false);

                    // Pop the dialog
                    popModifyNameDialog(get());
                }
            };

            worker.start();
        }
    }

    private boolean popMultipleConnectionDialog(List connList) {
        boolean retVal = false;
        // Populate the array with the names of the other connections
        String[] connectionArray = (String[]) connList.toArray(new String[connList.size()]);

        try {
            if (multipleConnectionWarningDialog == null) {
                // Create the dialog
                multipleConnectionWarningDialog = new JDialogMultipleConnectionWarning(this);
            }
            // Display dialog
            multipleConnectionWarningDialog.showServer(connectionArray);

            retVal = multipleConnectionWarningDialog.userCancelled();

        } catch (Exception e) {
            Trace.logError(decodeString(""), decodeString(""), e);
        }
        return retVal;
    }

    public void popModifyNameDialog(Object nameValObj) {

        if (nameValObj == null) {
            // The name could not be read from the appliance
            Message.show(JPanelSettingsServers.this,
                         resources.getString(decodeString("")));
            return;
        }

        // Get the row from the tabular display
        int selectedRow = table.getSelectedRow();
        int selectedRowNum = sortedTableModel.getSortedRowIndexAt(selectedRow);
        final JPanelSettingsServers$ConnectionPathInfo pathInfo = JPanelSettingsServers$TableModelServers._access$000(tableModel, selectedRowNum);

        pathInfo.setNameValue((InterfaceValueObject) nameValObj);

        try {
            if (modifyNameDialog == null) {
                // Create the dialog
                modifyNameDialog = new JDialogModifyServerName(JPanelSettingsServers.this);
            }

            // Show server view
            modifyNameDialog.showServer(pathInfo);

            if (modifyNameDialog.isNameChanged()) {
                // The value is already changed, just set the modified flag
                setIsModified(true);
                // fire off a change event
                sortedTableModel.fireTableRowsUpdated(selectedRow, selectedRow);
            }
        } catch (Exception e) {
            Trace.logError(decodeString(""), decodeString(""));
        }

    } // popModifyNameDialog()

    /***********************
     * Main Resync Button ***********************/

    private void doActionResyncButton() {

        Thread resyncThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Pop the resync wizard --
                    AvrResyncWizard.showWizard(ampController, ampController.getApplianceInfo());

                } catch (Exception e) {
                    String errorStr = resources.getString(decodeString(""));
                    Message.show(ampController.getMainFrame(), errorStr);
                }
            }
        });
        resyncThread.start();

    } // doActionResyncButton()

    /*******************************************
     * (inherit:InterfaceAVWorksEventBroadcasterListener) *******************************************/

    public void doHandleEvent(Object source, int event) {
        Trace.logInfo(decodeString(""), decodeString("") + event);

        if (isVisible()) {
            try {
                JPanelSettingsServers$TableModelServers._access$300(tableModel);
            } catch (Exception e) {
                Trace.logError(decodeString(""), decodeString("") + source + "" + event + "", e);
            }
        } else {
            pendingStatus = 101;
        }

    } // doHandleEvent

    // Checks whether the given name is already used by a server in the model
    public boolean checkServerNameInModel(String serverName) {

        JPanelSettingsServers$ConnectionPathInfo pathInfo = null;

        // Check the display names of the modified servers
        Iterator iter = tableModel.getModifiedServers().iterator();
        while (iter.hasNext()) {
            pathInfo = ((JPanelSettingsServers$ConnectionPathInfo) iter.next());
            if (pathInfo.getDisplayName().equalsIgnoreCase(serverName)) {
                return true; // found reference to same server
            }
        }

        // Not found so check unmodified list
        iter = tableModel.getUnmodifiedServers().iterator();
        while (iter.hasNext()) {
            pathInfo = ((JPanelSettingsServers$ConnectionPathInfo) iter.next());

            // Check the display name
            if (pathInfo.getDisplayName().equalsIgnoreCase(serverName)) {
                return true; // found reference to same server
            }

            // Check the name written to database
            if (pathInfo.getServerDbName().equalsIgnoreCase(serverName)) {
                return true; // found reference to same server
            }
        }

        return false;

    } // checkServerNameInModel(String)

    /***************************
     * Misc Private Methods ***************************/

    private static String decodeString(String v) {
        char[] oda = v.toCharArray();
        int cpl = oda.length;

        for (int i = 0; i < cpl; i++) {
            // XOR key depends on the position
            int pad;
            switch (i % 5) {
            case 0:
                pad = 73;
                break;

            case 1:
                pad = 48;
                break;

            case 2:
                pad = 55;
                break;

            case 3:
                pad = 109;
                break;

            default:
                pad = 68;
                break;
            }
            oda[i] = (char) (oda[i] ^ pad);
        }

        return new String(oda);
    }

} // JPanelSettingsServers
