/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a read-only label that wraps its text at word boundaries. */
package com.valtarex.lib.gui.components;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class JWrappingLabel extends JTextArea
{
    public JWrappingLabel()
    {
        this("");
    }

    public JWrappingLabel(String text)
    {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setBorder(null);
    }
}
