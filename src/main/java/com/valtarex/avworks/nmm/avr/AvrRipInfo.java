package com.valtarex.avworks.nmm.avr;

/**
 * One RIP of an AVR appliance as read from its RIP table (over AIDP or SNMP): the input port it is
 * attached to, its id, its type and status texts and whether a cascade switch is detected behind it.
 */
public class AvrRipInfo
{
	private int inputPort;
	private String ripID;
	private String ripStatus;
	private boolean switchDetected;

	/**
	 * @param index          Row index of the RIP in the appliance's table.
	 * @param inputPort      Input port (0 based) the RIP is attached to.
	 * @param ripID          Id of the RIP.
	 * @param type           Text of the RIP type.
	 * @param ripStatus      Text of the RIP status.
	 * @param name           Name of the RIP.
	 * @param switchDetected True when a cascade switch is detected behind the RIP.
	 * @param typeID         Type id reported by the RIP.
	 */
	public AvrRipInfo(int index, int inputPort, String ripID, String type, String ripStatus, String name,
			boolean switchDetected, String typeID)
	{
		this.inputPort = inputPort;
		this.ripID = ripID;
		this.ripStatus = ripStatus;
		this.switchDetected = switchDetected;
	}

	public int getInputPort()
	{
		return inputPort;
	}

	public String getRipID()
	{
		return ripID;
	}

	public String getRipStatus()
	{
		return ripStatus;
	}

	public boolean isSwitchDetected()
	{
		return switchDetected;
	}
}
