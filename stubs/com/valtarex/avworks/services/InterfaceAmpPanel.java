/* Stand-in for the host management console's services (not the real console): what the console asks of a settings
 * panel of an appliance window. */
package com.valtarex.avworks.services;

public interface InterfaceAmpPanel
{
    String getPanelTitle();

    boolean isModified();

    void setIsModified(boolean modified);

    void setPanelState(int state);
}
