package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;

public class AvrViewerCmdLinePathInfo
{
	private String ipAddress ;
	private String port;
	private String ripID;
	private String channel;	
	private int deviceID;
	private String serverName;
	private boolean usingCacheCred = false;
	private boolean useAltFormat = false;
	private int applianceID;
	private int loginTimeout = 0;

	public AvrViewerCmdLinePathInfo(int applianceID, String ip, String port, String rip, String channel, int deviceID, String serverName, boolean useCacheCred, boolean useAltFormat)
	{
		this.applianceID = applianceID;
		this.ipAddress = ip;
		this.port = port;
		this.ripID = rip;
		this.channel = channel;
		this.deviceID = deviceID;
		this.serverName = serverName;
		this.usingCacheCred = useCacheCred;
		this.useAltFormat = useAltFormat;
	}
	
	public int getApplianceID()
	{
		return applianceID;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public String getPort()
	{
		return port;
	}
	
	public String getRipID()
	{
		return ripID;
	}
	
	public String getChannel()
	{
		return channel;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public int getDeviceID()
	{
		return deviceID;
	}
	
	public void setDeviceID(int deviceID)
	{
		this.deviceID = deviceID;
	}
	
	public int getLoginTimeout() {
	    	return loginTimeout;
	}
    
	public void setLoginTimeout(int timeout) {
	    	loginTimeout = timeout;
	}

	public String getServerName()
	{
		return serverName;
	}
	
	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public boolean isUsingCacheCred()
	{
		return usingCacheCred;
	}
	
	public String createPathArgument() 
	{	
		StringBuffer buf;
		String path = unscramble ( "" ) + unscramble( "" ) + ipAddress;

		// append the port starting at its first digit
		if(port.length() > 0) for(int i=0; i<port.length(); i++)
		{
			if(Character.isDigit(port.charAt(i)))
			{
				path += unscramble("") + port.substring(i);
				break;
			}
		}

		if(ripID.length() > 0)
		{
			path = path + unscramble( "" ) + ripID;
		}
		
		if(channel.length() > 0)
		{
			for(int i=0; i<channel.length(); i++)
			{
				if(Character.isDigit(channel.charAt(i)))
				{
					path += unscramble("") + channel.substring(i);
					break;
				}
			}
		}
		
		path += unscramble( "" ) + deviceID;
		
		if(serverName.length() > 0)
		{
			path += unscramble( "" ) + serverName + "";
		}
		
		if (useAltFormat)
		{
			path += unscramble("");
		}
		else
		{
			path += unscramble("");
		}
		
		// Only add cache creds if the branding supports them
		if(AVWorksBranding.isCacheCredSupported())
		{
			buf = new StringBuffer().append(usingCacheCred? unscramble(""):unscramble(""));
			path += buf.toString();
		}
		
		path += unscramble("")  + loginTimeout;
		
		return path;
	}

	// Decodes a string XOR-ed with a five-value repeating key.
	private static String unscramble(String scrambledString)
	{
		char[] c = (scrambledString).toCharArray();
		
		for (int i = 0, n = c.length; i<n; i++)
		{
			c[i] = (char) (c[i] ^ ( i % 5 == 0 ? 13 : i % 5 == 1 ? 67 : i % 5 == 2 ? 30 : i % 5 == 3 ? 84 : 76 ));
		}
		
		return new String (c);
	}
}
