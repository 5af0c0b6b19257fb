/* Stand-in for the host management console's services (not the real console): the header at the start of a firmware
 * (flash) file: bytes 0-1 the product family code, 2-3 the product OEM code (big-endian, unsigned), 4-19 the version
 * text (ASCII, ended by a zero byte or the field's end). A file shorter than that is refused with an IOException. */
package com.valtarex.avworks.services;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FlashFileHeader
{
    private static final int VERSION_LENGTH = 16;

    private final int productFamilyCode;
    private final int productOEMCode;
    private final String version;

    public FlashFileHeader(InputStream in) throws IOException
    {
        DataInputStream data = new DataInputStream(in);
        byte[] versionBytes = new byte[VERSION_LENGTH];
        try
        {
            productFamilyCode = data.readUnsignedShort();
            productOEMCode = data.readUnsignedShort();
            data.readFully(versionBytes);
        }
        catch (EOFException ex)
        {
            throw new IOException("the firmware file is too short for its header", ex);
        }
        int end = 0;
        while (end < versionBytes.length && versionBytes[end] != 0)
            end++;
        version = new String(versionBytes, 0, end, StandardCharsets.US_ASCII).trim();
    }

    public int getProductFamilyCode()
    {
        return productFamilyCode;
    }

    public int getProductOEMCode()
    {
        return productOEMCode;
    }

    public String getVersion()
    {
        return version;
    }

    /** Tells whether the file is firmware of the product: its family and OEM codes are the product's. */
    public boolean isFirmwareFileCompatable(int productID)
    {
        ProductInfo product = ProductsDb.find(productID);
        return product != null && product.firmwareFamily == productFamilyCode && product.firmwareOem == productOEMCode;
    }
}
