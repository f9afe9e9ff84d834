package com.elvomex.mpay.general.util.crypto;

/**
 * DESPKI's scheme, under the name PKIFactory gives algorithm 4.
 */
public class DESPKI14 extends DESPKI
{
}
