/*
 * Maps an integer algorithm code to a new PKI instance and throws for any code it does not list.
 */
package com.elvomex.mpay.general.util.crypto;

public class PKIFactory
{

    public static final int RSA = 0;
    public static final int DSA = 1;
    public static final int DES = 2;
    public static final int DES3 = 3;
    public static final int DES14 = 4;
    public static final int DES3ASP = 5;

    public static PKI create(int algorithm) throws Exception
    {
        PKI pki;
        switch (algorithm) {
            case RSA: pki = new RSAPKI(); break;
            // DSA gives null rather than an object, so callers passing DSA must check for null
            // before use.
            case DSA: pki = null; break;
            case DES: pki = new DESPKI(); break;
            case DES3: pki = new DES3PKI(); break;
            case DES14: pki = new DESPKI14(); break;
            case DES3ASP: pki = new DES3ASPPKI(); break;
            

            default:  throw new Exception("Invalid algorithm: " + algorithm + ";" + "Only RSA and DSA are available");
        }
        return pki;
    }
}
