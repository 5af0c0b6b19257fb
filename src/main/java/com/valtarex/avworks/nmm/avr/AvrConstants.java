package com.valtarex.avworks.nmm.avr;

/**
 * Constants of the AVR plug-in.
 */
public final class AvrConstants
{
    /**
     * Value of the RIP type enumeration for a server RIP (the type a RIP attached directly to a
     * server reports; other types are switch RIPs).
     */
    public static final Integer RIPS_RIP_TYPE_SERVER = Integer.valueOf(1);

    // don't allow the class to be instantiated.
    private AvrConstants()
    {
    }
}
