/* Stand-in for the host management console's services (not the real console): a product record of the console
 * database: id, name, the NMM (plug-in) id that manages it, whether appliances of it may be added and whether it is
 * enabled, with the product traits Products and FlashFileHeader read. */
package com.valtarex.avworks.services;

public class ProductInfo
{
    private final int id;
    private final String name;
    private final int nmmID;
    private final boolean addAllowed;
    private final boolean enabled;
    final int modelType;
    final boolean nautilusFamily;
    final boolean vmSupport;
    final boolean userAdminLevel;
    final boolean strongEncryption;
    final int firmwareFamily;
    final int firmwareOem;

    ProductInfo(int id, String name, int nmmID, boolean addAllowed, boolean enabled, int modelType,
        boolean nautilusFamily, boolean vmSupport, boolean userAdminLevel, boolean strongEncryption, int firmwareFamily,
        int firmwareOem)
    {
        this.id = id;
        this.name = name;
        this.nmmID = nmmID;
        this.addAllowed = addAllowed;
        this.enabled = enabled;
        this.modelType = modelType;
        this.nautilusFamily = nautilusFamily;
        this.vmSupport = vmSupport;
        this.userAdminLevel = userAdminLevel;
        this.strongEncryption = strongEncryption;
        this.firmwareFamily = firmwareFamily;
        this.firmwareOem = firmwareOem;
    }

    public int getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getNmmID()
    {
        return nmmID;
    }

    public boolean isAddAllowed()
    {
        return addAllowed;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
