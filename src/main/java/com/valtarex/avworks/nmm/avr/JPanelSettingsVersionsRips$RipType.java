package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.gui.renderers.NameValue;

class JPanelSettingsVersionsRips$RipType
{
NameValue index;
String availableVers;
private final JPanelSettingsVersionsRips owner;
	
	JPanelSettingsVersionsRips$RipType(JPanelSettingsVersionsRips owner, NameValue index, String availableVers) {
		this.owner = owner;
		this.index=index;
		this.availableVers = availableVers;
	}
		
	public NameValue getIndex()
	{
		return(index);
	}
	public void setAvailableVers(final String theAvailableVers)
	{
		this.availableVers = theAvailableVers;
	}
	
	public String getAvailableVers()
	{
		return this.availableVers;	
	}
	
	public String toString() {
		return new StringBuffer().append(decodeString(""))
			.append((JPanelSettingsVersionsRips._access$3100(index))).append(decodeString(""))
			.append(availableVers).toString();
	}

	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		int charsLength = chars.length;
		for(int j = 0;j<charsLength;j++)
		{
			chars[j] = (char) (chars[j] ^ (short) (j % 5 == 0 ? 32
					: ((j % 5) == 1 ? 23
							: ((j % 5) == 2 ? 46
									: ((j % 5) == 3 ? 35 : 24)))));
		}
		return new String(chars);
	}
}
