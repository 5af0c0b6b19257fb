package com.valtarex.avworks.nmm.avr;

/**
 * One row of the switch assignment table: a RIP of the appliance (its input port and id), the cascade
 * switch it is assigned to and whether a switch is detected behind it.
 */
public class AvrAssignSwitchInfo
{
	private String inputPort;
	private String ripID;
	private String assignedSwitch;
	private boolean switchDetected;

	/**
	 * @param inputPort      Input port (1 based, as text) the RIP is attached to.
	 * @param ripID          Id of the RIP.
	 * @param assignedSwitch Name of the cascade switch the RIP is assigned to.
	 * @param switchDetected True when a cascade switch is detected behind the RIP.
	 */
	public AvrAssignSwitchInfo(String inputPort, String ripID, String assignedSwitch, boolean switchDetected)
	{
		this.inputPort = inputPort;
		this.ripID = ripID;
		this.assignedSwitch = assignedSwitch;
		this.switchDetected = switchDetected;
	}

	public String getInputPort()
	{
		return inputPort;
	}

	public void setInputPort(String inputPort)
	{
		this.inputPort = inputPort;
	}

	public String getRipID()
	{
		return ripID;
	}

	public void setRipID(String ripID)
	{
		this.ripID = ripID;
	}

	public String getAssignedSwitch()
	{
		return assignedSwitch;
	}

	public void setAssignedSwitch(String assignedSwitch)
	{
		this.assignedSwitch = assignedSwitch;
	}

	public boolean isSwitchDetected()
	{
		return switchDetected;
	}

	public void setSwitchDetected(boolean switchDetected)
	{
		this.switchDetected = switchDetected;
	}
}
