/* Stand-in for the host management console's services (not the real console): a receiver of the console's events
 * (source: what the event is about; event: its code). */
package com.valtarex.avworks.services;

public interface InterfaceAVWorksEventBroadcasterListener
{
    void doHandleEvent(Object source, int event);
}
