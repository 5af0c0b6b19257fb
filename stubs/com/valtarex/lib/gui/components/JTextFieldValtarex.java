/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a Swing text field. */
package com.valtarex.lib.gui.components;

import javax.swing.JTextField;

public class JTextFieldValtarex extends JTextField
{
    public JTextFieldValtarex()
    {
        super();
    }
}
