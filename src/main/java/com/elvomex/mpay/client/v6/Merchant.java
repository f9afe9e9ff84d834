package com.elvomex.mpay.client.v6;

import com.elvomex.mpay.client.v6.ws.targetNamespace.MPayOfflineV6WSLocator;
import com.elvomex.mpay.client.v6.ws.targetNamespace.MerchantOfflineV6WS;
import com.elvomex.mpay.client.v6.ws.typeNamespace.MerchantEnqData;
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
 * Per-terminal helper holding the merchant key store and the server certificate. Requests are
 * encrypted to the server certificate, and responses are decrypted and signed with the key store.
 */
public class Merchant {
	
	private X509Certificate mpayservercert=null;
	private X509Certificate merclientcert=null;
	private KeyStore keystore=null;
	private String keystore_password=null;
	private PKI pki=null;

	private String merchantid=null;
	private String merchant_tid=null;

	
	public Merchant(String merchant_id,String terminal_id,String server_cert_filename,String keystore_filename,String keystore_password)throws MerchantException {
		try{
			this.keystore_password=keystore_password;
			this.merchantid=merchant_id;
			this.merchant_tid=terminal_id;
			File f1=new File(server_cert_filename);
			if(f1.exists()==false)
				throw new MerchantException("Server cert file can not be found. Input: "+server_cert_filename,MerchantConstant.CERT_NOT_FOUND);
			f1=new File(keystore_filename);
			if(f1.exists()==false)
				throw new MerchantException("Client cert file can not be found. Input: "+keystore_filename,MerchantConstant.CERT_NOT_FOUND);
			FileInputStream is=new FileInputStream(keystore_filename);
			keystore=KeyStore.getInstance("PKCS12");
			// The same password is kept for later, because decrypt and sign pass it again to
			// unlock the private key.
			keystore.load(is,keystore_password.toCharArray()); 
			pki=PKIFactory.create(PKIFactory.RSA);
			// The client certificate alias is built from the ids. For example, merchant 123 with
			// terminal 01 gives alias merchant12301.
			String merchant_cn="merchant"+merchant_id+terminal_id;
			merclientcert=(X509Certificate)pki.getCert(keystore,merchant_cn);
			mpayservercert=pki.getCertFromfile(server_cert_filename);
			is.close();


		}catch(MerchantException e){
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,"Merchant Object creation failed: "+e.toString(),MerchantConstant.SYS_ERR);
		}
	}


	/**
	 * Encrypts the request message for the server and prefixes it with a plain header.
	 * @return the result as a hex string
	 */
	public String encrypt(MerchantClientReqMessage msg)throws MerchantException{
		try{
			String encmsg=pki.encrypt(msg.toString(),mpayservercert,0);
			// base64 header with version, merchant id, merchant tid and hex-encoded return urls.
			String encmsg_header=msg.getVersion()+";";
			encmsg_header+=msg.getMerchantid()+";";	
			encmsg_header+=msg.getMerchant_tid()+";";	
			// The URLs are hex-encoded so that any ';' or ',' inside them cannot split the header
			// fields.
			encmsg_header+=byte2hex(msg.getReturnurl())+";";
			encmsg_header+=byte2hex(msg.getFailurl());	
			String base64_encmsg_header=pki.base64Encode(encmsg_header);
			// The ',,;' marker separates the encoded header from the ciphertext, and the whole
			// string is hex-encoded once more below.
			encmsg=base64_encmsg_header+",,;"+encmsg;
			String encmsg1=byte2hex(encmsg);
			return encmsg1;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}
	}	



	/**
	 * Decrypts a hex-encoded response from the server.
	 */
	public MerchantClientRspMessage decrypt(String msg1)throws MerchantException{
		try{
			// Reverses the outer hex layer, one char per byte, before handing the ciphertext to
			// decrypt.
			String msg=hex2byte(msg1);
			MerchantClientRspMessage decmsg=new MerchantClientRspMessage(pki.decrypt(msg,keystore,keystore_password,0));
			return decmsg;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}

	}

	/**
	 * Signs the request message with the merchant key.
	 * @return the signature as a hex string
	 */
	public String sign(MerchantClientReqMessage msg)throws MerchantException{
		try{
			// The signature covers the same toString() text that encrypt sends, so the message
			// must not change between the two calls.
			String sig1=pki.genSig(msg.toString(),keystore,keystore_password,0);
			String sig=byte2hex(sig1);
			return sig;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}

	}

	/**
	 * Verifies a hex-encoded server signature of the response message.
	 */
	public boolean verifySig(MerchantClientRspMessage msg,String sig1)throws MerchantException{
		boolean sigmatched=false;
		try{
			String sig=hex2byte(sig1);
			sigmatched=pki.verifySig(msg.toString(),sig,mpayservercert,0);		
			return sigmatched;
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}

	}


	/**
	 * Queries the transactions of a time range from the offline web service.
	 */
	public MerchantEnqData[] enqData(String password,String begindatetime,String enddatetime,String flag,String url) throws MerchantException{
		MerchantEnqData[] menqdatas=null;
		try{
			MPayOfflineV6WSLocator mpayoffloc=new MPayOfflineV6WSLocator();
			// A new locator and stub are created on every call, and url replaces the locator's
			// default address.
			MerchantOfflineV6WS mertoff=mpayoffloc.getMerchantOfflineV6WSPort(new URL(url));
			// The password is sent to the service only in encrypted form, under the server
			// certificate.
			String encpassword=pki.encrypt(password,mpayservercert,0);
			menqdatas=mertoff.getEnqdata(merchantid,merchant_tid,encpassword,begindatetime,enddatetime,flag);
			return menqdatas;
		}catch(Exception e){
			e.printStackTrace();
			// The exception message is parsed as the numeric error code. A null or non-numeric
			// message gives code 196 with the failure as its cause.
			try {
				throw new MerchantException("",Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}

		}
	}

	

	/**
	 * Queries a single transaction by order number from the offline web service.
	 */
	public MerchantEnqData enqData(String password,String order_num,String merchant_dt,String url) throws MerchantException{
		MerchantEnqData menqdata=null;
		try{
			MPayOfflineV6WSLocator mpayoffloc=new MPayOfflineV6WSLocator();
			MerchantOfflineV6WS mertoff=mpayoffloc.getMerchantOfflineV6WSPort(new URL(url));
			String encpassword=pki.encrypt(password,mpayservercert,0);
			menqdata=mertoff.getEnqdata2(merchantid,merchant_tid,encpassword,order_num,merchant_dt);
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

	/**
	 * return  the serial number of the certificate w.r.t the given merchant
	 * 
	 * @return  a String representing the serial number  
	 */
	public String getCertserial(){	
		// Decimal form of the client certificate's serial number.
		return merclientcert.getSerialNumber().toString();

	}


	/**
	 * converts an array of bytes to corresponding hex values
	 * @param b1 an array of bytes
	 * @return the passed argument in hex string format
	 */
	private String byte2hex(byte b1[]) throws Exception {
		// Null or empty input gives an empty string.
		if (b1 == null || b1.length <= 0)
			return "";
		StringBuffer sb1 = new StringBuffer(b1.length * 2);
		byte b0;
		for (int i = 0; i < b1.length; i++) {
			// The mask undoes sign extension, and digits come out high nibble first in upper case.
			// For example, -1 (0xFF) gives "FF" and 0x3A gives "3A".
			b0 = (byte)(b1[i] >> 4 & 0xf);
			b0 = b0 > 9 ? (byte)(b0 + 'A' - 10) : (byte)(b0 + '0');
			sb1.append((char)b0);
			b0 = (byte)(b1[i] & 0xf);
			b0 = b0 > 9 ? (byte)(b0 + 'A' - 10) : (byte)(b0 + '0');
			sb1.append((char)b0);
		}

		String s = new String(sb1);
		return s;
	}

	/**
	 * converts all charcters of a string to corresponding hex values
	 */
	public String byte2hex(String msg) throws Exception {
		// getBytes() uses the platform default charset, so non-ASCII text can encode differently
		// on different machines.
		return byte2hex(msg.getBytes());
	}



	/**
	 * converts hex string to corresponding bytes
	 * @param b an array of bytes
	 */
	private byte[] hex2byte(byte b[]){
		// Null or empty input gives null, not an empty array.
		if(b==null || b.length==0) return null;
		int m = b.length;
		byte b9[] = new byte[m];
		int j = 0;
		for(int i = 0; i < m; i++)
		{
			byte bb;
			// Upper and lower case both decode. Any other character is not rejected: it becomes
			// its code minus '0', or 0 when that exceeds 15.
			if(b[i] >= '0' && b[i] <= '9')
				bb = (byte)((char)b[i] - '0');
			else if(b[i] >= 'a' && b[i] <= 'f')
				bb = (byte)(((char)b[i] - 'a') + 10);
			else
				if(b[i] >= 'A' && b[i] <= 'F')
					bb = (byte)(((char)b[i] - 'A') + 10);
				else
				{
					bb = (byte)((char)b[i] - '0');
					if(bb > 15)
						bb = 0;
				}
			// Even positions set the high nibble and odd positions OR in the low nibble and
			// advance j. A trailing odd digit is dropped, so "ABC" gives the single byte 0xAB.
			if(i % 2 != 0)
				b9[j++] |= bb;
			else
				b9[j] = (byte)(bb << 4);
		}

		// Keeps j bytes, which is half the input length rounded down.
		byte b1[] = new byte[j];
		System.arraycopy(b9, 0, b1, 0, j);

		return b1;
	}


	/**
	 * Decodes a hex string into a string with one char per byte.
	 */
	private  String hex2byte(String s1){
		// Unlike the byte[] overload, null or empty input gives an empty string here.
		if(s1==null || s1.isEmpty())
			return "";
		byte b1[]=hex2byte(s1.getBytes());		
		StringBuffer st1=new StringBuffer(b1.length);
		for(int i=0;i<b1.length;i++)
			st1.append((char)b1[i]);
		return st1.toString(); 
	}

}
