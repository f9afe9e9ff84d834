package com.elvomex.mpay.general.util.crypto;

/**
 * DES3PKI's scheme, under the name PKIFactory gives algorithm 5.
 */
public class DES3ASPPKI extends DES3PKI
{
}
