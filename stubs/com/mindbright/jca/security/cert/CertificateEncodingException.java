/* Stand-in for MindTerm's com.mindbright.jca.security.cert.CertificateEncodingException (not the real MindTerm):
 * a certificate cannot give its encoded form. */
package com.mindbright.jca.security.cert;

public class CertificateEncodingException extends Exception
{
    public CertificateEncodingException(String message)
    {
        super(message);
    }
}
