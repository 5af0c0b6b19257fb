/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the base of the settings panels shown in the
 * appliance window (not the real framework): name, title, help id, its controller, modified state, the panel state
 * (101 data to load, 102 load failed, 103 loaded, 104 destroyed), the callbacks the window calls (onSetActive, which
 * loads the data through initialize, onKillActive, onOK, onApply through applyValues, onDestroy), field checks and
 * logging. The panels reach the same values under several field names, so each is kept under all of them. */
package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.InterfaceAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.util.ResourceManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JPanelAmpPanel extends JPanel implements InterfaceAmpPanel
{
    private static final int NEEDS_LOAD = 101;
    private static final int LOAD_FAILED = 102;
    private static final int LOADED = 103;
    private static final int DESTROYED = 104;

    /** The window's controller. */
    protected AmpController controller;
    protected AmpController ampController;
    protected AmpController r;
    protected AmpController requestManager;
    /** Error code of the last failed appliance request. */
    protected int errorCode;
    protected int PANEL_ERROR_CODE;
    protected int A;
    /** Name of the field the appliance refused. */
    protected String errorFieldLabel;
    protected String errorFieldName;
    protected String B;
    /** Panel state. */
    protected int q = NEEDS_LOAD;
    protected int panelStatus = NEEDS_LOAD;
    protected int pageState = NEEDS_LOAD;
    protected int state = NEEDS_LOAD;
    /** State waiting to be taken when the panel is shown next. */
    protected int pendingStatus;
    protected String title;
    protected String panelDescription;
    protected boolean modified;

    private String panelName;
    private String helpId;
    private int knownState = NEEDS_LOAD;
    private final Map<String, Integer> properties = new HashMap<>();

    public JPanelAmpPanel()
    {
        this(null, "", "", "", "");
    }

    public JPanelAmpPanel(AmpController controller, String name, String title, String description, String helpId)
    {
        this.controller = controller;
        this.ampController = controller;
        this.r = controller;
        this.requestManager = controller;
        this.panelName = name;
        this.title = title;
        this.panelDescription = description;
        this.helpId = helpId;
    }

    public AmpController getController()
    {
        return controller;
    }

    /** The pane the panel's settings are in: the panel itself (the window shows the title above it). */
    public JPanel getContentPane()
    {
        return this;
    }

    public JFrame getParentFrame()
    {
        return controller == null ? null : controller.getMainFrame();
    }

    public String getPanelName()
    {
        return panelName;
    }

    public String getPanelTitle()
    {
        return title;
    }

    String getHelpId()
    {
        return helpId;
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setIsModified(boolean modified)
    {
        this.modified = modified;
    }

    /** A change in a field marks the panel as having changes to apply. */
    protected void setApplyNow(boolean applyNow)
    {
        if (applyNow)
            modified = true;
    }

    public void setPanelState(int newState)
    {
        currentState();
        takeState(newState);
    }

    /** The data is read again from the appliance when the panel is shown next. */
    public void setReloadData()
    {
        setPanelState(NEEDS_LOAD);
    }

    /** Keeps an integer property of the panel (e.g. the selected row). */
    protected void putPropertyInt(String key, int value)
    {
        properties.put(key, Integer.valueOf(value));
    }

    public String getTraceContext()
    {
        return getClass().getName();
    }

    public void logInfo(String message)
    {
        Trace.logInfo(getTraceContext(), message);
    }

    public void logError(String message)
    {
        Trace.logError(getTraceContext(), message);
    }

    public void logError(String message, Exception ex)
    {
        Trace.logError(getTraceContext(), message, ex);
    }

    /** The text of the key with the arguments put in ({0}, {1}, ...). */
    public static String getResourceString(ResourceManager resources, String key, Object[] args)
    {
        return MessageFormat.format(resources.getString(key), args);
    }

    public static String getResourceString(String bundleName, String key, Object[] args)
    {
        return getResourceString(ResourceManager.getManager(bundleName), key, args);
    }

    /** The label's text without a trailing colon (null stays null). */
    protected static String removeColon(String text)
    {
        if (text == null)
            return null;
        String trimmed = text.trim();
        return trimmed.endsWith(":") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /** Checks that the field holds min..max characters. */
    public static void validateString(JTextField field, JLabel label, int min, int max) throws ExceptionInvalidArgument
    {
        validateString(field, label, min, max, false);
    }

    public static void validateString(JTextField field, JLabel label, int min, int max, boolean trim)
        throws ExceptionInvalidArgument
    {
        String text = trim ? field.getText().trim() : field.getText();
        if (text.length() < min || text.length() > max)
            refuse(field, label, "must hold " + min + " to " + max + " characters");
    }

    /** Checks that the field holds a whole number from min to max. */
    public void validateInt(JTextField field, JLabel label, int min, int max) throws ExceptionInvalidArgument
    {
        try
        {
            int value = Integer.parseInt(field.getText().trim());
            if (value >= min && value <= max)
                return;
        }
        catch (NumberFormatException ex)
        {
            // refused below
        }
        refuse(field, label, "must be a number from " + min + " to " + max);
    }

    public void validateIpAddress(JTextField field, JLabel label) throws ExceptionInvalidArgument
    {
        validateIpAddress(field, label, false);
    }

    /** Checks that the field holds an IPv4 address (0.0.0.0 only when zero is allowed). */
    public void validateIpAddress(JTextField field, JLabel label, boolean zeroAllowed) throws ExceptionInvalidArgument
    {
        String[] parts = field.getText().trim().split("\\.", -1);
        boolean valid = parts.length == 4;
        boolean zero = true;
        for (int i = 0; valid && i < 4; i++)
        {
            valid = parts[i].matches("[0-9]{1,3}") && Integer.parseInt(parts[i]) <= 255;
            zero = zero && valid && Integer.parseInt(parts[i]) == 0;
        }
        if (!valid || (zero && !zeroAllowed))
            refuse(field, label, "must be an IP address");
    }

    private static void refuse(JTextField field, JLabel label, String reason) throws ExceptionInvalidArgument
    {
        field.requestFocus();
        throw new ExceptionInvalidArgument(removeColon(label.getText()) + " " + reason);
    }

    /** Reads the panel's values from the appliance; false when that failed. */
    protected boolean initialize()
    {
        return true;
    }

    /** Writes the panel's changes to the appliance; false when that failed. */
    protected boolean applyValues()
    {
        return true;
    }

    /** Called when the panel is shown: loads its data when that is due. */
    public boolean onSetActive()
    {
        if (pendingStatus != 0)
        {
            setPanelState(pendingStatus);
            pendingStatus = 0;
        }
        int current = currentState();
        if (current == NEEDS_LOAD || current == LOAD_FAILED)
        {
            errorCode = PANEL_ERROR_CODE = A = 0;
            boolean loaded = initialize();
            currentState();
            takeState(loaded ? LOADED : LOAD_FAILED);
            modified = false;
            return loaded;
        }
        return true;
    }

    /** Called before another panel is shown; true keeps this one shown. */
    public boolean onKillActive()
    {
        return false;
    }

    /** Called when the window closes. */
    public void onDestroy()
    {
        currentState();
        takeState(DESTROYED);
    }

    /** Applies the changes; false when they could not be applied. */
    public boolean onApply()
    {
        if (!modified)
            return true;
        boolean applied = applyValues();
        if (applied)
            modified = false;
        return applied;
    }

    public boolean onOK()
    {
        return onApply();
    }

    /** The error code the last load or apply left (0 when none). */
    int getErrorCode()
    {
        return errorCode != 0 ? errorCode : PANEL_ERROR_CODE != 0 ? PANEL_ERROR_CODE : A;
    }

    /** The panel state: a value a panel wrote under any of the state names wins. */
    private int currentState()
    {
        int[] names = { q, panelStatus, pageState, state };
        for (int value : names)
        {
            if (value != knownState)
            {
                takeState(value);
                break;
            }
        }
        return knownState;
    }

    private void takeState(int value)
    {
        knownState = q = panelStatus = pageState = state = value;
    }
}
