/* Stand-in for the maker's library com.valtarex.lib.util: the user name and password that the console keeps for the
 * session (not the real library). */
package com.valtarex.lib.util;

public class CachedCredentials
{
    private static final CachedCredentials credentials = new CachedCredentials();
    private String username = "";
    private String password = "";

    public static CachedCredentials getCredentials()
    {
        return credentials;
    }

    public synchronized void setUsernamePassword(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    public static String getUsername()
    {
        synchronized (credentials)
        {
            return credentials.username;
        }
    }

    public static String getPassword()
    {
        synchronized (credentials)
        {
            return credentials.password;
        }
    }
}
