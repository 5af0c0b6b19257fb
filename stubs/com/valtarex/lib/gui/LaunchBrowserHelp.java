/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): help pages shown in a browser;
 * here only the conversion of a page's file path to its URL. */
package com.valtarex.lib.gui;

import java.io.File;

public class LaunchBrowserHelp
{
    /** The file: URL of the page at the path. */
    public static String pageToURLStr(String path)
    {
        return new File(path).toURI().toString();
    }
}
