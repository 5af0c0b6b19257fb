package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.lib.gui.renderers.NameValue;

class JPanelSettingsVersionsRips$Rip {
	Integer index;
	String id;
	NameValue type;
	NameValue vendor;
	NameValue status;
	String bootVers;
	String appVers;
	String hwVersion;
	String availableVers;
	InterfaceValueObject upgradeControl;
	NameValue upgradeStatus;
	String upgradeFailureReason;
	boolean upgradeWasInProgress;
	boolean wasOffline;
	boolean upgradable;
private final JPanelSettingsVersionsRips owner;
	
	JPanelSettingsVersionsRips$Rip(JPanelSettingsVersionsRips owner, Integer index, String id, NameValue type,
					    NameValue status, String bootVers, String appVers, String hwVersion,
					    InterfaceValueObject upgradeControl, NameValue upgradeStatus, String upgradeFailureReason,
					    String availableVers) {
		this.owner = owner;
		this.index=index;
		this.id=id;
		this.type=type;
		this.status=status;
		this.bootVers = bootVers;
		this.appVers=appVers;
		this.hwVersion=hwVersion;
		this.upgradeControl=upgradeControl;
		this.upgradeStatus=upgradeStatus;
		this.upgradeFailureReason = upgradeFailureReason;
		upgradeWasInProgress = false;
		wasOffline = false;
		upgradable = true;
		
		this.availableVers = availableVers;
	}
	public void setVendor(final NameValue theVendor)
	{
		this.vendor =theVendor;
	}
	public Integer getIndex()
	{
		return(this.index);
	}
	
	public String getId() 
	{
		return id;
	}
	
	public NameValue getType()
	{
		return(this.type);
	}
	public NameValue getVendor()
	{
		return this.vendor;	
	}
	
	public void setStatus(final NameValue theStatus)
	{
		this.status =theStatus;
	}
	
	public NameValue getStatus()
	{
		return this.status;	
	}
	public void setBootVers(final String theBootVers)
	{
		this.bootVers =theBootVers;
	}
	
	public String getBootVers()
	{
		return this.bootVers;	
	}
	public void setAppVers(final String theAppVers)
	{
		this.appVers =theAppVers;
	}
	public String getAppVers()
	{
		return this.appVers;	
	}
	public String getHwVersion()
	{
		return this.hwVersion;	
	}
	
	public InterfaceValueObject getUpgradeControl()
	{
		return(this.upgradeControl);
	}
	
	public void setUpgradeStatus(final NameValue theUpgradeStatus)
	{
		this.upgradeStatus =theUpgradeStatus;
	}
	public NameValue getUpgradeStatus()
	{
		return this.upgradeStatus;	
	}
	
	public void setUpgradeFailureReason(final String theFailureReason)
	{
		this.upgradeFailureReason =theFailureReason;	
	}

	public String getUpgradeFailureReason()
	{
		return this.upgradeFailureReason;
	}
	public void setAvailableVers(final String theAvailableVers)
	{
		this.availableVers = theAvailableVers;
	}
	public String getAvailableVers()
	{
		return this.availableVers;	
	}
	
	public void setUpgradeWasInProgress(boolean b) {
		this.upgradeWasInProgress = b;
	}
	
	public boolean wasUpgradeInProgress() {
		return upgradeWasInProgress;
	}
	
	public void setWasOffline(boolean b) {
		this.wasOffline = b;
	}
	
	public boolean wasOffline() {
		return wasOffline;
	}
	
	public void setUpgradable(boolean b) {
		upgradable = b;
	}
	
	public boolean isUpgradable() {
		return this.upgradable;
	}
	
	public String toString() {
		boolean sentinel = AmpControllerAvr.sentinelFlag;
		return new StringBuffer().append(decodeString(""))
			.append(index).append(decodeString(""))
			.append(id).append("")
			.append(JPanelSettingsVersionsRips._access$3100(type)).append("")
			.append(JPanelSettingsVersionsRips._access$3100(vendor)).append("")
			.append(JPanelSettingsVersionsRips._access$3100(status)).append(decodeString(""))
			.append(bootVers).append(decodeString(""))
			.append(appVers).append(decodeString(""))
			.append(hwVersion).append(decodeString(""))
			.append(upgradeControl).append("")
			.append(JPanelSettingsVersionsRips._access$3100(upgradeStatus)).append(decodeString(""))
			.append(upgradeFailureReason).append("")
			.append("")
			.append(sentinel?"":(upgradeWasInProgress?"":decodeString("")))
			.append(decodeString(""))
			.append(decodeString(""))
			.append(sentinel?"":(wasOffline?decodeString(""):decodeString("")))
			.append("")
			.append(sentinel?"":(upgradable? "":decodeString("")))
			.append(decodeString("")).toString();
	}

	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		int charsLength = chars.length;
		for(int j = 0;j<charsLength;j++)
		{
			chars[j] = (char) (chars[j] ^ (short) (j % 5 == 0 ? 98
					: ((j % 5) == 1 ? 102
							: ((j % 5) == 2 ? 98
									: ((j % 5) == 3 ? 93 : 9)))));
		}
		return new String(chars);
	}
}
