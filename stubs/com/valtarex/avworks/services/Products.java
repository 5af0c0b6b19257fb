/* Stand-in for the host management console's services (not the real console): product traits, read from the
 * product records of the console database (an unknown product has none). */
package com.valtarex.avworks.services;

public class Products
{
    public static boolean isNautilusFamily(int productID)
    {
        ProductInfo info = ProductsDb.find(productID);
        return info != null && info.nautilusFamily;
    }

    /** The id of the product whose appliances report the model type in discovery, 0 when none does. */
    public static int getProductIDForModelType(int modelType)
    {
        for (ProductInfo info : ProductsDb.all())
        {
            if (info.modelType == modelType)
                return info.getID();
        }
        return 0;
    }

    public static boolean hasVMSupport(int productID)
    {
        ProductInfo info = ProductsDb.find(productID);
        return info != null && info.vmSupport;
    }

    public static boolean hasUserAdminUserLevel(int productID)
    {
        ProductInfo info = ProductsDb.find(productID);
        return info != null && info.userAdminLevel;
    }

    public static boolean requiresStrongEncryption(int productID)
    {
        ProductInfo info = ProductsDb.find(productID);
        return info != null && info.strongEncryption;
    }
}
