/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: appliance information found through an XML discovery source (not the real framework). */
package com.valtarex.avworks.nmm.common;

public class XmlDiscoveryInfo
{
}
