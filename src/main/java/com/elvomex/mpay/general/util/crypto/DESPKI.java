/*
 * Does hybrid encryption and SHA1withRSA signing: encrypt makes a fresh DESede session key on each
 * call, encrypts the data with it, and wraps the key with the RSA public key of the recipient's
 * certificate, joining both Base64 parts with "||". decrypt splits that text, unwraps the key with
 * the private key chosen by BasePKI.getPrivatekey, then decrypts the data. Signing and
 * verification request the Bouncy Castle provider that BasePKI registers.
 */
package com.elvomex.mpay.general.util.crypto;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Base64;

public class DESPKI extends BasePKI
{
    /**
     * Separator between the two Base64 parts; Base64 text never contains '|', so splitting on it
     * cannot cut a part.
     */
    private final String delr = "||";
    public DESPKI()
    {
    }

    // Bits of the DESede session key that encrypt generates.
    protected int keyLength()
    {
        return 128;
    }

    public byte[] encrypt(byte[] data, X509Certificate x509cert, int debug) throws Exception
    {
        // -----------------------------------------left---------------------------------------------//
        String finalResult = "";
        // generate key
        int len = keyLength();
        String method = "DESede";
        KeyGenerator kgen= KeyGenerator.getInstance(method);
        kgen.init(len);
        SecretKey skey = kgen.generateKey();
        // The raw key bytes are kept because they, not the SecretKey object, are what gets
        // RSA-encrypted for the receiver.
        byte[] secretkey = skey.getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(secretkey,method);
        Cipher cipher = Cipher.getInstance(method);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = new byte[ cipher.getOutputSize(data.length)];
        cipher.doFinal(data, 0, data.length, encrypted,0);
        finalResult = new String(Base64.encode(encrypted));
        // --------------------------------------------------------------------------------------------//
        // +
        // -----------------------------------------right--------------------------------------------//
        String transformation = "RSA/ECB/PKCS1Padding" ;
        Cipher rsaCipher = Cipher.getInstance(transformation);
        PublicKey pub = x509cert.getPublicKey();
        rsaCipher.init(Cipher.ENCRYPT_MODE, pub);
        // Only the holder of the matching private key can recover the session key; PKCS#1 v1.5
        // padding limits the input to the modulus length minus 11 bytes, which a DESede key fits
        // within.
        byte[] ciphertext = rsaCipher.doFinal(secretkey);
        // --------------------------------------------------------------------------------------------//
        // =
        // -----------------------------------------left+right-----------------------------------------//
        finalResult +=delr+ new String(Base64.encode(ciphertext));
        // The layout is Base64(DESede ciphertext) + "||" + Base64(wrapped key), for example
        // "QUJD||WFla", returned as the bytes of that ASCII text.
        return finalResult.getBytes();
        // --------------------------------------------------------------------------------------------//
    }

    public byte[] decrypt(byte[] data, KeyStore keystore, String keystore_password,
                          int debug) throws Exception
    {
                      
        // -------------------------------left+right------------------------------------------------//
        String orgData = new String(data);
 
        // StringTokenizer treats each character of "||" as a separator, so "QUJD||WFla" yields
        // "QUJD" and then "WFla"; if the second part is missing, nextToken throws
        // NoSuchElementException.
        StringTokenizer st = new StringTokenizer(orgData,delr);
        byte[] desData = Base64.decode(st.nextToken());// left  for 3DES
        byte[] desKey = Base64.decode(st.nextToken());// right for RSA
        // ------------------------------------------------------------------------------------------//
        // +
        // ------------------------------------right-----------------------------------------------//
        String transformation = "RSA/ECB/PKCS1Padding" ;
        Cipher rsaCipher = Cipher.getInstance(transformation);
        // Takes the key of the keystore's last alias, so that entry must hold the private key
        // matching the certificate used by encrypt.
        rsaCipher.init(Cipher.DECRYPT_MODE, this.getPrivatekey(keystore,
                keystore_password));
        byte[] cleartext1 = rsaCipher.doFinal(desKey);// key for 3DES
        // -----------------------------------------------------------------------------------------//
        // =
        // -------------------------------------left----------------------------------------------//
        String method = "DESede";
        
        SecretKeySpec skey = new SecretKeySpec(cleartext1,method);
        Cipher cipher = Cipher.getInstance(method);
        int ctLength = desData.length;
        // Decrypted output can be shorter than the ciphertext, so the buffer's unused tail stays
        // zero bytes, which the final trim drops; 16 ciphertext bytes that decrypt to 11 leave 5
        // zeros, and trim also strips any leading or trailing whitespace in the real text.
        byte[] plainText = new byte[ctLength];
        cipher.init(Cipher.DECRYPT_MODE, skey);
        int ptLength = cipher.update(desData, 0, ctLength, plainText,0);
        // Writes the rest of the plaintext after the ptLength bytes that update produced.
        cipher.doFinal(plainText, ptLength);
        // ----------------------------------------------------------------------------------------//
        return new String(plainText).trim().getBytes();
    }

    public boolean verifySig(byte[] data, byte[] rawsignature, X509Certificate x509cert,
                             int debug) throws Exception
    {
        boolean result = false;
        // A null certificate raises an exception instead of returning false.
        if (x509cert == null) {
            if (debug > 0) {
                System.out.println("x509 cert is null");
            }
            throw new Exception("Certificate is null");
        }

        if (debug > 0) {
            System.out.println(x509cert.getSigAlgName());
        }
        // The debug line prints the certificate's own signature algorithm, but this check always
        // uses SHA1withRSA.
        Signature signature = Signature.getInstance("SHA1withRSA", "BC");
        signature.initVerify(x509cert);
        signature.update(data);
        result = signature.verify(rawsignature);
        return result;

    }

    public byte[] genSig(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception
    {
        Signature signer = Signature.getInstance("SHA1withRSA", "BC");
        // Signs with the same last-alias private key that decrypt uses.
        signer.initSign(this.getPrivatekey(keystore, keystore_password));
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        BufferedInputStream bufin = new BufferedInputStream(bis);
        byte[] buffer = new byte[1024];
        int len;
        // For a ByteArrayInputStream, available() is the number of unread bytes, so the loop feeds
        // all the data in chunks of at most 1024; 2500 bytes go in as 1024, 1024 and 452, and
        // empty data signs an empty message.
        while (bufin.available() != 0) {
            len = bufin.read(buffer);
            signer.update(buffer, 0, len);
        }

        bufin.close();
        bis.close();
        byte[] signature = signer.sign();        
        return signature;
    }
    
    
}
