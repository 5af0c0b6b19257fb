/* Stand-in for the maker's video viewer com.valtarex.video.videoViewer that the Servers panel launches for a
 * server (not the real viewer): it logs its launch arguments to stderr and shows no video. The arguments come
 * as title bar text, server user name, server password, then the address and connection path arguments; the
 * password is not printed. */
package com.valtarex.video;

import java.awt.Component;

public class videoViewer
{
    private static final int PASSWORD_ARG = 2;

    public static void launch(String[] args, Component parent)
    {
        StringBuilder line = new StringBuilder("video viewer launched:");
        for (int i = 0; args != null && i < args.length; i++)
        {
            line.append(" [").append(i == PASSWORD_ARG ? "****" : args[i]).append(']');
        }
        System.err.println(line);
    }
}
