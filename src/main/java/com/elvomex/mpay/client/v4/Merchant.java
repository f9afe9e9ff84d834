package com.elvomex.mpay.client.v4;

import com.elvomex.mpay.client.v4.ws.targetNamespace.MPayOfflineV4WSLocator;
import com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WS;
import com.elvomex.mpay.client.v4.ws.typeNamespace.MerchantEnqData;
import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.util.crypto.PKI;
import com.elvomex.mpay.general.util.crypto.PKIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class Merchant 
{
	private X509Certificate mpayservercert;					//mpay server certificate
	private X509Certificate merclientcert;
	private String merchant_ip;								//merchant public ips
	
	private KeyStore keystore;
	private String keystore_password;
	
	
	private PKI pki;
	
	private String merchantid;								//merchant id
	private String merchant_tid; 
	
	/**
	 * Constructor to store the public certificate of MPay server, merchant id & password.
	 * @param merchant_id: merchant id
	 * @param terminal_id: merchant terminal id
	 * @param server_cert_filename: public certificate file of MPay system
	 * @param keystore_filename: Client certificate for this merchant & terminal 
	 * @param keystore_password: password of the client certificate of this merchant & terminal 
	 * @throws MerchantException: error code for the corresponding error message
	 */
	public Merchant(String merchant_id, String terminal_id, String server_cert_filename, String keystore_filename, String keystore_password) 
			 throws MerchantException 
		{
			try
			{
				this.keystore_password = keystore_password;
				merchantid = merchant_id;
				merchant_tid = terminal_id;
				File f1 = new File (server_cert_filename);
				if (!f1.exists()) //certificate is not valid. Fail case
				{
					throw new MerchantException("Server cert file can not be found. Input: " + server_cert_filename, MerchantConstant.CERT_NOT_FOUND);				
				}
				f1 = new File (keystore_filename);
				if (!f1.exists()) //certificate is not valid. Fail case
				{
					throw new MerchantException("Client cert file can not be found. Input: " + keystore_filename, MerchantConstant.CERT_NOT_FOUND);				
				}
				FileInputStream is = new FileInputStream(keystore_filename);
				keystore = KeyStore.getInstance( "PKCS12" );
				keystore.load(is, keystore_password.toCharArray());
				
				pki = PKIFactory.create(PKIFactory.RSA);

				String merchant_cn = "merchant" + merchant_id + terminal_id;
				merclientcert = (X509Certificate)pki.getCert(keystore,merchant_cn);
				
				mpayservercert = pki.getCertFromfile(server_cert_filename);
				is.close();
			}
			catch (MerchantException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new MerchantException(e,"Merchant Object creation failed: " + e.toString(), MerchantConstant.SYS_ERR);	
			}
		}
		
	/**
	 * Step 1. Using the public certificate of MPay server to encrypt the request message
	 * @param msg: original request message
	 * @return encryted request message
	 */
	public String encrypt(MerchantClientReqMessage msg) throws MerchantException 
	{
		try
		{
			System.out.println("Merchant version 4 msg.toString(): [" + msg.toString() + "]");
			String encmsg = pki.encrypt(msg.toString(), mpayservercert, 0);
			String encmsg_header = msg.getVersion() + ";" + msg.getMerchantid() + ";" + msg.getMerchant_tid() + ";" + byte2hex(msg.getReturnurl()) + ";" + byte2hex(msg.getFailurl());
			
			String base64_encmsg_header = pki.base64Encode(encmsg_header);
			
			encmsg = base64_encmsg_header + ",,;" + encmsg;
			
			String encmsg1 = byte2hex(encmsg);
			return encmsg1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}
	
	/**
	 * Step3. Using the merchant keystore to decrypt the response message
	 * @param msg1: encryted response message
	 * @return decrypted response message
	 */
	public MerchantClientRspMessage decrypt(String msg1) throws MerchantException
	{
		try
		{
			String msg = hex2byte(msg1);
			MerchantClientRspMessage decmsg = new MerchantClientRspMessage(pki.decrypt(msg, keystore, keystore_password, 0));
			return decmsg;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}
	
	/** Step 2. using the merchant secret certificate (x509 + private key) to sign the request message
	 * @param msg: original request message
	 * @return signature
	 */
	public String sign(MerchantClientReqMessage msg) throws MerchantException
	{
		try
		{
			String sig1 = pki.genSig(msg.toString(), keystore, keystore_password, 0);
			String sig = byte2hex(sig1);
			return sig;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
	}
	
	/**
	 * Step4. using the public certificate to verify the signature of data
	 * @param msg: response message
	 * @param sig1: signature, which is returned from MPay system
	 * @return true: verify successfully; false: fail
	 */
	public boolean verifySig(MerchantClientRspMessage msg, String sig1) throws MerchantException
	{
		boolean sigmatched = false;		//initially not valid
		try
		{
			String sig =  hex2byte(sig1);
			sigmatched = pki.verifySig(msg.toString(), sig, mpayservercert, 0);
		}
		catch (Exception e)
		{
			throw new MerchantException(e, MerchantConstant.SECURITY_ERR);
		}
		
		return sigmatched;
	}
	
	/**
	 *To download enquiry data from the given period
	 *@param password: the password in the certificate
	 *@param begindatetime: the begin date time of the interested period
	 *@param enddatetime: the end date time of the interested period
	 *@param flag: the status of the downloaded enquiry data
	 *@param url: web service address
	 * @return the enquiry records
	 */
	public MerchantEnqData[] enqData(String password, String begindatetime, String enddatetime, String flag, String url) throws MerchantException
	{
		MerchantEnqData[] menqdatas = null;
		try
		{
			MPayOfflineV4WSLocator mpayoffloc = new MPayOfflineV4WSLocator();		//Create a service locator
			MerchantOfflineV4WS mertoff = mpayoffloc.getMerchantOfflineV4WSPort(new URL(url));		//Get the connection
	
			String encpassword = pki.encrypt(password, mpayservercert,0);		//encrypt the password by MPay public key
			
			menqdatas = mertoff.getEnqdata(merchantid, merchant_tid, encpassword, begindatetime, enddatetime, flag); //Retrieve the enquiry
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try {
				throw new MerchantException("", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
		
		return menqdatas;	
	}
	
	/**
	 * To download enquiry data according to the merchant id, merchant terminal id, merchant order number and the date/time
	 * @param password: the password in the certificate
	 * @param order_num: merchant order number
	 * @param merchant_dt: merchant date
	 * @param url: web service address
	 */
	public MerchantEnqData enqData(String password, String order_num, String merchant_dt, String url) throws MerchantException
	{
		MerchantEnqData menqdata = null;
		try
		{
			MPayOfflineV4WSLocator mpayoffloc = new MPayOfflineV4WSLocator();		//Create a service locator
			MerchantOfflineV4WS mertoff = mpayoffloc.getMerchantOfflineV4WSPort(new URL(url));		//Get the connection
			
			String encpassword = pki.encrypt(password, mpayservercert,0);		//encrypt the password by MPay public key
			menqdata = mertoff.getEnqdata2(merchantid, merchant_tid, encpassword, order_num, merchant_dt);		//Retrieve the enquiry record
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try {
				throw new MerchantException("", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
		
		return menqdata;
	}
	
	public String getCertserial()
	{
		return merclientcert.getSerialNumber().toString();
	}
	
	private String byte2hex(byte[] b1) throws Exception 
	{
		if (b1 != null && b1.length > 0)
		{
			StringBuffer sb1 = new StringBuffer(b1.length * 2);
			for (int i=0; i<b1.length; ++i)
			{
				byte b0 = (byte)((b1[i] >> 4) & 0x0f);
				if (b0 > 9)
					b0 = (byte)(b0 + 'A' - 10);
				else
					b0 = (byte)(b0 + '0');
				sb1.append((char)b0);
		
				b0 = (byte)(b1[i] & 0x0f);
				if (b0 > 9)
					b0 = (byte)(b0 + 'A' - 10);
				else
					b0 = (byte)(b0 + '0');
				sb1.append((char)b0);
			}

			String s = new String(sb1);

			return s;
		}
		return "";
	}
	
	public String byte2hex(String str) throws Exception
	{
		return byte2hex(str.getBytes());
	}
	
	private byte[] hex2byte(byte[] b)
	{
		 if ((b == null) || (b.length==0))
			return null;
		int m = b.length;        //Hex string's length
		byte[] b9 = new byte[m];
		byte bb;
		char c;
		
		int j = 0;
		for (int i=0; i<m; ++i)
		{
			if (b[i] >= '0' && b[i] <= '9')
			{
				c = (char)b[i];
				bb = (byte)(c - '0');
			}
			else if (b[i] >= 'a' && b[i] <= 'f')
			{
				c = (char)b[i];
				bb = (byte)(c - 'a' + 10);
			}
			else if (b[i] >= 'A' && b[i] <= 'F')
			{
				c = (char)b[i];
				bb = (byte)(c - 'A' + 10);
			}
			else	    //if not a hex digit, use b[i]-'0', or 0 if above 0x0f
			{
				c = (char)b[i];
				bb = (byte)(c - '0');
				if (bb > 0x0f) bb = 0;
			}
			if (i%2 != 0)    //odd
			{
				b9[j++] |= bb;
			}
			else
			{
				b9[j] = (byte)(bb << 4);
			}
		}
		byte[] b1 = new byte[j];
		System.arraycopy(b9, 0, b1, 0, j);
		
		return b1;
	}

	/**
	 *Convert the ASCII hex characters to byte values. Offset and length are ignored.
	 * @param b0 - ASCII hex characters
	 * @param i - offset
	 * @param j - length 
	 */
	private byte[] hex2byte(byte[] b0, int i, int j)
	{
		return hex2byte(b0);
	}

	private byte[] hex2byte(String h1,int i,int j)
	{
		return hex2byte(h1.getBytes(),i,j);
	}
	
	private String hex2byte(String s1)
	{
		if (s1 == null || s1.length() == 0)
			return "";
		byte[] b1 = hex2byte(s1.getBytes());		
		StringBuffer st1 = new StringBuffer(b1.length);
		for (int i=0; i<b1.length; ++i)
		{
			st1.append((char)b1[i]);			
		}
		return st1.toString();
	}
	
}
