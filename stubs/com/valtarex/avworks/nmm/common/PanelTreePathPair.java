/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: a settings panel with its node in the window's tree (not the real framework). */
package com.valtarex.avworks.nmm.common;

import javax.swing.tree.DefaultMutableTreeNode;

public class PanelTreePathPair
{
    private final JPanelAmpPanel panel;
    private final DefaultMutableTreeNode node;

    public PanelTreePathPair(JPanelAmpPanel panel, DefaultMutableTreeNode node)
    {
        this.panel = panel;
        this.node = node;
    }

    public JPanelAmpPanel getPanel()
    {
        return panel;
    }

    public DefaultMutableTreeNode getNode()
    {
        return node;
    }
}
