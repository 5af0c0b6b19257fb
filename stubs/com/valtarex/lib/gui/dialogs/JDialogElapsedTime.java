/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a dialog showing the time a task takes. */
package com.valtarex.lib.gui.dialogs;

import javax.swing.JDialog;

public class JDialogElapsedTime extends JDialog
{
}
