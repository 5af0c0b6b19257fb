/* Stand-in for the host management console's database (not the real console): the products table, kept in memory
 * (loaded from the data file's product.N.* records). */
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class ProductsDb
{
    private static final Map<Integer, ProductInfo> products = new TreeMap<Integer, ProductInfo>();

    static synchronized void load(Properties p)
    {
        products.clear();
        for (int id : AVWorksService.ids(p, "product"))
        {
            String k = "product." + id + ".";
            products.put(id, new ProductInfo(id, p.getProperty(k + "name", ""), AVWorksService.intValue(p, k + "nmm", 0),
                AVWorksService.boolValue(p, k + "addAllowed", false), AVWorksService.boolValue(p, k + "enabled", false),
                AVWorksService.intValue(p, k + "modelType", -1), AVWorksService.boolValue(p, k + "nautilusFamily", false),
                AVWorksService.boolValue(p, k + "vmSupport", false), AVWorksService.boolValue(p, k + "userAdminLevel", false),
                AVWorksService.boolValue(p, k + "strongEncryption", false),
                AVWorksService.intValue(p, k + "firmwareFamily", -1), AVWorksService.intValue(p, k + "firmwareOem", -1)));
        }
    }

    /** The product of the id (none: ExceptionNoValue). */
    public static ProductInfo getProductInfo(int id) throws ExceptionNoValue
    {
        ProductInfo info = find(id);
        if (info == null)
            throw new ExceptionNoValue("no product " + id);
        return info;
    }

    static ProductInfo find(int id)
    {
        AVWorksService.data();
        synchronized (ProductsDb.class)
        {
            return products.get(id);
        }
    }

    static Collection<ProductInfo> all()
    {
        AVWorksService.data();
        synchronized (ProductsDb.class)
        {
            return new ArrayList<ProductInfo>(products.values());
        }
    }
}
