/*
 * Base class for the crypto helpers: loading it registers the Bouncy Castle provider, and it
 * supplies certificate utilities plus String and Base64 wrappers around four abstract byte-array
 * operations (encrypt, decrypt, genSig, verifySig) that subclasses implement. The String overloads
 * turn text into bytes with the platform default charset, call the byte-array form, and
 * Base64-encode or decode around it. Certificate checking keeps state: isCertvalid stores an error
 * code in an instance field, and getValidatecertdetails later turns that code into a message, so
 * call them in that order on the same instance.
 */
package com.elvomex.mpay.general.util.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public abstract class BasePKI implements PKI
{

    static {
        // Registers the provider under the name "BC", which subclasses ask for by name in
        // Signature.getInstance; a superclass's static initializer runs before its subclass is
        // used, so the provider is already in place.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Result codes that isCertvalid stores in validate_cert_errcode and getValidatecertdetails
     * maps to text.
     */
    public static final int CERT_VALID = 0;
    public static final int INVALID_CA = 1;
    public static final int CERT_EXPIRED = 2;
    public static final int INVALID_DOMAIN_NAME = 3;

    /**
     * Outcome of the latest isCertvalid call on this instance; as an int field it starts at 0
     * (CERT_VALID) before any check.
     */
    private int validate_cert_errcode;

    public BasePKI()
    {
    }

    public Certificate getCert(KeyStore keystore, String alias) throws Exception
    {
        // KeyStore.getCertificate returns null when the alias is absent; for a key entry it
        // returns the first certificate of that entry's chain.
        Certificate cert = keystore.getCertificate(alias);
        return cert;
    }

    public CertPath createCertPath(Certificate[] certs) throws Exception
    {
        try {
            CertificateFactory certFact = CertificateFactory.getInstance("X.509");
            // The path keeps the array order as given; nothing here checks or reorders it.
            CertPath path = certFact.generateCertPath(Arrays.asList(certs));
            return path;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean isCertvalid(X509Certificate cacert, X509Certificate x509cert) throws Exception
    {

        validate_cert_errcode = -1;
        try {
            // Checks that x509cert was signed by the key in cacert; only a SignatureException
            // counts as a bad issuer, and other failures, such as an unusable key or a missing
            // algorithm, propagate with the code left at -1.
            x509cert.verify(cacert.getPublicKey());
        } catch (SignatureException e) {
            validate_cert_errcode = INVALID_CA;
            return false;
        } catch (Exception e) {
            throw e;
        }

        try {
            x509cert.checkValidity();
        } catch (CertificateExpiredException e) {
            validate_cert_errcode = CERT_EXPIRED;
            return false;
        } catch (CertificateNotYetValidException e) {
            validate_cert_errcode = CERT_EXPIRED;
        } catch (Exception e) {
            throw e;
        }

        return true;
    }

    /**
     * For example, a certificate that fails the signature check yields "Invalid CA", while a check
     * that threw leaves -1, which falls to "Unknown reason".
     */
    public String getValidatecertdetails()
    {

        switch (this.validate_cert_errcode) {
            case CERT_VALID:
                return "Certicate is valid";
            case INVALID_CA:
                return "Invalid CA";
            case CERT_EXPIRED:
                return "Certificate expired";
            case INVALID_DOMAIN_NAME:  
                return "Certificate domain name";
            default:
                return "Unknown reason";
        }
    }

    public abstract byte[] encrypt(byte[] data, X509Certificate x509cert, int debug) throws
            Exception;

    public String encrypt(String data, X509Certificate x509cert, int debug) throws Exception
    {
        // With DESPKI the byte result is already ASCII Base64 text joined by "||", so this adds a
        // second Base64 layer, which decrypt(String) removes.
        byte[] encdata = this.encrypt(data.getBytes(), x509cert, debug);
        String sencdata = new String(Base64.encode(encdata));
        return sencdata;
    }

    public abstract byte[] decrypt(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception;

    public String decrypt(String data, KeyStore keystore, String keystore_password, int debug) throws Exception
    {
        byte[] raw = Base64.decode(data);
        byte[] decdata = this.decrypt(raw, keystore, keystore_password, debug);
        // Plaintext bytes are read with the platform default charset, so non-ASCII text
        // round-trips only when both ends share that default.
        return new String(decdata);
    }

    public abstract boolean verifySig(byte[] data, byte[] signature, X509Certificate x509cert, int debug) throws Exception;

    public boolean verifySig(String data, String signature, X509Certificate x509cert, int debug) throws Exception
    {
        // Only the signature is Base64; the data is checked over its raw default-charset bytes,
        // matching how genSig(String) signs them.
        byte[] rawsignature = Base64.decode(signature);

        return this.verifySig(data.getBytes(), rawsignature, x509cert, debug);


    }

    public boolean verifySig(byte[] data, String signature, X509Certificate x509cert, int debug) throws Exception
    {

        byte[] raw = Base64.decode(signature);
        return this.verifySig(data, raw, x509cert, debug);
    }

    public abstract byte[] genSig(byte[] data, KeyStore keystore, String keystore_password, int debug) throws Exception;

    public String genSig(String data, KeyStore keystore, String keystore_password,
            int debug) throws Exception
    {
        byte[] bsig = this.genSig(data.getBytes(), keystore, keystore_password, debug);
        String sig = "";
        sig = new String(Base64.encode(bsig));
        return sig;
    }

    public PrivateKey getPrivatekey(KeyStore keystore, String keystore_password) throws Exception
    {
        // Stays null if the keystore has no aliases, and the cast passes null through; every alias
        // is read with the one password, and getKey returns null for a certificate-only entry.
        Key key = null;
        Enumeration aliases;
        aliases = keystore.aliases();
        // the key of the last alias in the keystore is used
        while (aliases.hasMoreElements()) {
            String alias = (String) aliases.nextElement();
            key = keystore.getKey(alias, keystore_password.toCharArray());

        }
        return (PrivateKey) key;
    }

    public String getCertTostr(X509Certificate cert) throws Exception
    {
        String certstr = "";
        try {
            // getEncoded gives the DER form; the output is plain Base64 of it without PEM header
            // lines, which getCertFromstr reverses.
            byte[] buf = cert.getEncoded();

            ByteArrayOutputStream bos =
                    new ByteArrayOutputStream();
            bos.write(buf);
            bos.close();
            byte[] b1 = bos.toByteArray();
            certstr = new String(Base64.encode(b1));
        } catch (CertificateEncodingException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
        return certstr;
    }

    public X509Certificate getCertFromstr(String certstr) throws Exception
    {

        try {
            byte[] raw = Base64.decode(certstr);
            ByteArrayInputStream bin = new ByteArrayInputStream(raw);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(bin);
            bin.close();
            return (X509Certificate) cert;
        } catch (CertificateException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
    }

    public X509Certificate getCertFromfile(String filename) throws Exception
    {

        try {
            // The X.509 CertificateFactory reads binary DER or PEM text, and only the first
            // certificate in the file is returned.
            FileInputStream fin = new FileInputStream(filename);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(fin);
            fin.close();

            return (X509Certificate) cert;
        } catch (CertificateException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } 
    }

    public String base64Encode(String data) throws Exception
    {
        // Uses the platform default charset for the text-to-byte step, as base64Decode does for
        // the reverse.
        String sencdata = new String(Base64.encode(data.getBytes()));
        return sencdata;

    }

    public String base64Decode(String data) throws Exception
    {

        byte[] raw = Base64.decode(data);
        return new String(raw);

    }
}
