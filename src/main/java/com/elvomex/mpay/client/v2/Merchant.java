package com.elvomex.mpay.client.v2;

import com.elvomex.mpay.client.v2.ws.targetNamespace.MPayOfflineV2WSLocator;
import com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WS;
import com.elvomex.mpay.client.v2.ws.typeNamespace.MerchantEnqData;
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
 * Merchant class, provides all the necessary API calls for the merchant to use
 * All utility function should be in this class.
 * 
 */
public class Merchant{
	private X509Certificate mpayservercert; 
	private X509Certificate merclientcert; 
	private String merchant_ip;
	private KeyStore keystore;    
	private String keystore_password;
	private PKI pki; 
	private String merchantid;
	private String merchant_tid;
	
    /**
     * Constructor method for Merchant Object. 
     * Check that the server certificate and keystore files exist,
     * load the client certificate from keystore
     * 
     * @param merchant_id The merchant login id
     * @param terminal_id The terminal id
     * @param server_cert_filename The server certificate file name
     * @param keystore_filename The .p12 file name
     * @param keystore_password The password for the .p12 file
     * @throws MerchantException
     */	
	public Merchant(String merchant_id, String terminal_id,String server_cert_filename,String keystore_filename, String keystore_password) throws MerchantException{
		try{
			this.keystore_password = keystore_password;
			merchantid = merchant_id;
			merchant_tid = terminal_id;
			File f1 = new File(server_cert_filename);
			if(!f1.exists()) throw new MerchantException("Server cert file can not be found. Input: "+server_cert_filename,MerchantConstant.CERT_NOT_FOUND);
			f1 = new File(keystore_filename);
			if(!f1.exists()) throw new MerchantException("Client cert file can not be found. Input: "+keystore_filename,MerchantConstant.CERT_NOT_FOUND);
			FileInputStream is = new FileInputStream(keystore_filename);     
			keystore = KeyStore.getInstance("PKCS12");
			keystore.load(is, keystore_password.toCharArray());
			pki  = PKIFactory.create(PKIFactory.RSA);
			String merchant_cn = "merchant"+merchant_id+terminal_id;
			merclientcert = (X509Certificate)pki.getCert(keystore,merchant_cn);
			mpayservercert  = pki.getCertFromfile(server_cert_filename);
			is.close();
		}catch(MerchantException e){
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,"Merchant Object creation failed: "+e.toString(),MerchantConstant.SYS_ERR);
		}
		
	}
	
    /**
     * To encrypt the MerchantClientReqMessage obejct
     * Get the byte from string() method, and encrypt that byte array
     * Then, convert that encrypted byte into string
     * 
     * @param msg The MerchantClientReqMessage object
     * @return String The encrypted string
     * @throws MerchantException
     */		
	public String encrypt(MerchantClientReqMessage msg) throws MerchantException{
		try{
			String encmsg = pki.encrypt(msg.toString(), mpayservercert,0);
			String encmsg_header = msg.getVersion()+";"+msg.getMerchantid()+";"+msg.getMerchant_tid();
			String base64_encmsg_header = pki.base64Encode(encmsg_header) ;
			encmsg = base64_encmsg_header+",,;"+encmsg;
			String encmsg1 = byte2hex(encmsg);
			return encmsg1;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}
	}
	
    /**
     * To decrypt the MerchantClientRspMessage obejct
     * Decrypt the string, and put that byte array into the MerchantClientRspMessage object
     * 
     * @param msg1 the string which need to decrypted
     * @return MerchantClientRspMessage 
     * @throws MerchantException
     */		
	public MerchantClientRspMessage decrypt(String msg1)throws MerchantException{
		try{			
			String msg = hex2byte(msg1);
			MerchantClientRspMessage decmsg = new MerchantClientRspMessage(pki.decrypt(msg, keystore, keystore_password, 0));
			return decmsg;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}
	}

    /**
     * To digitally sign the MerchantClientReqMessage obejct
     * 
     * @param msg The MerchantClientReqMessage object which need to sign
     * @return String The sigature for the message object
     * @throws MerchantException
     */		
	public String sign(MerchantClientReqMessage msg) throws MerchantException{
		try{
			String sig1 = pki.genSig(msg.toString(), keystore,keystore_password, 0);
			String sig = byte2hex(sig1);
			return sig;
		}catch(Exception e){
			e.printStackTrace();
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}
	}

	
    /**
     * To verify the digitally signature MerchantClientRspMessage obejct
     * 
     * @param msg The MerchantClientRspMessage object which need to verify
     * @param sig1 The signature sent by the server
     * @return boolean True the signature is matched
     * @throws MerchantException 
     */	
	public boolean verifySig(MerchantClientRspMessage msg, String sig1)throws MerchantException{
		boolean sigmatched = false;
		try{
			String sig = hex2byte(sig1);
			sigmatched = pki.verifySig(msg.toString(), sig, mpayservercert, 0);
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SECURITY_ERR);
		}
		return sigmatched;
	}
	
	
	public MerchantEnqData[] enqData(String password, String begindatetime, String enddatetime,String flag,String url)throws MerchantException{
		MerchantEnqData[] menqdatas = null;
		try{
            MPayOfflineV2WSLocator mpayoffloc = new MPayOfflineV2WSLocator();
            MerchantOfflineV2WS mertoff = mpayoffloc.getMerchantOfflineV2WSPort(new URL(url));
            String encpassword = pki.encrypt(password, mpayservercert, 0);
            menqdatas = mertoff.getEnqdata(merchantid, merchant_tid, encpassword, begindatetime, enddatetime, flag);
		}catch(Exception e){
			e.printStackTrace();
			try {
				throw new MerchantException("",Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException notcode) {
				throw new MerchantException(e, MerchantConstant.SYS_ERR);
			}
		}
		return menqdatas;
	}
	
	public MerchantEnqData enqData(String password, String order_num, String merchant_dt,String url)throws MerchantException{
		MerchantEnqData menqdata = null;
		try{
            MPayOfflineV2WSLocator mpayoffloc = new MPayOfflineV2WSLocator();
            MerchantOfflineV2WS mertoff = mpayoffloc.getMerchantOfflineV2WSPort(new URL(url));
            String encpassword = pki.encrypt(password, mpayservercert, 0);
            menqdata = mertoff.getEnqdata2(merchantid, merchant_tid, encpassword, order_num, merchant_dt);
		}catch(Exception e){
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
     * To get client certificate (for p12) sreial number
     * 
     * @return String The client certificate serial number
     */	
	public String getCertserial(){
		return this.merclientcert.getSerialNumber().toString();
	}
	
    private String byte2hex(byte[] b1) throws Exception
    {
    if(b1 == null || b1.length<=0) return "";
    	
    StringBuffer sb1 = new StringBuffer(b1.length*2);
	    byte b0=0,b00;
	    for(int i=0;i<b1.length;i++)
	    {
	    	b0 =(byte) ((b1[i]>>4) & 0x0F);
	    	if(b0>9) 
	    		b00 =(byte) (b0+'A'-10);
	    	else 
	    		b00 =(byte) (b0+'0');
	    	sb1.append((char)b00);
	    	b0 =(byte) (b1[i] & 0x0F );
	    	if(b0>9) 
	    		b00 =(byte) (b0+'A'-10);
	    	else 
	    		b00  =(byte) (b0+'0');
	    	sb1.append((char)b00);
	    }
	    String s = new String(sb1);
	    return s;
	}
	
    public String byte2hex(String str) throws Exception
    {
    	return byte2hex(str.getBytes());
    }	
    private byte[] hex2byte(byte[] b) { 
        if ((b == null) || (b.length == 0)) return null;

        int m = b.length;
        int j = 0;
        byte bb;
        byte[] b9 = new byte[m];
        for (int i = 0; i < m; i++) { 
        	if (b[i] >= '0' && b[i] <= '9'){
     			bb = (byte)((char)b[i] - '0');
     		}else if (b[i] >= 'a' && b[i] <= 'f'){
     			bb = (byte)((char)b[i] - 'a'+ 10);
     		}else if (b[i] >= 'A' && b[i] <= 'F'){
     			bb = (byte)((char)b[i] - 'A'+ 10);
     		}else{
     			bb = (byte)((char)b[i] - '0');
     			if(bb>0x0F) bb = 0; 
     		}

            if((i % 2)!=0)
            	b9[j++] |= bb; 
            else
            	b9[j] = (byte)(bb << 4);
        } 

        byte[] b1 = new byte[j];
        System.arraycopy(b9, 0, b1, 0, j);
        return b1;
    } 
    
    private byte[] hex2byte(byte[] b0,int i,int j) { 
       return  hex2byte(b0);
    } 
    private byte[] hex2byte(String h1,int i,int j) { 
        return  hex2byte(h1.getBytes(),i,j);
     } 
    private String hex2byte(String s1){
    	if(s1==null || s1.length()==0) return "";
    	byte[] b1 = hex2byte(s1.getBytes());
    	StringBuffer st1 = new StringBuffer(b1.length);
    	for(int i=0;i<b1.length;i++){
    		st1.append((char)b1[i]);
    	}
    	
    	return st1.toString();
    }    
}
