/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a Swing list. */
package com.valtarex.lib.gui.components;

import javax.swing.JList;

public class JListValtarex extends JList
{
    public JListValtarex()
    {
        super();
    }
}
