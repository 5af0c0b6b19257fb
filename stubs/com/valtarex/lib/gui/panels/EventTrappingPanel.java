/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a panel. */
package com.valtarex.lib.gui.panels;

import javax.swing.JPanel;

public class EventTrappingPanel extends JPanel
{
}
