/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a Swing tree. */
package com.valtarex.lib.gui.components;

import javax.swing.JTree;

public class JTreeValtarex extends JTree
{
    public JTreeValtarex()
    {
        super();
    }
}
