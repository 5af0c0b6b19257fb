/* Stand-in for MindTerm's com.mindbright.ssh2.SSH2KeyFingerprint (not the real MindTerm): fingerprints of a blob,
 * as MD5 hex pairs and as the Bubble Babble encoding of its SHA-1 digest. */
package com.mindbright.ssh2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SSH2KeyFingerprint
{
    private static final String VOWELS = "aeiouy";
    private static final String CONSONANTS = "bcdfghklmnprstvzx";

    private static byte[] digest(String algorithm, byte[] blob)
    {
        try
        {
            return MessageDigest.getInstance(algorithm).digest(blob);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 digest as lower-case hex pairs separated by ':'. */
    public static String md5Hex(byte[] blob)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest("MD5", blob))
        {
            if (sb.length() > 0)
            {
                sb.append(':');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Bubble Babble encoding of the SHA-1 digest. */
    public static String bubbleBabble(byte[] blob)
    {
        byte[] d = digest("SHA-1", blob);
        StringBuilder sb = new StringBuilder("x");
        int seed = 1;
        int rounds = d.length / 2 + 1;
        for (int i = 0; i < rounds; i++)
        {
            if (i + 1 < rounds || d.length % 2 != 0)
            {
                int b1 = d[2 * i] & 0xff;
                sb.append(VOWELS.charAt((((b1 >> 6) & 3) + seed) % 6));
                sb.append(CONSONANTS.charAt((b1 >> 2) & 15));
                sb.append(VOWELS.charAt(((b1 & 3) + seed / 6) % 6));
                if (i + 1 < rounds)
                {
                    int b2 = d[2 * i + 1] & 0xff;
                    sb.append(CONSONANTS.charAt((b2 >> 4) & 15));
                    sb.append('-');
                    sb.append(CONSONANTS.charAt(b2 & 15));
                    seed = (seed * 5 + b1 * 7 + b2) % 36;
                }
            }
            else
            {
                sb.append(VOWELS.charAt(seed % 6));
                sb.append(CONSONANTS.charAt(16));
                sb.append(VOWELS.charAt(seed / 6));
            }
        }
        return sb.append('x').toString();
    }
}
