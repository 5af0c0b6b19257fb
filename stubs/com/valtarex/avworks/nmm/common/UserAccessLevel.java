/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: a UserAccessLevel of the appliance's user tables (not the real framework). */
package com.valtarex.avworks.nmm.common;

public class UserAccessLevel
{
}
