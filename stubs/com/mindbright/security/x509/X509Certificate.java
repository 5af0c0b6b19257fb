/* Stand-in for MindTerm's com.mindbright.security.x509.X509Certificate (not the real MindTerm): an X.509
 * certificate parsed from its DER form with the JDK's CertificateFactory. Bytes that are no certificate give
 * empty names, serial number 0, and a CertificateEncodingException from getEncoded. */
package com.mindbright.security.x509;

import com.mindbright.jca.security.cert.CertificateEncodingException;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class X509Certificate
{
    private final java.security.cert.X509Certificate certificate;

    public X509Certificate(byte[] encoded)
    {
        certificate = parse(encoded);
    }

    private static java.security.cert.X509Certificate parse(byte[] encoded)
    {
        if (encoded == null || encoded.length == 0)
        {
            return null;
        }
        try
        {
            return (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
        }
        catch (CertificateException | ClassCastException e)
        {
            return null;
        }
    }

    public String getSubjectDN()
    {
        return certificate == null ? "" : certificate.getSubjectX500Principal().getName();
    }

    public String getIssuerDN()
    {
        return certificate == null ? "" : certificate.getIssuerX500Principal().getName();
    }

    public BigInteger getSerialNumber()
    {
        return certificate == null ? BigInteger.ZERO : certificate.getSerialNumber();
    }

    public byte[] getEncoded() throws CertificateEncodingException
    {
        if (certificate == null)
        {
            throw new CertificateEncodingException("not an X.509 certificate");
        }
        try
        {
            return certificate.getEncoded();
        }
        catch (java.security.cert.CertificateEncodingException e)
        {
            throw new CertificateEncodingException(e.getMessage());
        }
    }
}
