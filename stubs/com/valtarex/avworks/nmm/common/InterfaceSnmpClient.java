/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the party that opens a management connection (not the real framework). */
package com.valtarex.avworks.nmm.common;

public interface InterfaceSnmpClient
{
}
