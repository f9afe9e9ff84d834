package com.elvomex.mpay.client.v8;

import com.elvomex.mpay.client.v8.ws.targetNamespace.MPayOfflineV8WSLocator;
import com.elvomex.mpay.client.v8.ws.targetNamespace.MerchantOfflineV8WS;
import com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData;
import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.util.crypto.PKI;
import com.elvomex.mpay.general.util.crypto.PKIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

/**
 * Merchant-side client. It holds the PKCS12 keystore and the server certificate, and uses them to
 * encrypt, sign, decrypt and verify messages.
 */
public class Merchant {
    private X509Certificate mpayservercert;
    private X509Certificate merclientcert;
    private KeyStore keystore;
    private String keystore_password;
    private PKI pki;
    private String merchantid;
    private String merchant_tid;

    /**
     * Any failure, including the file checks, leaves the constructor as a MerchantException.
     */
    public Merchant(String merchant_id, String terminal_id, String server_cert_filename, String keystore_filename, String keystore_password) throws MerchantException {
        try {
            this.keystore_password = keystore_password;

            this.merchantid = merchant_id;
            this.merchant_tid = terminal_id;

            File file = new File(server_cert_filename);
            if (!file.exists()) {
                throw new MerchantException("Server cert file can not be found. Input: " + server_cert_filename, MerchantConstant.CERT_NOT_FOUND);
            }

            file = new File(keystore_filename);
            if (!file.exists()) {
                throw new MerchantException("Client cert file can not be found. Input: " + keystore_filename, MerchantConstant.CERT_NOT_FOUND);
            }
            FileInputStream is = new FileInputStream(keystore_filename);
            this.keystore = KeyStore.getInstance("PKCS12");
            // The same password unlocks the PKCS12 file and is passed again for every private-key
            // operation.
            this.keystore.load(is, keystore_password.toCharArray());
            this.pki = PKIFactory.create(PKIFactory.RSA);
	    // The client certificate alias is "merchant" + merchant id + terminal id, so ids "001" and
	    // "02" give "merchant00102".
	    String merchant_cn ="merchant"+merchant_id+terminal_id;
	    this.merclientcert = (X509Certificate) pki.getCert(keystore,merchant_cn);
            this.mpayservercert = pki.getCertFromfile(server_cert_filename);
            is.close();
        } catch (MerchantException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MerchantException(e,"Merchant Object creation failed: " + e.toString(), MerchantConstant.SYS_ERR);
        }
    }

    /**
     * Encrypts the request message with the MPay server's certificate.
     *
     * @param msg
     * @return Hex format encrypted string
     * @throws MerchantException
     */
    public String encrypt(MerchantClientReqMessage msg) throws MerchantException {
        String encHex;
        try {
            String encmsg = pki.encrypt(msg.toString(), this.mpayservercert, 0);

            // The URLs are hex-encoded before joining, so a ';' inside them cannot split the
            // header fields.
            String encmsg_header = msg.getVersion() + ";" + msg.getMerchantid() + ";" + msg.getMerchant_tid() + ";" + byte2hex(msg.getReturnurl()) + ";" + byte2hex(msg.getFailurl());
            String base64_encmsg_header = pki.base64Encode(encmsg_header);
            // The wire form is base64(header) + ",,;" + encrypted body, and the whole string is
            // then hex-encoded.
            encmsg = base64_encmsg_header + ",,;" + encmsg;

            encHex = byte2hex(encmsg);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
        }
        return encHex;
    }

    /**
     * Decrypts an MPay server response message with the merchant's private key.
     *
     * @param hexMsg
     *            The encrypted response in hex format.
     * @return A MerchantClientRspMessage object.
     * @throws MerchantException
     */
    public MerchantClientRspMessage decrypt(String hexMsg) throws MerchantException {
        MerchantClientRspMessage decmsg;
        try {
            // Removes the outer hex layer before the private-key decryption.
            String msg = this.hex2byte(hexMsg);
            decmsg = new MerchantClientRspMessage(this.pki.decrypt(msg, this.keystore, this.keystore_password, 0));
        } catch (Exception e) {
            e.printStackTrace();
            throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
        }
        return decmsg;
    }

    /**
     * Signs the request message with the merchant's private key.
     *
     * @param msg
     * @return The signature in hex format.
     * @throws MerchantException
     */
    public String sign(MerchantClientReqMessage msg) throws MerchantException {
        String sig;
        try {
            // Signs the same toString() text that encrypt sends, so changing toString changes
            // both.
            String sigBytes = this.pki.genSig(msg.toString(), this.keystore, this.keystore_password, 0);
            sig = byte2hex(sigBytes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
        }
        return sig;
    }

    /**
     * Used to verify the server's signature.
     *
     * @param msg
     * @param hexSig
     *            A String representation of the signature in hex format.
     */
    public boolean verifySig(MerchantClientRspMessage msg, String hexSig) throws MerchantException {
        // A mismatch returns false. Only errors throw.
        boolean sigmatched = false;

        try {
            String sig = this.hex2byte(hexSig);
            sigmatched = this.pki.verifySig(msg.toString(), sig, this.mpayservercert, 0);
        } catch (Exception e) {
            throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
        }

        return sigmatched;
    }

   /**
    * Queries the MPay web service for the transactions in a time range.
    * @param password the web service password, sent encrypted with MPay server's certificate.
    * @param begindatetime
    * @param enddatetime
    * @param flag
    * @param url The MPay web service's url
    * @return
    * @throws MerchantException
    */

    public MerchantEnqData[] enqData(String password, String begindatetime, String enddatetime, String flag, String url) throws MerchantException {
        MerchantEnqData[] menqdatas=null;
        try{
        // create WS data port
        MPayOfflineV8WSLocator mpayoffloc = new MPayOfflineV8WSLocator();
        // The port address comes from the url argument, not from the locator's default.
        MerchantOfflineV8WS mertoff = mpayoffloc.getMerchantOfflineV8WSPort(new URL(url));
        // The password is encrypted for the server certificate on every call.
        String encpassword=this.pki.encrypt(password, this.mpayservercert, 0);

        menqdatas = mertoff.getEnqdata(this.merchantid, this.merchant_tid, encpassword, begindatetime, enddatetime, flag);
        }
        catch(Exception e){
            e.printStackTrace();
            // The error code is parsed from the exception message when it is a decimal integer;
            // any other failure gives code 196.
            try {
                throw new MerchantException("",Integer.parseInt(e.getMessage()));
            } catch (NumberFormatException notcode) {
                throw new MerchantException(e, MerchantConstant.SYS_ERR);
            }
        }
    return menqdatas;
    }

    /**
     * Queries the MPay web service for a single order.
     *
     * @param password the web service password, sent encrypted with MPay server's certificate.
     * @param order_num
     * @param merchant_dt
     * @param url The MPay web service's url
     * @return
     * @throws MerchantException
     */
    public MerchantEnqData enqData(String password, String order_num, String merchant_dt, String url) throws MerchantException {
        MerchantEnqData menqdata = null;
        try{
        // create WS data port
        MPayOfflineV8WSLocator mpayoffloc = new MPayOfflineV8WSLocator();
        MerchantOfflineV8WS mertoff = mpayoffloc.getMerchantOfflineV8WSPort(new URL(url));
        String encpassword=this.pki.encrypt(password, this.mpayservercert, 0);

        menqdata=mertoff.getEnqdata2(this.merchantid, this.merchant_tid, encpassword, order_num, merchant_dt);
        }
        catch(Exception e){
            e.printStackTrace();
            try {
                throw new MerchantException("",Integer.parseInt(e.getMessage()));
            } catch (NumberFormatException notcode) {
                throw new MerchantException(e, MerchantConstant.SYS_ERR);
            }

        }
    return menqdata;
    }

    /**
     * Returns the client certificate's serial number in decimal.
     */
    public String getCertserial(){
        return this.merclientcert.getSerialNumber().toString();
    }

    /**
     * Convert byte array to hex string
     *
     * @param bytes
     * @return
     * @throws Exception
     */
    private String byte2hex(byte[] bytes) throws Exception {
        // Null or empty input yields "" rather than an exception.
        if (bytes == null || bytes.length <= 0) {
            return "";
        }

        byte ch = 0x00;

        StringBuffer sb = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // The high nibble comes first, and letters are uppercase. The mask drops
            // sign-extension bits, so byte -1 (0xFF) gives "FF" and 0x3C gives "3C".
            ch = (byte) ((bytes[i] >> 4) & 0x0F);
            if (ch > 9) {
                ch = (byte) ('A' + ch - 10);
            } else {
                ch = (byte) ('0' + ch);
            }
            sb.append((char) ch);

            ch = (byte) (bytes[i] & 0x0F);
            if (ch > 9) {
                ch = (byte) ('A' + ch - 10);
            } else {
                ch = (byte) ('0' + ch);
            }
            sb.append((char) ch);
        }

        String s = new String(sb);

        return s;
    }

    /**
     * Convert String Into Hex
     *
     * @param str
     * @return
     * @throws Exception
     */
    public String byte2hex(String str) throws Exception {
        // Uses the platform default charset, so non-ASCII text can encode differently on different
        // hosts.
        return byte2hex(str.getBytes());
    }

    /**
     * Convert hex to byte array
     *
     * @param input
     * @return
     */
    private byte[] hex2byte(byte[] input) {

        // Null or empty input returns null, not an empty array.
        if (input == null || input.length == 0) {
            return null;
        }

        int len = input.length;
        // Sized for the worst case and trimmed to outLen at the end.
        byte[] packed = new byte[len];
        byte ch = 0x00;
        int outLen = 0;

        for (int i = 0; i < len; i++) {
            if (input[i] >= '0' && input[i] <= '9') {
                ch = (byte) ((char) input[i] - '0');
            } else if (input[i] >= 'a' && input[i] <= 'f') {
                ch = (byte) ((char) input[i] - 'a' + 10);
            } else if (input[i] >= 'A' && input[i] <= 'F') {
                ch = (byte) ((char) input[i] - 'A' + 10);
            } else {
                // Characters that are not hex digits are not rejected.
                ch = (byte) ((char) input[i] - '0');
                if (ch > 0x0F) {
                    ch = 0x00;
                }
            }

            // Even positions set the high nibble and odd positions OR in the low nibble, so "3c"
            // gives 0x3C. outLen advances only on odd positions, so an odd trailing digit is
            // dropped: "3c5" gives only 0x3C.
            if (i % 2 != 0) {
                packed[outLen++] |= ch;
            } else {
                packed[outLen] = (byte) (ch << 4);
            }
        }

        byte[] result = new byte[outLen];
        System.arraycopy(packed, 0, result, 0, outLen);

        return result;
    }

    private String hex2byte(String hexStr) {
        // Null or empty input yields "".
        if (hexStr == null || hexStr.length() == 0) {
            return "";
        }

        byte[] bytes = hex2byte(hexStr.getBytes());
        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is cast straight to char, so bytes 0x80 and above become U+FF80 to U+FFFF,
            // not U+0080 to U+00FF.
            sb.append((char) bytes[i]);
        }
        return sb.toString().toString();
    }
}
