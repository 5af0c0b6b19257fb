package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;

public class AvrSwitchInfo
{
	private String switchName;
	private String switchTypeStr;
	private int switchType;
	private int switchID;
	private String[] attachedRipIDs;
	
	public AvrSwitchInfo() throws NullPointerException
	{
		this ( "", "", 0, 0, new String[] { "" } );
	}
	
	public  AvrSwitchInfo(String switchName, String switchTypeStr, int switchType, int switchID, String[] attachedRipIDs) throws NullPointerException
	{
		this.switchName = switchName;
		this.switchTypeStr = switchTypeStr;
		this.switchType = switchType;
		this.switchID = switchID;
		try
		{
			this.attachedRipIDs = attachedRipIDs.clone();
		}
		
		catch ( NullPointerException exception )
		{
			Trace.logError(unscramble ( "" ), exception.toString());
		 	
			throw exception;
		}
	}
	
	public String getSwitchName()
	{
		return switchName;
	}
	
	public void setSwitchName(String switchName)
	{
		this.switchName = switchName;
	}
	
	public String getSwitchTypeStr()
	{
		return switchTypeStr;
	}
	
	public void setSwitchType(String typeStr)
	{
		this.switchTypeStr = typeStr;
	}
	
	public int getSwitchType()
	{
		return switchType;
	}
	
	public void setSwitchType(int type)
	{
		this.switchType = type;
	}
	
	public int getSwitchID()
	{
		return switchID;
	}
	
	public void setSwitchID(int switchID)
	{
		this.switchID = switchID;
	}
	
	public String[] getAttachedRipIDs()
	{
		return attachedRipIDs;
	}
	
	public void setAttachedRipIDs (String [] attachedRipIds) throws NullPointerException
	{
		try
		{
			this.attachedRipIDs = attachedRipIds.clone();
		}
		
		catch (NullPointerException exception)
		{
			Trace.logError(unscramble ( "" ), exception.toString());

			throw exception;
		}
	}
	
	public boolean isRipAttached( String id )
	{
		int nSize;
		
		nSize = attachedRipIDs.length;
		
		for(int nCount = 0; nCount < nSize; nCount++)
		{
			if(attachedRipIDs[nCount].equals(id))
			{	
				return true;
			}
		}
		
		return false;
	}
	
   	/**
   	 * This method delete a specific ripCode string from the attach rip list in 
   	 * this switch
   	 * @param id ripCode string value 
   	 */    
	public void deleteAttachedRip(String id)
	{
		int nSize ;
		String[] tmpList;
		String[] list = this.getAttachedRipIDs();
		// make the rip list for this switch
 		nSize = list.length - 1;
		tmpList = new String[nSize];
		int nCount2 = 0;
		
		for(int nCount = 0; nCount < list.length; nCount ++)
		{
			if( !list [nCount].equals(id))
			{
				tmpList[nCount2] = list[nCount];
				nCount2++;
			}
		}	
		
		this.setAttachedRipIDs(tmpList);
	}
	
   	/**
   	 * This method add a specific ripCode to this switch
   	 * @param ripCode ripCode string value id
   	 */  
	public void addAttachedRip(String ripCode)
	{
		String []list = this.getAttachedRipIDs();
		int nSize = list.length + 1 ;
		String[] tmpList = new String [nSize];
		
		System.arraycopy(list, 0, tmpList, 0, list.length);
		
		tmpList[nSize - 1] = ripCode;
		this.setAttachedRipIDs(tmpList);
		
	}
	
	// Decodes a string XOR-ed with a five-value repeating key.
	private static String unscramble( String scrambledString )
	{
		char[] c = (scrambledString).toCharArray();
		
		for (int i = 0, n = c.length; i<n; i++)
		{
			c[i] = (char) (c[i] ^ ( i % 5 == 0 ? 0x78 : i % 5 == 1 ?  0x36 : i % 5 == 2 ? 0x5b : i % 5 == 3 ? 0x7f : 0x1f  ));
		}
		
		return new String (c);
	}
}
