/*
 * Contract for certificate-based crypto helpers: encryption to an X.509 certificate, decryption
 * and signing with a key taken from a keystore, signature checks, certificate loading and text
 * conversion, and Base64 helpers.
 */
package com.elvomex.mpay.general.util.crypto;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public interface PKI
{

    public Certificate getCert(KeyStore keystore, String alias) throws Exception;

    public CertPath createCertPath(Certificate certs[]) throws Exception;

    /**
     * Records its outcome for getValidatecertdetails, so call it before asking for details.
     */
    public boolean isCertvalid(X509Certificate cacert, X509Certificate x509) throws Exception;

    public byte[] encrypt(byte[] data, X509Certificate x509cert, int debug) throws Exception;

    /**
     * The String forms of encrypt, decrypt and genSig carry binary results as Base64 text.
     */
    public String encrypt(String data, X509Certificate x509cert, int debug) throws Exception;

    public byte[] decrypt(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception;

    public String decrypt(String data, KeyStore keystore, String keystore_password, int debug) throws Exception;

    public boolean verifySig(String data, String signature, X509Certificate x509cert, int debug) throws Exception;

    public boolean verifySig(byte[] data, byte[] signature, X509Certificate x509cert, int debug) throws Exception;

    public boolean verifySig(byte[] data, String signature, X509Certificate x509cert, int debug) throws Exception;

    public byte[] genSig(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception;

    public String genSig(String data, KeyStore keystore, String keystore_password, int debug) throws Exception;

    public String getValidatecertdetails() throws Exception;

    /**
     * Chooses the key from the keystore itself; the caller gives only the keystore password, not
     * an alias.
     */
    public PrivateKey getPrivatekey(KeyStore keystore, String keystore_password) throws Exception;

    public String getCertTostr(X509Certificate cert) throws Exception;

    public X509Certificate getCertFromstr(String certstr) throws Exception;

    public X509Certificate getCertFromfile(String filename) throws Exception;

    public String base64Encode(String data) throws Exception;

    public String base64Decode(String data) throws Exception;


}
