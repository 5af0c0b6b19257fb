package com.valtarex.avworks.nmm.avr;

/**
 * One RIP of an AVR appliance as read from its RIP table (over AIDP or SNMP): the input port it is
 * attached to, its id, its type and status texts and whether a cascade switch is detected behind it.
 */
public class AvrRipInfo
{
	private int index;
	private int inputPort;
	private String ripID;
	private String type;
	private String ripStatus;
	private String name;
	private boolean switchDetected;
	private String typeID;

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
		this.index = index;
		this.inputPort = inputPort;
		this.ripID = ripID;
		this.type = type;
		this.ripStatus = ripStatus;
		this.name = name;
		this.switchDetected = switchDetected;
		this.typeID = typeID;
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
