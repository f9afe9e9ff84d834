/*
 * Encrypts and decrypts with RSA in ECB mode with PKCS#1 padding, and creates and checks
 * SHA1withRSA signatures through the "BC" provider. Encryption and verification use the public key
 * of the caller's X.509 certificate. Decryption and signing get the private key from
 * getPrivatekey, called with the keystore and its password. The debug level only drives console
 * output in verifySig; the other methods take it but ignore it.
 */
package com.elvomex.mpay.general.util.crypto;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public class RSAPKI extends BasePKI {

	@Override
	public byte[] encrypt(byte[] data, X509Certificate x509cert, int debug) throws Exception {
        String transformation = "RSA/ECB/PKCS1Padding";
        Cipher rsaCipher = Cipher.getInstance(transformation);
        PublicKey pub = x509cert.getPublicKey();
        rsaCipher.init(Cipher.ENCRYPT_MODE, pub);
        // The whole input is encrypted in one block, so it must fit the key: with PKCS#1 padding a
        // 2048-bit key takes at most 256 - 11 = 245 bytes, and longer data makes doFinal throw.
        byte[] ciphertext = rsaCipher.doFinal(data);
        return ciphertext;
	}

	@Override
	public byte[] decrypt(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception {
        String transformation = "RSA/ECB/PKCS1Padding";
        Cipher rsaCipher = Cipher.getInstance(transformation);
        // Decryption fails unless the private key matches the public key that encrypted the data.
        rsaCipher.init(Cipher.DECRYPT_MODE, getPrivatekey(keystore, keystore_password));
        byte[] cleartext = rsaCipher.doFinal(data);
        return cleartext;
	}

	@Override
	public boolean verifySig(byte[] data, byte[] rawsignature, X509Certificate x509cert, int debug) throws Exception {
		boolean result = false;
        // A null certificate is rejected with an exception rather than a false result, so callers
        // can tell a missing certificate from a bad signature.
        if (x509cert == null) {
            if (debug > 0) {
                System.out.println("x509 cert is null");
            }
            throw new Exception("Certificate is null");
        } else if (debug > 0) {
			System.out.println(x509cert.getSigAlgName());
		}
        // The "BC" provider must already be registered with the JCA, or getInstance throws.
        Signature signature = Signature.getInstance("SHA1withRSA", "BC");
        signature.initVerify(x509cert);
        signature.update(data);
        // A signature that does not match gives false, while a malformed one can throw instead.
        result = signature.verify(rawsignature);
		return result;
	}

	@Override
	public byte[] genSig(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA", "BC");

        // Get Private Key
        signer.initSign(getPrivatekey(keystore, keystore_password));

        // Get input stream from Byte Array
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        BufferedInputStream bufin = new BufferedInputStream(bis);
        byte[] buffer = new byte[1024];
        int len;
        // The data is fed to the signer in chunks of up to 1024 bytes until none remain; for
        // example, 2500 bytes are read as 1024, 1024 and 452. Empty data skips the loop and signs
        // empty input.
        while (bufin.available() != 0) {
            len = bufin.read(buffer);
            signer.update(buffer, 0, len);
        };

        bufin.close();
        bis.close();

        byte[] signature = signer.sign();
		return signature;
	}
}
