/*
 * Runs each of the five PKIFactory algorithms over one test key pair. Each algorithm encrypts a
 * sample request line with the certificate and must decrypt it with the PKCS12 keystore, and each
 * signature must verify for the text and fail once one character is appended.
 */
package com.elvomex.mpay.general.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class PKIFactoryTest {

    @Test
    public void everyAlgorithmRoundTripsEncryptionAndSignature() throws Exception {
        KeyStore keystore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/keys/merchant.p12")) {
            keystore.load(in, "merchant".toCharArray());
        }
        String text = "1001;01;ORDER-1;20261217120000;10.50;HKD;0;data;";
        for (int algorithm : new int[] {PKIFactory.RSA, PKIFactory.DES, PKIFactory.DES3, PKIFactory.DES14, PKIFactory.DES3ASP}) {
            PKI pki = PKIFactory.create(algorithm);
            X509Certificate cert = pki.getCertFromfile("stubs/keys/merchant.cer");

            String encrypted = pki.encrypt(text, cert, 0);
            // The round trip must give back the exact text, semicolons included.
            assertEquals("algorithm " + algorithm, text, pki.decrypt(encrypted, keystore, "merchant", 0));

            String signature = pki.genSig(text, keystore, "merchant", 0);
            assertTrue("algorithm " + algorithm, pki.verifySig(text, signature, cert, 0));
            assertFalse("algorithm " + algorithm, pki.verifySig(text + "x", signature, cert, 0));
        }
    }
}
