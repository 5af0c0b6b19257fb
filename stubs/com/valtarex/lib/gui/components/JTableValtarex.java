/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a Swing table. */
package com.valtarex.lib.gui.components;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class JTableValtarex extends JTable
{
    public JTableValtarex()
    {
        super();
    }

    public JTableValtarex(TableModel model)
    {
        super(model);
    }
}
