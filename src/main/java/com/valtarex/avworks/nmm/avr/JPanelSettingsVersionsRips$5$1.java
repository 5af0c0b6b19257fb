package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.JPanelAmpPanel;

class JPanelSettingsVersionsRips$5$1 implements Runnable
{
	private final JPanelSettingsVersionsRips$Rip rip;
	private final JPanelSettingsVersionsRips$5 owner;
	
	JPanelSettingsVersionsRips$5$1(JPanelSettingsVersionsRips$5 owner,JPanelSettingsVersionsRips$Rip rip)
	{
		this.owner = owner;
		this.rip = rip;
	}
	
	public void run()
	{
		String status = JPanelAmpPanel.getResourceString(JPanelSettingsVersionsRips.resourceBundleName,
						decodeString(""),JPanelSettingsVersionsRips._access$1600());
		JPanelSettingsVersionsRips._access$1800(JPanelSettingsVersionsRips$5._access$1700(owner),status,"");
		JPanelSettingsVersionsRips$5._access$1700(owner).upgradeButton.setEnabled(false);
		JPanelSettingsVersionsRips._access$1900(JPanelSettingsVersionsRips$5._access$1700(owner),false);
		rip.setUpgradeWasInProgress(true);	
	}

	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		int charsLength = chars.length;
		for(int j = 0;j<charsLength;j++)
		{
			chars[j] = (char) (chars[j] ^ (short) (j % 5 == 0 ? 91
					: ((j % 5) == 1 ? 62
							: ((j % 5) == 2 ? 81
									: ((j % 5) == 3 ? 36 : 45)))));
		}
		return new String(chars);
	}
}
