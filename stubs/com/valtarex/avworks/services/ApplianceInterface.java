/* Stand-in for the host management console's services (not the real console): the appliance a connection path ends
 * at and the name of its interface there. */
package com.valtarex.avworks.services;

public class ApplianceInterface
{
    private final String applianceName;
    private final String interfaceName;

    ApplianceInterface(String applianceName, String interfaceName)
    {
        this.applianceName = applianceName;
        this.interfaceName = interfaceName;
    }

    public String getApplianceName()
    {
        return applianceName;
    }

    public String getInterfaceName()
    {
        return interfaceName;
    }
}
