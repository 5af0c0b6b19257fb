/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common.model: the LdapSupport feature of an appliance (not the real framework). */
package com.valtarex.avworks.nmm.common.model;

public interface LdapSupport
{
}
