/* Stand-in for the host management console's services (not the real console): opens a help page in the desktop's
 * browser; where there is none (or no page address) it shows the address in a message box. */
package com.valtarex.avworks.services;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BrowserHelper
{
    public static void showHelpPage(JFrame owner, String url)
    {
        try
        {
            if (url != null && url.length() > 0 && Desktop.isDesktopSupported()
                && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
        }
        catch (Exception ex)
        {
            // shown below
        }
        JOptionPane.showMessageDialog(owner, "Help page: " + url, "Help", JOptionPane.INFORMATION_MESSAGE);
    }
}
