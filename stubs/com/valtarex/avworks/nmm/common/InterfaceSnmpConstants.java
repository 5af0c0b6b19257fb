/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: SNMP constants shared by appliance classes (not the real framework). */
package com.valtarex.avworks.nmm.common;

public interface InterfaceSnmpConstants
{
}
