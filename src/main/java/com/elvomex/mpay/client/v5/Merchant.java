/*
 * Merchant-side client that holds the merchant's PKCS12 keystore and the server certificate, and
 * uses them to protect messages exchanged with the MPay server. The constructor must succeed
 * first, because it loads both certificates and the RSA PKI helper that every other method uses.
 * Requests are encrypted to the server certificate or signed with the merchant key; responses are
 * decrypted with the merchant key or checked against the server certificate. Every result crosses
 * the wire as uppercase hex made by byte2hex and read back by hex2byte. The enqData overloads call
 * the V5 offline web service with a password encrypted to the server.
 */
package com.elvomex.mpay.client.v5;

import com.elvomex.mpay.client.v5.ws.targetNamespace.MPayOfflineV5WSLocator;
import com.elvomex.mpay.client.v5.ws.targetNamespace.MerchantOfflineV5WS;
import com.elvomex.mpay.client.v5.ws.typeNamespace.MerchantEnqData;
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
	private X509Certificate mpayservercert;
	private X509Certificate merclientcert;
	private KeyStore keystore;
	private String keystore_password;
	private PKI pki;
	private String merchantid;
	private String merchant_tid;
	
	//Loads the MPay server certificate and the merchant PKCS12 keystore
	public Merchant (String merchant_id,String terminal_id,String server_cert_filename,
			String keystore_filename, String keystore_password)
					throws MerchantException{
		try{
			this.keystore_password=keystore_password;
			merchantid=merchant_id;
			merchant_tid=terminal_id;
			// Both files are checked before anything is loaded. A missing file leaves as
			// MerchantException code 197, any other failure in this constructor as code 196.
			File f1=new File( server_cert_filename);
			if(!f1.exists()){
				throw new MerchantException("Server cert file can not be found. Input: "+server_cert_filename,
						MerchantConstant.CERT_NOT_FOUND);
			}
			
			f1=new File( keystore_filename);
			if(!f1.exists()){
				throw new MerchantException("Client cert file can not be found. Input: "+keystore_filename,
						MerchantConstant.CERT_NOT_FOUND);
			}
			FileInputStream is=new FileInputStream(keystore_filename);
			    keystore=KeyStore.getInstance("PKCS12");
			// The same password later unlocks the private key in decrypt and sign. A null password
			// throws here and ends up as the generic system error.
			keystore.load(is, keystore_password.toCharArray());
			pki=PKIFactory.create(PKIFactory.RSA);
			// The client certificate is looked up under this composed name; for example, id 123
			// and terminal 01 give merchant12301.
			String merchant_cn = "merchant"+merchant_id+terminal_id;
			merclientcert=(X509Certificate)pki.getCert(keystore,merchant_cn);
			mpayservercert=pki.getCertFromfile( server_cert_filename);
				
			is.close();

		}catch(MerchantException e){
			// Rethrown unchanged so the certificate-missing code is not replaced by the generic
			// one below.
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,"Merchant Object creation failed: "+e.toString(),MerchantConstant.SYS_ERR);
		}
	}
	/*
	 * encrypt the merchant request message with the mpay server cert and prefix the hex header
	 */
	public String encrypt(MerchantClientReqMessage msg) throws MerchantException{
		try{
			String encmsg = pki.encrypt(msg.toString(),mpayservercert,0);
			
			// The return and fail URLs are hex-encoded, so these fields cannot contain the ';'
			// that separates the header fields.
			String encmsg_header=msg.getVersion()+";"+msg.getMerchantid()+";"+msg.getMerchant_tid()+";"
			+ byte2hex(msg.getReturnurl()) +";"+byte2hex(msg.getFailurl());
			String base64_encmsg_header=pki.base64Encode(encmsg_header);

			// Before the final hex step, the result is base64(header) + ",,;" + ciphertext, so the
			// header can be read without the merchant's or the server's private key.
			encmsg=base64_encmsg_header+",,;"+encmsg;
			
			String encmsg1 = byte2hex(encmsg);
			return encmsg1;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);    		
		}
	}
	/*
	 * decrypt a hex-encoded response from the mpay server using the merchant keystore
	 */
	public MerchantClientRspMessage decrypt(String msg1)  throws MerchantException{
		try{
			String msg=hex2byte(msg1);
			// Input must be hex text as produced by byte2hex. MerchantClientRspMessage then splits
			// the decrypted text into fields.
			MerchantClientRspMessage decmsg = new MerchantClientRspMessage(pki.decrypt(msg, keystore, keystore_password,0));
			return decmsg;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);    		
		}
	}

	/*
	 * sign   mechant client message request
	 */	
public String sign(MerchantClientReqMessage msg) throws MerchantException{
	try{
		String sig1 = pki.genSig(msg.toString(), keystore, keystore_password,0);
		// The signature is hex-encoded before it is returned; verifySig reverses this with
		// hex2byte on the server's signature.
		String sig=byte2hex(sig1);
		return sig;
	}catch(Exception e){
		e.printStackTrace();
		throw new MerchantException(e,MerchantConstant.SECURITY_ERR);    		
	}
}
	/*
	 * verify the mpay server signature on a response message
	 */
public boolean verifySig(MerchantClientRspMessage msg, String sig1) throws MerchantException{
	boolean sigmatched=false;
	try{
		String sig=hex2byte(sig1);
		sigmatched = pki.verifySig(msg.toString(), sig, mpayservercert, 0);
		return sigmatched;
	}catch(Exception e){
		throw new MerchantException(e,MerchantConstant.SECURITY_ERR);    		
	}
}

/**
 * call web service to get enquiry data
 * @param password
 * @param begindatetime
 * @param enddatetime
 * @param flag
 * @param url
 * @return
 * @throws MerchantException
 */
public MerchantEnqData[] enqData(String password,String begindatetime,String enddatetime, String flag,
		String url)
	throws MerchantException{
	MerchantEnqData[] menqdatas=null;
	try{
		MPayOfflineV5WSLocator mpayoffloc = new MPayOfflineV5WSLocator() ;
		MerchantOfflineV5WS mertoff = mpayoffloc.getMerchantOfflineV5WSPort(new URL(url));
		// Only the password is encrypted; the ids, dates and flag reach the service as plain
		// arguments.
		String encpassword = pki.encrypt(password, mpayservercert,0);
		menqdatas = mertoff.getEnqdata(merchantid, merchant_tid, encpassword, begindatetime, enddatetime, flag);
		return menqdatas; 		
	}catch(Exception e){
		e.printStackTrace();
		// The failure's message text is used as the numeric MerchantException code, else 196.
		try {
			// Example: a failure whose message is "105" becomes code 105 with empty text. A null
			// message also throws NumberFormatException and falls through to the second branch.
			throw new MerchantException("",Integer.parseInt(e.getMessage()));
		} catch (NumberFormatException notcode) {
			throw new MerchantException(e, MerchantConstant.SYS_ERR);
		}
	}
}

/**
 * call web service to get enquiry data
 * @param password
 * @param order_num
 * @param merchant_dt
 * @param url
 * @return
 * @throws MerchantException
 */
public MerchantEnqData enqData(String password,String order_num,
		String merchant_dt, String url)
 throws MerchantException{
	MerchantEnqData menqdata=null;
	try{
		MPayOfflineV5WSLocator mpayoffloc = new MPayOfflineV5WSLocator() ;
		MerchantOfflineV5WS mertoff = mpayoffloc.getMerchantOfflineV5WSPort(new URL(url));
		String encpassword = pki.encrypt(password, mpayservercert,0);
		menqdata = mertoff.getEnqdata2(merchantid, merchant_tid, encpassword, order_num, merchant_dt);
		return menqdata; 		
	}catch(Exception e){
		e.printStackTrace();
		try {
			throw new MerchantException("",Integer.parseInt(e.getMessage()));
		} catch (NumberFormatException notcode) {
			throw new MerchantException(e, MerchantConstant.SYS_ERR);
		}
	}
}

public String getCertserial(){
	return merclientcert.getSerialNumber().toString();
}
	private String byte2hex(byte[] b1) throws Exception {
		// Encodes each byte as two uppercase hex digits, high nibble first; null or empty input
		// gives the empty string.
		if (b1 != null && b1.length > 0) {
			StringBuffer sb1 = new StringBuffer(b1.length * 2);
			for (int i = 0; i < b1.length; i++) {

				// Masking with 0xF undoes sign extension. For example, byte 0xC8 shifts to 0xFC,
				// masks to 12 and becomes 'C', so 0xC8 encodes as "C8".
				byte b0 = (byte) ((b1[i] >> 4) & 0xF);
				if (b0 > 9) {
					b0 = (byte)(('A' + b0) - 10);
				} else {
					b0 = (byte)('0' + b0);
				}
				sb1.append((char)b0);
				b0 = (byte) (b1[i] & 0xF);
				if (b0 > 9) {
					b0 = (byte)(('A' + b0) - 10);
				} else {
					b0 = (byte)('0' + b0);
				}
				sb1.append((char)b0);
			}
			String s=new String(sb1);
			
			return s;
		} else {
			return "";
		}
	}

	public String byte2hex(String str) throws Exception {
		return byte2hex(str.getBytes());
	}

	private byte[] hex2byte(byte[] b) {
		// Accepts upper- or lowercase digits. Any other character is decoded by subtracting '0',
		// and a value above 15 becomes 0.
		if ((b == null) || (b.length == 0))
			return null;
		int m = b.length;
		byte[] b9 = new byte[m];
		int j = 0;
		for (int i = 0; i < m; i++) {
			byte bb;
			if (b[i] >= '0' && b[i] <= '9') {
				bb = (byte) (b[i] - '0');
			} else if (b[i] >= 'a' && b[i] <= 'f') {
				bb = (byte) (b[i] - 'a' + 10);
			} else if (b[i] >= 'A' && b[i] <= 'F') {
				bb = (byte) (b[i] - 'A' + 10);
			} else {
				bb = (byte) (b[i] - '0');
				if(bb>15){bb=0;}
			}
			// Even positions set the high nibble and odd positions complete the byte. For example,
			// "4A" first sets 0x40, then ORs in 10 to give 0x4A and advances j to 1.
			if ((i % 2) != 0)
				b9[j++] |= bb;
			else
				b9[j] = (byte) (bb << 4);
		}

		// A trailing odd digit never advances j, so this copy drops it.
		byte[] b1 = new byte[j];
		System.arraycopy(b9, 0, b1, 0, j);
		return b1;
	}

	private String hex2byte(String s1) {
		if (s1 == null || s1.isEmpty()) {
			return "";
		} else {

			byte[] b1 = hex2byte(s1.getBytes());

			StringBuffer st1 = new StringBuffer(b1.length);

			for (int i = 0; i < b1.length; i++) {

				// Each decoded byte becomes one char, so pki.decrypt and pki.verifySig receive the
				// raw byte values as a string.
				st1.append((char) b1[i]);
			}

			return st1.toString();
		}
	}
}
