/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the appliance window (AMP) (not the real
 * framework). It opens the management connection to the appliance of the console database at its address, and builds a
 * frame holding a tree of the settings panels the subclass adds, the selected panel under its title with OK / Apply /
 * Cancel / Help, and the subclass's tools and status panels. It drives the panels' callbacks (onSetActive, onKillActive,
 * onOK, onApply, onDestroy), marks the shown panel modified when the user types into one of its fields, and asks the
 * subclass whether a reboot is due when the window closes. Field names are those the subclass uses: q elapsed-time
 * dialog, t appliance, h connection, f appliance info, c name arguments, j tree root. */
package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.dialogs.JDialogElapsedTime;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class AmpController
{
    /** Obfuscator flag read by the plug-in; stays false. */
    public static boolean controlFlag = false;

    protected JDialogElapsedTime q;
    protected Appliance t;
    protected AsmpConnection h;
    protected ApplianceInfo f;
    protected Object[] c;
    protected DefaultMutableTreeNode j;

    private final AbstractNmmInterface nmmInterface;
    private final Vector panelList = new Vector();
    private JFrame mainFrame;
    private JTree tree;
    private final JLabel panelTitle = new JLabel();
    private final JPanel panelHolder = new JPanel(new BorderLayout());
    private JPanelAmpPanel activePanel;
    private JPanelAmpPanel statusPanel;
    private boolean selecting;
    private ArrayList availableTreeItems = new ArrayList();
    /** A key the user types into an editable field of the shown panel marks that panel modified. */
    private final AWTEventListener typedChange = event -> {
        Object source = event.getSource();
        if (event.getID() == KeyEvent.KEY_TYPED && activePanel != null && source instanceof JTextComponent
            && ((JTextComponent) source).isEditable() && SwingUtilities.isDescendingFrom((Component) source, panelHolder))
            activePanel.setIsModified(true);
    };

    public AmpController(int applianceID, AbstractNmmInterface nmmInterface) throws ExceptionConstructorFailed
    {
        this.nmmInterface = nmmInterface;
        try
        {
            f = AppliancesDb.getApplianceInfo(applianceID);
        }
        catch (Exception ex)
        {
            throw new ExceptionConstructorFailed("no appliance " + applianceID + " in the database", ex);
        }
        c = new Object[] { f.getName() };
        h = new AsmpConnection();
        j = new DefaultMutableTreeNode(f.getName());
    }

    public abstract void addSettingsPanels() throws ExceptionRequestFailed;

    public abstract JPanel createToolsPanel() throws Exception;

    public abstract JPanelAmpPanel createStatusPanel() throws Exception;

    /** URL of the help page of a setting (shown by the Help button). */
    public abstract String getHelpUrlForId(String helpId);

    /** Asked when the window closes; reboots the appliance when the user agrees. */
    public abstract boolean checkIfRebootRequired();

    /** Login timeout (seconds) of the appliance. */
    public abstract int getLoginTimeout(int applianceId);

    /** Opens the connection to the appliance and shows the window. */
    protected void launchAmp(int applianceID, Frame owner) throws Exception
    {
        openConnection();
        mainFrame = new JFrame(f.getName());
        mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                checkIfRebootRequired();
                closeAmp();
            }
        });
        tree = new JTree(new DefaultTreeModel(j));
        tree.addTreeSelectionListener(e -> treeSelected(e.getOldLeadSelectionPath(), e.getNewLeadSelectionPath()));
        try
        {
            addSettingsPanels();
        }
        catch (LinkageError error)
        {
            // a panel whose classes can't be loaded ends the tree: the panels added before it stay
            Trace.logError(getClass().getName(), "settings panel not built", error);
        }
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        JButton apply = new JButton("Apply");
        JButton cancel = new JButton("Cancel");
        JButton help = new JButton("Help");
        ok.addActionListener(e -> {
            if (activePanel == null || activePanel.onOK())
            {
                checkIfRebootRequired();
                closeAmp();
            }
        });
        apply.addActionListener(e -> {
            if (activePanel != null && !activePanel.onApply())
                showError(activePanel, activePanel.getPanelTitle(), activePanel.getErrorCode());
        });
        cancel.addActionListener(e -> closeAmp());
        help.addActionListener(e -> {
            if (activePanel != null)
                JOptionPane.showMessageDialog(mainFrame, getHelpUrlForId(activePanel.getHelpId()), "Help",
                    JOptionPane.INFORMATION_MESSAGE);
        });
        buttons.add(ok);
        buttons.add(apply);
        buttons.add(cancel);
        buttons.add(help);

        JPanel right = new JPanel(new BorderLayout());
        right.add(panelTitle, BorderLayout.NORTH);
        right.add(panelHolder, BorderLayout.CENTER);
        right.add(buttons, BorderLayout.SOUTH);
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(tree), BorderLayout.CENTER);
        try
        {
            left.add(createToolsPanel(), BorderLayout.SOUTH);
        }
        catch (LinkageError error)
        {
            Trace.logError(getClass().getName(), "tools panel not built", error);
        }
        mainFrame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right), BorderLayout.CENTER);
        statusPanel = createStatusPanel();
        mainFrame.getContentPane().add(statusPanel, BorderLayout.SOUTH);
        statusPanel.onSetActive();
        if (activePanel != null)
            setActivePanel(activePanel);
        Toolkit.getDefaultToolkit().addAWTEventListener(typedChange, AWTEvent.KEY_EVENT_MASK);
        mainFrame.pack();
        mainFrame.setLocationRelativeTo(owner);
        mainFrame.setVisible(true);
    }

    private void openConnection() throws ExceptionRequestFailed
    {
        if (h.openConnection(getIpAddress(), null, null, false) != 1)
            throw new ExceptionRequestFailed("no appliance answers at " + getIpAddress());
    }

    /** Adds a panel to the tree under the given node; returns the panel's node. */
    public DefaultMutableTreeNode addSettingsPanel(JPanelAmpPanel panel, DefaultMutableTreeNode parent)
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(panel.getPanelName());
        parent.add(node);
        panelList.add(new PanelTreePathPair(panel, node));
        if (tree != null)
            ((DefaultTreeModel) tree.getModel()).reload();
        return node;
    }

    /** Selects the panel's node, which shows the panel. */
    public void setActivePanel(JPanelAmpPanel panel)
    {
        activePanel = panel;
        PanelTreePathPair pair = pairOf(panel);
        if (pair != null && tree != null)
            tree.setSelectionPath(new TreePath(pair.getNode().getPath()));
    }

    /** The tree node selected: the shown panel may keep the focus (onKillActive), else the node's panel is shown. */
    private void treeSelected(TreePath oldPath, TreePath newPath)
    {
        if (selecting || newPath == null)
            return;
        PanelTreePathPair next = null;
        for (Object item : panelList)
        {
            if (((PanelTreePathPair) item).getNode() == newPath.getLastPathComponent())
                next = (PanelTreePathPair) item;
        }
        if (next == null)
            return;
        JPanelAmpPanel shown = panelHolder.getComponentCount() == 0 ? null : (JPanelAmpPanel) panelHolder.getComponent(0);
        if (shown != null && shown != next.getPanel() && shown.onKillActive())
        {
            selecting = true;
            tree.setSelectionPath(oldPath);
            selecting = false;
            return;
        }
        showPanel(next.getPanel());
    }

    private void showPanel(JPanelAmpPanel panel)
    {
        activePanel = panel;
        panelTitle.setText(panel.getPanelTitle());
        panelHolder.removeAll();
        panelHolder.add(panel, BorderLayout.CENTER);
        panelHolder.revalidate();
        panelHolder.repaint();
        try
        {
            if (!panel.onSetActive())
                showError(panel, panel.getPanelTitle(), panel.getErrorCode());
        }
        catch (RuntimeException ex)
        {
            showException(panel, panel.getTraceContext(), panel.getPanelTitle(), ex);
        }
        // the window grows to show the whole panel
        if (mainFrame != null && mainFrame.isShowing())
        {
            Dimension wanted = mainFrame.getPreferredSize();
            mainFrame.setSize(Math.max(wanted.width, mainFrame.getWidth()), Math.max(wanted.height, mainFrame.getHeight()));
        }
    }

    private PanelTreePathPair pairOf(JPanelAmpPanel panel)
    {
        for (Object item : panelList)
        {
            if (((PanelTreePathPair) item).getPanel() == panel)
                return (PanelTreePathPair) item;
        }
        return null;
    }

    /** The window's box for a request the appliance failed: only where the panel left an error code (a panel that
     *  refused its values showed its own message). */
    private void showError(Component parent, String what, int errorCode)
    {
        if (errorCode == 0)
            return;
        JOptionPane.showMessageDialog(parent, what + ": the request to the appliance failed (error " + errorCode + ")",
            f.getName(), JOptionPane.ERROR_MESSAGE);
    }

    /** The panels with their tree nodes (PanelTreePathPair elements). */
    public Vector getPanelList()
    {
        return panelList;
    }

    /** The items (e.g. the selected RIP) the tools of the window act on. */
    public void setAvailableTreeItems(ArrayList items)
    {
        availableTreeItems = items;
    }

    public JFrame getMainFrame()
    {
        return mainFrame;
    }

    public ApplianceInfo getApplianceInfo()
    {
        return f;
    }

    public Appliance getAppliance()
    {
        return t;
    }

    public AsmpConnection getAsmpConnection()
    {
        return h;
    }

    public AbstractNmmInterface getNmmInterface()
    {
        return nmmInterface;
    }

    public String getIpAddress()
    {
        return f.getAddress();
    }

    public boolean isFeatureSupported(String feature)
    {
        return t.isFeatureSupported(feature);
    }

    /** Wait cursor and blocked input while busy. */
    public void setBusy(boolean busy)
    {
        if (mainFrame == null)
            return;
        Component glass = mainFrame.getGlassPane();
        glass.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
        glass.setVisible(busy);
    }

    /** Logs the exception and shows the message (when given) with the exception's text. */
    public void showException(Component parent, String context, String message, Exception ex)
    {
        Trace.logError(context == null ? getClass().getName() : context, message == null ? "" : message, ex);
        String text = message == null || message.length() == 0 ? String.valueOf(ex.getMessage())
            : message + " " + ex.getMessage();
        JOptionPane.showMessageDialog(parent != null ? parent : mainFrame, text, f.getName(), JOptionPane.ERROR_MESSAGE);
    }

    /** As above, the message made from a pattern and its arguments ({0}, {1}, ...; none when null), under a title. */
    public void showException(Component parent, Object[] messageArgs, String messagePattern, String title, Exception ex)
    {
        String message = messageArgs == null ? messagePattern : MessageFormat.format(messagePattern, messageArgs);
        Trace.logError(getClass().getName(), message, ex);
        JOptionPane.showMessageDialog(parent != null ? parent : mainFrame, message + " " + ex.getMessage(), title,
            JOptionPane.ERROR_MESSAGE);
    }

    /** An answer of the appliance that the window cannot use. */
    public void showInternalError()
    {
        Trace.logError(getClass().getName(), "unexpected answer from the appliance");
        JOptionPane.showMessageDialog(mainFrame, "Internal error: unexpected answer from the appliance", f.getName(),
            JOptionPane.ERROR_MESSAGE);
    }

    public void closeAsmpSession() throws ExceptionRequestFailed
    {
        h.closeAsmpSession();
    }

    /** Reconnects to the appliance and marks all panels for reload (after the appliance restarted). */
    public void resetAmp() throws ExceptionRequestFailed
    {
        h.closeAsmpSession();
        openConnection();
        t.setReloadData();
        for (Object item : panelList)
            ((PanelTreePathPair) item).getPanel().setReloadData();
        if (activePanel != null)
            showPanel(activePanel);
    }

    /** Ends the panels, closes the connection and the window. */
    public void closeAmp()
    {
        Toolkit.getDefaultToolkit().removeAWTEventListener(typedChange);
        for (Object item : panelList)
            ((PanelTreePathPair) item).getPanel().onDestroy();
        if (statusPanel != null)
            statusPanel.onDestroy();
        try
        {
            h.closeAsmpSession();
        }
        catch (ExceptionRequestFailed ex)
        {
            Trace.logError(getClass().getName(), "closing the session", ex);
        }
        if (mainFrame != null)
            mainFrame.dispose();
    }
}
