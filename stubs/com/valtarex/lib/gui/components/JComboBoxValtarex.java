/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a Swing combo box. */
package com.valtarex.lib.gui.components;

import javax.swing.JComboBox;

public class JComboBoxValtarex extends JComboBox
{
    public JComboBoxValtarex()
    {
        super();
    }
}
