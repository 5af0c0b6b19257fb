package com.valtarex.avworks.nmm.avr;

public interface InterfaceDsSnmpConstants
{
}
