/* Stand-in for the host management console's services (not the real console): an appliance record of the console
 * database (a cascade switch is one too): type name, product, description, address, contact, location, NMM id and
 * whether it is managed. */
package com.valtarex.avworks.services;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApplianceInfo extends UnitInfo
{
    private final String type;
    private final int productID;
    private final String description;
    String address;
    private final String contact;
    private final String location;
    private final int nmmID;
    private final boolean managed;

    public ApplianceInfo(int id, String name, String type, int productID, String description, String address,
        String contact, String location, int nmmID, boolean managed)
    {
        super(id, name, new UnitInfo$CredPolicy(0, false));
        this.type = type == null ? "" : type;
        this.productID = productID;
        this.description = description == null ? "" : description;
        this.address = address == null ? "" : address;
        this.contact = contact == null ? "" : contact;
        this.location = location == null ? "" : location;
        this.nmmID = nmmID;
        this.managed = managed;
    }

    public String getType()
    {
        return type;
    }

    public int getProductID()
    {
        return productID;
    }

    public String getAddress()
    {
        return address;
    }

    /** A copy of the record (the database keeps its own). */
    ApplianceInfo copy()
    {
        ApplianceInfo copy = new ApplianceInfo(getID(), getName(), type, productID, description, address, contact,
            location, nmmID, managed);
        copy.policy = policy;
        return copy;
    }

    int getNmmID()
    {
        return nmmID;
    }

    /** The record's columns, for where clauses. */
    Map<String, String> columns()
    {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("ID", String.valueOf(getID()));
        columns.put("NAME", getName());
        columns.put("TYPE", type);
        columns.put("PRODUCT_ID", String.valueOf(productID));
        columns.put("DESCRIPTION", description);
        columns.put("ADDRESS", address);
        columns.put("CONTACT", contact);
        columns.put("LOCATION", location);
        columns.put("NMM_ID", String.valueOf(nmmID));
        columns.put("MANAGED", managed ? "1" : "0");
        return columns;
    }
}
