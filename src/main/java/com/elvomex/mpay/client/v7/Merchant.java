/*
 * Holds a merchant's certificates and keystore and uses them for all exchanges with the payment
 * server. The constructor loads the server certificate and the PKCS12 keystore, and every later
 * method uses them through the PKI helper. Outgoing requests are encrypted with the server
 * certificate and signed with the keystore key. Responses are decrypted with the keystore, and
 * their signatures are checked against the server certificate. Binary or ciphertext strings travel
 * as uppercase hex, produced by byte2hex and turned back by hex2byte. The enquiry methods call the
 * offline web service at a caller-given URL, with the password encrypted for the server.
 */
package com.elvomex.mpay.client.v7;

import com.elvomex.mpay.client.v7.ws.targetNamespace.MPayOfflineV7WSLocator;
import com.elvomex.mpay.client.v7.ws.targetNamespace.MerchantOfflineV7WS;
import com.elvomex.mpay.client.v7.ws.typeNamespace.MerchantEnqData;
import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.util.crypto.PKI;
import com.elvomex.mpay.general.util.crypto.PKIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class Merchant {
	private X509Certificate mpayservercert;
	private X509Certificate merclientcert; 
	private KeyStore keystore;
	private String keystore_password;
	private PKI pki;
	private String merchantid;
	private String merchant_tid;

	/**
	 * Loads the server certificate and the merchant keystore.
	 */

	public Merchant(String merchant_id, String terminal_id,
			String server_cert_filename, String keystore_filename,
			String keystore_password) throws MerchantException {

		// The MerchantExceptions thrown for missing files (code 197) pass through; every other
		// failure is rewrapped by the catch with code 196.
		try {
			this.keystore_password = keystore_password;			
			this.merchantid = merchant_id;
			this.merchant_tid = terminal_id;

			File f1 = new File(server_cert_filename);
			if (!f1.exists())
				throw new MerchantException(
						"Server cert file can not be found. Input: "
								+ server_cert_filename,
						MerchantConstant.CERT_NOT_FOUND);

			f1 = new File(keystore_filename);
			if (!f1.exists())
				throw new MerchantException("Client cert file can not be found. Input: "
						+ keystore_filename, MerchantConstant.CERT_NOT_FOUND);

			FileInputStream is = new FileInputStream(keystore_filename);
			this.keystore = KeyStore.getInstance("PKCS12"); 
			// The same password opens the keystore here and is kept in a field, because decrypt
			// and sign pass it back to the PKI helper.
			this.keystore.load(is, keystore_password.toCharArray() );	
				             
			this.pki = PKIFactory.create(PKIFactory.RSA);	
			// Alias of the client certificate inside the keystore; for example, merchant id "001"
			// and terminal "01" give "merchant00101".
			String merchant_cn = "merchant" + merchant_id + terminal_id;
			
			this.merclientcert = (X509Certificate) this.pki.getCert(this.keystore, merchant_cn);
			this.mpayservercert = this.pki.getCertFromfile(server_cert_filename);	

			is.close();

		} catch (MerchantException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e,"Merchant Object creation failed: "
					+ e.toString(), MerchantConstant.SYS_ERR);
		}
	}

	public String encrypt(MerchantClientReqMessage msg) throws MerchantException {

		try {
			// The whole message text is encrypted for the server before the plain header is built.
			String encmsg = this.pki.encrypt(msg.toString(), this.mpayservercert, 0);
			
			// add header
			String encmsg_header = msg.getVersion() + ";" + msg.getMerchantid()
			+ ";" + msg.getMerchant_tid() + ";"
			+ this.byte2hex(msg.getReturnurl())+ ";"
			+ this.byte2hex(msg.getFailurl());
			String base64_encmsg_header = this.pki.base64Encode(encmsg_header);			
					
			// ",,;" separates the base64 header from the ciphertext. The combined text is then
			// hex-encoded once more, so the returned string holds only hex digits.
			encmsg = base64_encmsg_header + ",,;" + encmsg;
			
			String encmsg1 = this.byte2hex(encmsg);
			return encmsg1;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	public MerchantClientRspMessage decrypt(String msg1) throws MerchantException {
		try {
			// Undoes the outer hex layer before handing the text to PKI decryption with the
			// keystore and its password.
			msg1 = this.hex2byte(msg1);
			MerchantClientRspMessage decmsg = new MerchantClientRspMessage(this.pki
					.decrypt(msg1, this.keystore, this.keystore_password, 0));
			return decmsg;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	public String sign(MerchantClientReqMessage msg) throws MerchantException {
		
		String sig = "";
		try {
			// Signs the message text with the keystore key and returns the signature as hex, the
			// same form verifySig expects for the server's signature.
			sig = this.pki.genSig(msg.toString(), this.keystore,
					this.keystore_password, 0);
			sig = byte2hex(sig);
			return sig;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}

	public boolean verifySig(MerchantClientRspMessage msg, String sig1)
			throws MerchantException {
		boolean sigmatched = false;
		try {
			String sig = hex2byte(sig1);
			// Checked with the server certificate loaded by the constructor; unlike the other
			// methods, no stack trace is printed on failure.
			sigmatched = this.pki.verifySig(msg.toString(), sig, this.mpayservercert, 0);
		} catch (Exception e) {
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
		return sigmatched;
	}

	public MerchantEnqData[] enqData(String password, String begindatetime,
			String enddatetime, String flag, String url) throws MerchantException {

		MerchantEnqData[] menqdatas = null;
		try {
			MPayOfflineV7WSLocator mpayoffloc = new MPayOfflineV7WSLocator();
			MerchantOfflineV7WS mertoff = mpayoffloc.getMerchantOfflineV7WSPort(new java.net.URL(
					url));

			// Only the password is encrypted; ids, dates and flag go to the service as plain
			// strings.
			String encpassword = this.pki.encrypt(password, this.mpayservercert, 0);
			menqdatas = mertoff.getEnqdata(this.merchantid, this.merchant_tid, encpassword,
					begindatetime, enddatetime, flag);
		} catch (Exception e) {
			e.printStackTrace();
			// Treats the exception message as a decimal error code. A null or non-numeric message
			// gives code 196 with the failure as its cause.
			try {
				throw new MerchantException("", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
		return menqdatas;
	}

	public MerchantEnqData enqData(String password, String order_num,
			String merchant_dt, String url) throws MerchantException {

		MerchantEnqData menqdata = null;
		try {
			MPayOfflineV7WSLocator mpayoffloc = new MPayOfflineV7WSLocator();
			MerchantOfflineV7WS mertoff = mpayoffloc.getMerchantOfflineV7WSPort(new java.net.URL(
					url));

			String encpassword = this.pki.encrypt(password, this.mpayservercert, 0);
			menqdata = mertoff.getEnqdata2(this.merchantid, this.merchant_tid, encpassword,
					order_num, merchant_dt);
		} catch (Exception e) {
			e.printStackTrace();
			// Same error conversion as the range enquiry: a numeric exception message becomes the
			// exception code, and anything else gives code 196 wrapping the failure.
			try {
				throw new MerchantException("", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
		return menqdata;
	}

	/**
	 * Returns the serial number of the merchant client certificate.
	 */
	public String getCertserial() {
		// Decimal text of the serial number, from BigInteger.toString.
		return this.merclientcert.getSerialNumber().toString();
	}

	private String byte2hex(byte[] b1)throws Exception {
		if (b1 == null || b1.length <= 0)
			return "";
		StringBuffer sb1 = new StringBuffer(b1.length * 2);
		for (int i = 0; i < b1.length; i++) {

			// High nibble first, and shift plus mask gives 0 to 15 even for negative bytes. For
			// example, byte 0xC3 (-61) gives 12, written as 'C', then the low nibble 3 is written
			// as '3', giving "C3".
			byte b0 = (byte) ((b1[i] >> 4) & 0x0F);
			if(b0> 9)
			b0= (byte) (b0 + (byte) 'A' - 10);
			else
				b0= (byte) (b0 + (byte) '0' ); 
			sb1.append((char) b0);

			b0 = (byte) (b1[i] & 0x0F);
			if(b0> 9)
				b0= (byte) (b0 + (byte) 'A' - 10);
				else
					b0= (byte) (b0 + (byte) '0' );
			sb1.append((char) b0);
		}

		String s = new String(sb1);

		return s;
	}

	public String byte2hex(String str) throws Exception {
		// Uses the platform default charset to get bytes, so the hex for non-ASCII text depends on
		// that charset.
		return byte2hex(str.getBytes());
	}

	private byte[] hex2byte(byte[] b) {
		if ((b == null) || (b.length == 0))
			return null;
		int j = 0, m = b.length;
		byte[] b9 = new byte[m];
		byte bb;
		for (int i = 0; i < m; i++) {
			if (b[i] >= '0' && b[i] <= '9')
				bb = (byte) (((char) b[i]) - '0');
			else if (b[i] >= 'a' && b[i] <= 'f')
				bb = (byte) (10 + (((char) b[i]) - 'a'));
			else if (b[i] >= 'A' && b[i] <= 'F')
				bb = (byte) (10 + (((char) b[i]) - 'A'));
			else {
				 bb = (byte) (((char) b[i]) - '0');
				 if(bb>15) bb=0;
			}

			// Even positions set the high nibble of the current byte; odd positions OR in the low
			// nibble and advance j. For example, "4A" gives 0x40, then 0x4A. With an odd length
			// the last digit is dropped, because j counts only completed pairs.
			if (i % 2 != 0)
				b9[j++] |= bb;
			else
				b9[j] = (byte) (bb << 4);
		}
		byte[] b1 = new byte[j];
		System.arraycopy(b9, 0, b1, 0, j);
		return b1;
	}

	private String hex2byte(String s1) {
		// Null or empty input gives "" rather than null, matching byte2hex.
		if ((s1 == null) || (s1.length() == 0))
			return "";
		byte[] b1 = hex2byte(s1.getBytes());
		StringBuffer st1 = new StringBuffer(b1.length);
		for (int i = 0; i < b1.length; i++)
			st1.append((char) b1[i]);
		return st1.toString();
	}

}
