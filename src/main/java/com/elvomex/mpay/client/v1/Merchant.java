/*
 * Wraps the merchant side of a secure exchange with the payment server. The constructor loads a
 * PKCS12 keystore with the merchant's private key and certificate, and the server's certificate
 * from a file; every later call depends on that state. Outgoing requests are encrypted to the
 * server certificate or signed with the merchant key. Incoming responses are decrypted with the
 * keystore key or checked against the server certificate. Ciphertext and signatures travel as
 * uppercase hex text, converted by the byte2hex and hex2byte helpers, and the two enqData calls
 * query the server's offline web service with the password encrypted to the server certificate.
 */
package com.elvomex.mpay.client.v1;

import com.elvomex.mpay.client.v1.ws.targetNamespace.MPayOfflineWSLocator;
import com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWS;
import com.elvomex.mpay.client.v1.ws.typeNamespace.MerchantEnqData;
import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.util.crypto.PKI;
import com.elvomex.mpay.general.util.crypto.PKIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class Merchant {
	/**
	 * Server certificate, used to encrypt outgoing data and passwords and to verify server
	 * signatures.
	 */
	private X509Certificate mpayservercert;
	private X509Certificate merclientcert;
	/**
	 * Loaded PKCS12 store; decrypt and sign read the merchant private key from it using
	 * keystore_password.
	 */
	private KeyStore keystore;
	private String keystore_password;
	private PKI pki;
	private String merchantid;
	private String merchant_tid;

	/**
	 * Both files are checked for existence before anything is read, so a wrong path gives the
	 * not-found code rather than the general one. A null keystore_password fails in toCharArray
	 * and is reported through the general catch.
	 */
	public Merchant(String merchant_id, String terminal_id, String server_cert_filename, String keystore_filename,
			String keystore_password) throws MerchantException {
		try {
			this.keystore_password = keystore_password;
			this.merchantid = merchant_id;
			this.merchant_tid = terminal_id;

			File f1 = new File(server_cert_filename);
			if (!f1.exists()) {
				throw new MerchantException("Server cert file can not be found. Input: " + server_cert_filename, MerchantConstant.CERT_NOT_FOUND);
			}
			f1 = new File(keystore_filename);
			if (!f1.exists()) {
				throw new MerchantException("Client cert file can not be found. Input: " + keystore_filename, MerchantConstant.CERT_NOT_FOUND);
			}

			FileInputStream is = new FileInputStream(keystore_filename);

			// The keystore must be loaded before the certificate lookup below, which reads from
			// it.
			keystore = KeyStore.getInstance("PKCS12");
			keystore.load(is, keystore_password.toCharArray());

			pki = PKIFactory.create(PKIFactory.RSA);
			// The client certificate alias joins the literal prefix with the merchant and terminal
			// ids, e.g. ids 123 and 01 give merchant12301.
			String merchant_cn = "merchant" + merchant_id + terminal_id;
			merclientcert = (X509Certificate) pki.getCert(keystore, merchant_cn);
			mpayservercert = pki.getCertFromfile(server_cert_filename);

			is.close();

		} catch (MerchantException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure is rethrown with code 196; the code 197 missing-file exceptions
			// thrown above pass through as they are.
			throw new MerchantException(e, "Merchant Object creation failed: " + e.toString(), MerchantConstant.SYS_ERR);
		}
	}

	/**
	 * The result is hex of the base64 header, the separator ",,;" and then the ciphertext of
	 * msg.toString(). The whole string is hex-encoded, not just the ciphertext, so the output has
	 * two characters per byte of it.
	 */
	public String encrypt(MerchantClientReqMessage msg) throws MerchantException {
		try {
			String encmsg = pki.encrypt(msg.toString(), mpayservercert, 0);
			// Header: version;merchantid;merchant_tid;hex(returnurl);hex(failurl)
			String encmsg1, encmsg_header = msg.getVersion() + ";" + msg.getMerchantid() + ";"
					+ msg.getMerchant_tid()
					+ ";" + byte2hex(msg.getReturnurl()) + ";" + byte2hex(msg.getFailurl());
			String base64_encmsg_header = pki.base64Encode(encmsg_header);
			encmsg = base64_encmsg_header + ",,;" + encmsg;
			encmsg1 = byte2hex(encmsg);
			return encmsg1;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	/**
	 * Only the outer hex layer is undone here; the decoded text goes straight to pki.decrypt with
	 * the keystore key. The plaintext is then split into fields by the response message
	 * constructor.
	 */
	public MerchantClientRspMessage decrypt(String msg1) throws MerchantException {
		try {
			String msg = hex2byte(msg1);
			MerchantClientRspMessage decmsg = new MerchantClientRspMessage(
					pki.decrypt(msg, keystore, keystore_password, 0));
			return decmsg;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	/**
	 * Signs the same msg.toString() text that encrypt sends, with the merchant private key, and
	 * returns the signature hex-encoded.
	 */
	public String sign(MerchantClientReqMessage msg) throws MerchantException {
		try {
			String sig1 = pki.genSig(msg.toString(), keystore, keystore_password, 0);
			String sig = byte2hex(sig1);
			return sig;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	/**
	 * A mismatch returns false, while any error raised during the check is thrown instead of
	 * returning false.
	 */
	public boolean verifySig(MerchantClientRspMessage msg, String sig1) throws MerchantException {
		boolean sigmatched = false;
		try {
			String sig = hex2byte(sig1);
			sigmatched = pki.verifySig(msg.toString(), sig, mpayservercert, 0);
			return sigmatched;
		} catch (Exception e) {
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	/**
	 * @param password
	 * @param begindatetime
	 * @param enddatetime
	 * @param flag
	 * @param url
	 * @return MerchantEnqData[]
	 */
	public MerchantEnqData[] enqData(String password, String begindatetime, String enddatetime, String flag, String url)
			throws MerchantException {

		MerchantEnqData menqdatas[] = null;
		try {
			// System properties are JVM-wide, so this setting stays in force beyond this call.
			System.setProperty("axis.socketSecureFactory",
					"org.apache.axis.components.net.JSSESocketFactory");

			MPayOfflineWSLocator mpayoffloc = new MPayOfflineWSLocator();
			MerchantOfflineWS mertoff = mpayoffloc.getMerchantOfflineWSPort(new URL(url));
			// The password is sent only as ciphertext encrypted to the server certificate;
			// merchantid and merchant_tid come from the constructor.
			String encpassword = pki.encrypt(password, mpayservercert, 0);
			menqdatas = mertoff.getEnqdata(merchantid, merchant_tid, encpassword, begindatetime, enddatetime, flag);
			return menqdatas;
		} catch (Exception e) {
			e.printStackTrace();
			// The exception message is used as the numeric error code. A failure whose message is
			// not an integer gives code 196 with the failure as its cause.
			try {
				throw new MerchantException("", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
	}

	/**
	 * Looks up one record by order number and merchant date-time, with the same setup and the same
	 * error-code mapping as the range enquiry above.
	 */
	public MerchantEnqData enqData(String password, String order_num, String merchant_dt, String url)
			throws MerchantException {

		MerchantEnqData menqdata = null;
		try {
			System.setProperty("axis.socketSecureFactory",
					"org.apache.axis.components.net.JSSESocketFactory");

			MPayOfflineWSLocator mpayoffloc = new MPayOfflineWSLocator();
			MerchantOfflineWS mertoff = mpayoffloc.getMerchantOfflineWSPort(new URL(url));

			String encpassword = pki.encrypt(password, mpayservercert, 0);
			menqdata = mertoff.getEnqdata2(merchantid, merchant_tid, encpassword, order_num, merchant_dt);
			return menqdata;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				throw new MerchantException("", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
	}

	/**
	 * Returns the serial of the client certificate found in the constructor, as a decimal string.
	 */
	public String getCertserial() {
		return merclientcert.getSerialNumber().toString();
	}

	/**
	 * Emits two uppercase hex digits per byte, high nibble first. Masking with 0xF after the shift
	 * keeps negative bytes in range, e.g. 0xC8 gives 'C' then '8'. Null or empty input gives an
	 * empty string.
	 */
	private String byte2hex(byte[] b1) throws Exception {
		if (b1 == null || b1.length <= 0) {
			return "";
		}
		StringBuffer sb1 = new StringBuffer(b1.length * 2);
		for (int i = 0; i < b1.length; i++) {
			byte b0 = (byte) ((b1[i] >> 4) & (byte) 0xF);
			byte b00 = b0 > 9 ? (byte) (b0 + (byte) 'A' - (byte) 10) : (byte) (b0 + (byte) '0');
			sb1.append((char) b00);
			b0 = (byte) (b1[i] & (byte) 0xF);
			b00 = b0 > 9 ? (byte) (b0 + (byte) 'A' - (byte) 10) : (byte) (b0 + (byte) '0');
			sb1.append((char) b00);
		}
		String s = new String(sb1);
		return s;
	}

	public String byte2hex(String str) throws Exception {
		// String.getBytes() uses the platform default charset, so non-ASCII text can encode
		// differently on other hosts.
		return byte2hex(str.getBytes());
	}

	// Decodes hex digits pairwise; other characters count as 0
	private byte[] hex2byte(byte[] b) {
		if ((b == null) || (b.length == 0)) {
			return null;
		}
		int m = b.length;
		byte[] b9 = new byte[m];
		byte bb;
		int j = 0;
		for (int i = 0; i < m; i++) {

			if ((b[i] >= '0') && (b[i] <= '9')) {
				bb = (byte) ((char) b[i] - '0');
			} else if ((b[i] >= 'a') && (b[i] <= 'f')) {
				bb = (byte) ((char) b[i] - 'a' + 10);
			} else if ((b[i] >= 'A') && (b[i] <= 'F')) {
				bb = (byte) ((char) b[i] - 'A' + 10);
			} else {
				bb = (byte) ((char) b[i] - '0');
				if (bb > 15)
					bb = 0;
			}
			// Even positions start a new byte with the high nibble; odd positions OR in the low
			// nibble and advance j, so "3a" gives 0x3A. With an odd length the last lone digit is
			// never counted in j and is dropped by the copy.
			if (i % 2 != 0) {
				b9[j++] |= bb;
			} else
				b9[j] = (byte) (bb << 4);
		}

		byte[] b1 = new byte[j];
		System.arraycopy(b9, 0, b1, 0, j);

		return b1;
	}

	/**
	 * Each decoded byte becomes one char so the data can pass through String-based crypto calls.
	 * Null or empty input returns an empty string before the byte version, which would return
	 * null, is reached.
	 */
	private String hex2byte(String s1) {
		if ((s1 == null) || s1.isEmpty())
			return "";
		byte[] b1 = hex2byte(s1.getBytes());
		StringBuffer st1 = new StringBuffer(b1.length);
		for (int i = 0; i < b1.length; i++) {
			st1.append((char) b1[i]);
		}
		return st1.toString();

	}

}
