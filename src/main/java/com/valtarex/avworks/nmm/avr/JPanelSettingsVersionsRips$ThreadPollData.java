package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.util.ThreadContinuous;

class JPanelSettingsVersionsRips$ThreadPollData extends ThreadContinuous
{
	private boolean suspended = false;
	private final JPanelSettingsVersionsRips owner;
	
	JPanelSettingsVersionsRips$ThreadPollData(JPanelSettingsVersionsRips owner) {
		super(5000L);
		this.owner = owner;
	}
	protected void performTask()
	{
		if(!AmpControllerAvr.sentinelFlag&&suspended)
			return;
		JPanelSettingsVersionsRips._access$3000(owner, JPanelSettingsVersionsRips._access$2900(owner));
	}
	public void suspendThread()
	{
		owner.logInfo(decodeString(""));
		suspended = true;
	}
	
	public void resumeThread()
	{
		owner.logInfo(decodeString(""));
		suspended = false;
	}

	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		int charsLength = chars.length;
		for(int j = 0;j<charsLength;j++)
		{
			chars[j] = (char) (chars[j] ^ (short) (j % 5 == 0 ? 78
					: ((j % 5) == 1 ? 120
							: ((j % 5) == 2 ? 75
									: ((j % 5) == 3 ? 1 : 53)))));
		}
		return new String(chars);
	}
}
