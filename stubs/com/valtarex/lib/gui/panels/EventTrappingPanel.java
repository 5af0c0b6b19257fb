/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a panel that can trap the
 * mouse and key events of its contents (while trapping, the components in it are disabled). */
package com.valtarex.lib.gui.panels;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class EventTrappingPanel extends JPanel
{
    private final List<Component> trapped = new ArrayList<Component>();

    /** Disables every enabled component inside the panel until disableEventTrapping(). */
    public void enableEventTrapping()
    {
        if (trapped.isEmpty())
            trap(this);
    }

    /** Enables again the components enableEventTrapping() disabled. */
    public void disableEventTrapping()
    {
        for (Component c : trapped)
            c.setEnabled(true);
        trapped.clear();
    }

    private void trap(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (c.isEnabled())
            {
                c.setEnabled(false);
                trapped.add(c);
            }
            if (c instanceof Container)
                trap((Container) c);
        }
    }
}
