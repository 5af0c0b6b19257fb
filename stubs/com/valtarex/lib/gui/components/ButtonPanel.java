/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): gives the buttons of a panel one size. */
package com.valtarex.lib.gui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.AbstractButton;

public class ButtonPanel
{
    /** Sets every button directly in the container to the size of the largest one. */
    public static void equalize(Container panel)
    {
        int width = 0;
        int height = 0;
        for (Component c : panel.getComponents())
        {
            if (c instanceof AbstractButton)
            {
                Dimension d = c.getPreferredSize();
                width = Math.max(width, d.width);
                height = Math.max(height, d.height);
            }
        }
        Dimension size = new Dimension(width, height);
        for (Component c : panel.getComponents())
        {
            if (c instanceof AbstractButton)
            {
                ((AbstractButton) c).setPreferredSize(size);
                ((AbstractButton) c).setMinimumSize(size);
            }
        }
    }
}
