/*
 * Client-side merchant endpoint for the v9 payment service. The constructor loads a PKCS12
 * keystore and a server certificate file. It picks the merchant's own certificate from the
 * keystore by an alias built from the merchant and terminal ids, and keeps the keystore password
 * for later private-key use. encrypt and sign turn a request message into hex text, using the
 * server certificate and the keystore key respectively; decrypt and verifySig undo the hex layer
 * and use the same two keys the other way round. The two enqData methods query the offline web
 * service at a caller-given URL with the password encrypted for the server, and every failure
 * leaves as MerchantException with a MerchantConstant code.
 */
package com.elvomex.mpay.client.v9;

import com.elvomex.mpay.client.v9.ws.targetNamespace.MPayOfflineV9WSLocator;
import com.elvomex.mpay.client.v9.ws.targetNamespace.MerchantOfflineV9WS;
import com.elvomex.mpay.client.v9.ws.typeNamespace.MerchantEnqData;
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
	 private X509Certificate mpayservercert = null;  //server certificate
	 private X509Certificate merclientcert = null;     //merchant client certificate    
	 /**
	  * Loaded once in the constructor and used with keystore_password by decrypt and sign.
	  */
	 private KeyStore keystore = null; 
	 private String keystore_password = null;
	 /**
	  * Set only by a successful constructor; all crypto and enquiry methods call it.
	  */
	 private PKI pki = null;
	 private String merchantid = null;
	 private String merchant_tid = null;
	  
  /**
   * @param server_cert_filename java.lang.String
   * @param keystore_filename java.lang.String
   * @param merchant_id java.lang.String
   * @param terminal_id java.lang.String
   * @param keystore_password java.lang.String
   */
  public Merchant(String merchant_id,String terminal_id,String server_cert_filename, String keystore_filename, String keystore_password) throws MerchantException 
  {
	try{
		 
        this.keystore_password = keystore_password;
        this.merchantid = merchant_id;
        this.merchant_tid = terminal_id;
        
        // Both files are checked first so a missing file reports CERT_NOT_FOUND rather than the
        // generic SYS_ERR from the catch below.
        File f1 = new File(server_cert_filename);
        if(!f1.exists())
       	 throw new MerchantException("Server cert file can not be found. Input: "+server_cert_filename,MerchantConstant.CERT_NOT_FOUND);
        
        f1 = new File(keystore_filename);
        if(!f1.exists())
       	 throw new MerchantException("Client cert file can not be found. Input: "+keystore_filename,MerchantConstant.CERT_NOT_FOUND);
	 
	    FileInputStream is = new FileInputStream(keystore_filename);
		keystore = KeyStore.getInstance("PKCS12");
		// A wrong password or a file that is not PKCS12 makes load throw, which is reported as
		// SYS_ERR.
		keystore.load(is, keystore_password.toCharArray());
		 
		pki = PKIFactory.create(PKIFactory.DES);
		// Alias of the merchant's own certificate, e.g. merchant id M01 and terminal T1 give
		// merchantM01T1.
		String merchant_cn = "merchant"+merchant_id+terminal_id;
		merclientcert = (X509Certificate)pki.getCert(keystore,merchant_cn);		
		mpayservercert = pki.getCertFromfile(server_cert_filename);
        is.close();
	}
	catch(MerchantException e) {
		// Rethrown unchanged so the CERT_NOT_FOUND code is not replaced by SYS_ERR in the handler
		// below.
		throw e;
	}
	catch(Exception e) {
		e.printStackTrace();
		throw new MerchantException(e,"Merchant Object creation failed: "+e.toString(),MerchantConstant.SYS_ERR);
	}
  }
  public String encrypt(MerchantClientReqMessage msg) throws MerchantException {
		
		String encmsg = null;
		try{
			
			
			// The body is the request's toString text, encrypted for the server certificate.
			encmsg = pki.encrypt(msg.toString(),mpayservercert,0);
			
			
	      
			
			// Hex output holds only 0-9 and A-F, so a ';' inside either URL cannot add header
			// fields; a null URL makes byte2hex throw, reported as SECURITY_ERR.
			String encmsg_header = msg.getVersion()+";"+msg.getMerchantid()+";"+msg.getMerchant_tid()+";"+byte2hex(msg.getReturnurl())+";"+byte2hex(msg.getFailurl());
			
			String base64_encmsg_header = pki.base64Encode(encmsg_header);
			
			// Layout before the outer encoding: base64 header, then ",,;", then the ciphertext.
			encmsg = base64_encmsg_header+",,;"+encmsg;
	     
	      
	       

			// The whole string is hex encoded from its platform default charset bytes, doubling
			// its length, e.g. "A," becomes "412C".
			String encmsg1 = byte2hex(encmsg);

			
			return encmsg1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}
  }
  public MerchantClientRspMessage decrypt(String msg1) throws MerchantException {
   	
  
	try {

		
		// Turns each pair of hex digits back into one character before decryption.
		String msg = hex2byte(msg1);
	
		// Decrypted with the keystore's private key; MerchantClientRspMessage splits the text on
		// ';' and needs at least seven fields, else the index error surfaces as SECURITY_ERR.
		MerchantClientRspMessage decmsg = new MerchantClientRspMessage(pki.decrypt(msg, keystore, keystore_password, 0)); //decrypt the msg
		
		
		return decmsg;
	}
	catch(Exception e)
	{
		e.printStackTrace();
		throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
	}

  }

  public String sign(MerchantClientReqMessage msg) throws MerchantException
  {
	  try {
	   
		// Signs the same toString text that encrypt sends, using the keystore key, and hex encodes
		// the signature.
		String sig1 = pki.genSig(msg.toString(), keystore, keystore_password, 0);
		
		String sig =  byte2hex(sig1);
		
	  
	   return sig;
	  }
	  catch(Exception e)
	  {
		e.printStackTrace();
		throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
	  }
  }
  
  public boolean verifySig(MerchantClientRspMessage msg,String sig1) throws MerchantException
  {
		boolean sigmatched = false;
		try {
			String sig =  hex2byte(sig1);
			
			// Checked against the response's toString text using the server certificate; a
			// mismatch returns false, while a decoding or crypto failure throws SECURITY_ERR.
			sigmatched = pki.verifySig(msg.toString(),sig,mpayservercert,0);
		}
		catch(Exception e)
		{
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}

		return sigmatched;
  }
  public MerchantEnqData[] enqData(String password,String begindatetime,String enddatetime,String flag,String url)throws MerchantException
  {
		
		MerchantEnqData[] menqdatas=null; 
	    try{
			
			//	server enquiry
			MPayOfflineV9WSLocator mpayoffloc = new MPayOfflineV9WSLocator();
			// The service is reached at the given URL, not at the locator's default address.
			MerchantOfflineV9WS mertoff = mpayoffloc.getMerchantOfflineV9WSPort(new URL(url));
			// Only the password is encrypted, for the server certificate; the merchant and
			// terminal ids are sent as they are.
			String encpassword=pki.encrypt(password,mpayservercert,0);
			menqdatas = mertoff.getEnqdata(merchantid,merchant_tid,encpassword,begindatetime,enddatetime,flag);
			
			
		} catch (Exception e) {
	          e.printStackTrace();
	          // The exception message is read as the numeric error code. A message that is not a
	          // decimal integer gives code 196 with the failure as its cause.
	          try {
	              throw new MerchantException("",Integer.parseInt(e.getMessage()));
	          } catch (NumberFormatException notcode) {
	              // A null message also lands here, since Integer.parseInt(null) throws
	              // NumberFormatException.
	              throw new MerchantException(e, MerchantConstant.SYS_ERR);
	          }
	    }
		
		return menqdatas;
  }
  public MerchantEnqData enqData(String password, String order_num, String merchant_dt,String url)throws MerchantException
  {
  	    MerchantEnqData menqdata=null; 
        try{
  		
  		//	server enqdata
  		MPayOfflineV9WSLocator mpayoffloc = new MPayOfflineV9WSLocator();
  		MerchantOfflineV9WS mertoff = mpayoffloc.getMerchantOfflineV9WSPort(new URL(url));
  		String encpassword=pki.encrypt(password,mpayservercert,0);
  		
  		// Single-order lookup keyed by order number and merchant datetime.
  		menqdata = mertoff.getEnqdata2(merchantid,merchant_tid,encpassword,order_num,merchant_dt);
  
  		
  	} catch (Exception e) {
            e.printStackTrace();
            // Same code mapping as the range enquiry: a numeric message becomes the code, anything
            // else, null included, becomes SYS_ERR.
            try {
                throw new MerchantException("",Integer.parseInt(e.getMessage()));
            } catch (NumberFormatException notcode) {
                throw new MerchantException(e, MerchantConstant.SYS_ERR);
            }
      }
  	
  	return menqdata;
  }
  public String getCertserial()
  {
	  // Decimal text of the serial number of the certificate picked from the keystore at
	  // construction.
	  return merclientcert.getSerialNumber().toString();
  }
  
  
  private String byte2hex(byte[] b1) throws Exception //bytes to hex string
  {
		  // Null or empty input gives an empty string; otherwise each byte becomes two uppercase
		  // hex digits, e.g. 0x3F gives "3F".
		  if (b1 == null || b1.length <= 0) { return "";}
		  					
		  StringBuffer sb1 = new StringBuffer(b1.length * 2);
		  byte b0;
		  byte b00;
		  for (int i=0;i<b1.length;i++)
		  {
				// Takes the high nibble first.
				b0 = (byte)((b1[i]>>4) & 0xf);
				// The & 0xf after the shift discards sign-extension bits, so byte -1 gives nibble
				// 15 and "FF"; nibbles 10 to 15 become 'A' to 'F'.
				if (b0 > 9 ) 	{ b00 = (byte) (b0+'A'-10); }
				else { b00 = (byte)(b0+'0');	}
				sb1.append((char)b00);		
									
				b0 = (byte)(b1[i] & 0xf);
				if (b0 > 9 ) 	{ b00 = (byte) (b0+'A'-10); }
				else { b00 = (byte)(b0+'0');	}
				sb1.append((char)b00);									
		   }
		   
			String s  = new String(sb1);
			return s;
  }
  
  public String byte2hex(String str) throws Exception
  {
	// Uses the platform default charset.
	byte[] bb = str.getBytes();
		
	return byte2hex(bb);
		
  }
  
  private byte[] hex2byte(byte[] b) //hex string to bytes
  {
	     	// Null or empty input gives null.
	     	if ((b == null) || (b.length == 0))
		 		{ return (null); }
	
		   	int m = b.length;
		   	byte[] b9 = new byte[m];
		   	byte bb;

			int j = 0;																										
		   	for (int i=0;i<m;i++)
		   	{
				// Digits '0'-'9' give 0-9, and 'a'-'f' or 'A'-'F' give 10-15.
				if (b[i] >= 0x30 && b[i] <= 0x39)
				{
				   bb = (byte)((char)b[i] - 0x30);
				}
				else if (b[i] >= 'a' && b[i] <= 'f')
				{	
					bb = (byte)((char)b[i] - 'a' + 10);	
				}
				else if (b[i] >= 'A' && b[i] <= 'F')
				{	
					bb = (byte)((char)b[i] - 'A' + 10);	

				}
				else {
					// Other characters are taken as their offset from '0' and set to 0 when that
					// exceeds 15, e.g. 'g' gives 0.
					bb = (byte)((char)b[i] - 0x30);
					if (bb > 15) {bb = 0;}
				}
							
				// Even positions set the high nibble of a new byte, odd positions OR in the low
				// nibble and advance j; e.g. "4F" gives 0x40, then 0x4F.
				if (i%2 != 0)
				{
				   b9[j++] |= bb;
				}
				else
				{	
				   b9[j] = (byte)(bb << 4);
				}
							
		   	}
							
			// j counts completed pairs, so an odd trailing digit is dropped: "4F1" yields one
			// byte.
			byte[] b1 = new byte[j];
			System.arraycopy(b9,0,b1,0,j);
		
			return(b1);
   }
   private String hex2byte(String s1) //hex string to bytes
   {
	   // Returns an empty string rather than null, unlike the byte-array overload.
	   if ((s1 == null) || (s1.length() == 0))
		 		return "";
	
	   
	   byte[] b1 = hex2byte(s1.getBytes()); 			
	
	   StringBuffer st1 = new StringBuffer(b1.length);

	   for (int i=0;i<b1.length;i++)
	   {
		
	     // Each byte is cast straight to char, with no charset decoding.
	     st1.append((char)b1[i]);
						
	   }
		
	   
	   return st1.toString();
						
    }
}
