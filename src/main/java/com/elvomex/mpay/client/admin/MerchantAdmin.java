/*
 * Holds a merchant's credentials and produces the encrypted and signed request fields that the
 * enquiry calls send to mPay. The constructor loads the client PKCS12 keystore and the server
 * certificate and creates a PKI helper. encrypt and sign (range query) and encryptSingle and
 * signSingle (one order) encrypt a plaintext to the server certificate, sign the same plaintext
 * with the keystore key, and hex-encode the results. verifySig reverses the hex step and checks a
 * signature against the server certificate.
 */
package com.elvomex.mpay.client.admin;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.util.crypto.PKI;
import com.elvomex.mpay.general.util.crypto.PKIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class MerchantAdmin {

	private X509Certificate mpayservercert;
	private X509Certificate merclientcert;
	private KeyStore keystore;
	private String keystore_password;
	private PKI pki;
	private String merchantid;
	private String merchant_tid;

	/**
	 * Throws MerchantException with CERT_NOT_FOUND when either file is absent, before any key
	 * material is read.
	 */
	public MerchantAdmin(String merchant_id, String terminal_id, String server_cert_filename,
			String keystore_filename, String keystore_password) throws MerchantException {
		try {
			this.keystore_password = keystore_password;
			this.merchantid = merchant_id;
			this.merchant_tid = terminal_id;

			// Read the server cert from file system.
			File f1 = new File(server_cert_filename);
			if (f1.exists() == false) {
				throw new MerchantException("Server cert file can not be found. Input: "
						+ server_cert_filename, MerchantConstant.CERT_NOT_FOUND);
			}
			f1 = new File(keystore_filename);
			if (f1.exists() == false) {
				throw new MerchantException("Client cert file can not be found. Input: "
						+ keystore_filename, MerchantConstant.CERT_NOT_FOUND);
			}
			FileInputStream is = new FileInputStream(keystore_filename);
			this.keystore = KeyStore.getInstance("PKCS12");
			// The password is kept in a field because genSig needs it again to unlock the signing
			// key.
			this.keystore.load(is, keystore_password.toCharArray());

			this.pki = PKIFactory.create(PKIFactory.DES);

			// The client certificate is looked up under a name built from the IDs; for example,
			// merchant ID 123 with terminal 01 gives merchant12301.
			String merchant_cn = "merchant" + merchant_id + terminal_id;
			this.merclientcert = (X509Certificate) this.pki.getCert(this.keystore, merchant_cn);

			this.mpayservercert = this.pki.getCertFromfile(server_cert_filename);

			is.close();
		} catch (MerchantException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure is rethrown wrapped with code 196; the 197 cases above pass through.
			throw new MerchantException(e, "Merchant Object creation failed: " + e.toString(), MerchantConstant.SYS_ERR);
		}
	}

	public String encrypt(String datefr, String dateto, String status) throws MerchantException {
		try {
			// This plaintext must match the one built in sign, which joins the same values in the
			// same order.
			String msg = datefr + ";" + dateto + ";" + status;
			String encmsg = this.pki.encrypt(msg, this.mpayservercert, 0);

			String encmsg_header = this.merchantid + ";" + this.merchant_tid;
			String base64_encmsg_header = this.pki.base64Encode(encmsg_header);
			// The layout before hex encoding is base64(merchantid;tid) + ",,;" + ciphertext;
			// byte2hex then turns the whole string into bytes with the platform default charset.
			encmsg = base64_encmsg_header + ",,;" + encmsg;
			String encmsg1 = byte2hex(encmsg);

			return encmsg1;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	public String sign(String datefr, String dateto, String status) throws MerchantException {
		try {
			String msg = datefr + ";" + dateto + ";" + status;
			// Signs with the key in the loaded keystore, using the stored password.
			String sig1 = this.pki.genSig(msg, this.keystore, this.keystore_password, 0);
			String sig = byte2hex(sig1);

			return sig;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	/**
	 * Uses the same header and layout as encrypt, but the plaintext is only the order number.
	 */
	public String encryptSingle(String merchant_orderno) throws MerchantException {
		try {
			String msg = merchant_orderno;
			String encmsg = this.pki.encrypt(msg, this.mpayservercert, 0);

			String encmsg_header = this.merchantid + ";" + this.merchant_tid;
			String base64_encmsg_header = this.pki.base64Encode(encmsg_header);
			encmsg = base64_encmsg_header + ",,;" + encmsg;
			String encmsg1 = byte2hex(encmsg);

			return encmsg1;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	public String signSingle(String merchant_orderno) throws MerchantException {
		try {
			String msg = merchant_orderno;
			String sig1 = this.pki.genSig(msg, this.keystore, this.keystore_password, 0);
			String sig = byte2hex(sig1);

			return sig;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	public boolean verifySig(String msg, String sig1) throws MerchantException {
		boolean sigmatched = false;
		try {
			// sig1 arrives as hex; each decoded byte becomes one char before the check against the
			// server certificate.
			String sig = hex2byte(sig1);
			sigmatched = this.pki.verifySig(msg, sig, this.mpayservercert, 0);
		} catch (Exception e) {
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
		return sigmatched;
	}

	public String getCertserial() {
		// BigInteger.toString gives the serial number in decimal.
		return this.merclientcert.getSerialNumber().toString();
	}

	/**
	 * Each byte yields two uppercase hex digits, high nibble first; for example, (byte)0x9C gives
	 * nibbles 9 and 12, which produce "9C". Masking with 0x0F after the shift removes sign
	 * extension for negative bytes. Null or empty input gives "".
	 */
	private String byte2hex(byte[] b1) throws Exception {
		if ((b1 != null) && (b1.length > 0)) {
			StringBuffer sb1 = new StringBuffer(b1.length * 2);
			for (int i = 0; i < b1.length; i++) {
				byte b0 = (byte) ((b1[i] >> 4) & 0x0F);
				byte b00 = (b0 > 9) ? (byte) (b0 + 'A' - 10) : (byte) (b0 + '0');
				sb1.append((char) b00);
				b0 = (byte) (b1[i] & 0x0F);
				b00 = (b0 > 9) ? (byte) (b0 + 'A' - 10) : (byte) (b0 + '0');
				sb1.append((char) b00);
			}
			String s = new String(sb1);
			return s;
		}
		return "";
	}

	public String byte2hex(String str) throws Exception {
		return byte2hex(str.getBytes());
	}

	/**
	 * Even positions set the high nibble of the current output byte, and odd positions OR in the
	 * low nibble and advance j; for example, "3a" gives 0x30 and then 0x3A. With an odd length the
	 * last digit is lost, because the final copy keeps only the j completed bytes. Null or empty
	 * input returns null.
	 */
	private byte[] hex2byte(byte[] b) {
		if ((b == null) || (b.length == 0)) {
			return null;
		}
		byte bb;

		int m = b.length;
		byte[] b9 = new byte[m];

		int j = 0;
		for (int i = 0; i < m; i++) {
			if ((b[i] >= '0') && (b[i] <= '9')) {
				bb = (byte) (((char) b[i]) - '0');
			}
			else if ((b[i] >= 'a') && (b[i] <= 'f')) {
				bb = (byte) (((char) b[i]) - 'a' + 10);
			}
			else if ((b[i] >= 'A') && (b[i] <= 'F')) {
				bb = (byte) (((char) b[i]) - 'A' + 10);
			}
			else {
				// A character that is not a hex digit is reduced by '0', and the result is set to
				// zero when it exceeds 15.
				bb = (byte) (((char) b[i]) - '0');
				if (bb > 0x0F) {
					bb = 0x00;
				}
			}
			if (i % 2 != 0) {
				b9[j++] |= bb;
			}
			else {
				b9[j] = (byte) (bb << 4);
			}
		}
		byte[] b1 = new byte[j];
		System.arraycopy(b9, 0, b1, 0, j);
		return b1;
	}

	/**
	 * Null or empty input returns "" without reaching the byte decoder.
	 */
	private String hex2byte(String s1) {
		if ((s1 == null) || s1.isEmpty()) {
			return "";
		}
		byte[] b1 = hex2byte(s1.getBytes());
		StringBuffer st1 = new StringBuffer(b1.length);
		for (int i = 0; i < b1.length; i++) {
			st1.append((char) b1[i]);
		}
		return st1.toString();
	}

}
