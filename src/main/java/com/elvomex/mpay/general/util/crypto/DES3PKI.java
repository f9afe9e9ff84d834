package com.elvomex.mpay.general.util.crypto;

/**
 * DESPKI's RSA + DESede scheme with a 168-bit session key.
 */
public class DES3PKI extends DESPKI
{
    protected int keyLength()
    {
        return 168;
    }
}
