/* Stand-in for the host management console's services (not the real console): the product names and branding values
 * (branding.* of the console data file). Each name has two forms: the flag true picks the one for titles
 * (branding.NAME.title), false the one within a sentence (branding.NAME.text). */
package com.valtarex.avworks.services;

import java.net.URL;

import javax.swing.ImageIcon;

public class AVWorksBranding
{
    public static String getApplianceName(boolean title)
    {
        return name("applianceName", title);
    }

    public static String getCascadeSwitchName(boolean title)
    {
        return name("cascadeSwitchName", title);
    }

    public static String getServerName(boolean title)
    {
        return name("serverName", title);
    }

    public static String getDsrIqName(boolean title)
    {
        return name("dsrIqName", title);
    }

    /** The branding text of the key, or the default when the branding has none. */
    public static String getString(String key, String defaultValue)
    {
        return AVWorksService.data().getProperty("branding." + key, defaultValue);
    }

    /** The branding number of the key, or the default when the branding has none. */
    public static int getInteger(String key, int defaultValue)
    {
        return AVWorksService.intValue(AVWorksService.data(), "branding." + key, defaultValue);
    }

    /** The branding flag of the key, or the default when the branding has none. */
    public static boolean getBoolean(String key, boolean defaultValue)
    {
        return AVWorksService.boolValue(AVWorksService.data(), "branding." + key, defaultValue);
    }

    /** The image whose resource path is the branding value of the key, or the default when there is none. */
    public static ImageIcon getImage(String key, ImageIcon defaultImage)
    {
        String path = AVWorksService.data().getProperty("branding.image." + key);
        URL url = path == null ? null : AVWorksBranding.class.getResource(path);
        return url == null ? defaultImage : new ImageIcon(url);
    }

    public static boolean isCacheCredSupported()
    {
        return AVWorksService.boolValue(AVWorksService.data(), "branding.cacheCredSupported", false);
    }

    private static String name(String name, boolean title)
    {
        return AVWorksService.data().getProperty("branding." + name + (title ? ".title" : ".text"), "");
    }
}
