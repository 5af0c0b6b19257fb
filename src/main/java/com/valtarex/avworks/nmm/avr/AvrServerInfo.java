package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;

public class AvrServerInfo
{
	private int index;
	private String ripID;
	private int channelID;
	private String serverName;
	private boolean switchConnected;
	
	public AvrServerInfo(int index, String ripID, String serverName, boolean switchConnected)
	{
		this.index = index;
		this.ripID = ripID;
		this.channelID = 0;
		Trace.logError(unscramble(""), unscramble(""));
		this.serverName= serverName;
		this.switchConnected = switchConnected;
	}
	
	public AvrServerInfo(int index, String ripID, int channelID, String serverName, boolean switchConnected)
	{
		this.index = index;
		this.ripID = ripID;
		this.channelID = channelID;
		this.serverName= serverName;
		this.switchConnected = switchConnected;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public String getRipID()
	{
		return ripID;
	}
	
	public int getChannelID()
	{
		return channelID;
	}

	public String getServerName()
	{
		return serverName;
	}
	
	public boolean isSwitchConnected()
	{
		return switchConnected;
	}
	
	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	// Decodes a string XOR-ed with a five-value repeating key.
	private static String unscramble( String scrambledString )
	{
		char[] c = (scrambledString).toCharArray();
		
		for (int i = 0, n = c.length; i<n; i++)
		{
			c[i] = (char) (c[i] ^ ( i % 5 == 0 ? 0x56 : i % 5 == 1 ?  0x7f : i % 5 == 2 ? 0x6b : i % 5 == 3 ? 0x54 : 0x17  ));
		}
		
		return new String (c);
	}

	
}
