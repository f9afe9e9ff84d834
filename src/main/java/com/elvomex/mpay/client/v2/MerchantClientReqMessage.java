package com.elvomex.mpay.client.v2;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v2.ClientToServerMessage;

import java.net.InetAddress;

/**
 * The MerchantClientReqMessage message
 * 
 *  
 */
public class MerchantClientReqMessage extends ClientToServerMessage{
	
    /**
     * Constructor method for MerchantClientReqMessage Object. 
     * Assign the value to field, and get the local host address
     * 
     * @param merchantid The merchant login id
     * @param merchant_tid The merchant terminal id
	 * @param ordernum The order number for the current request	 
	 * @param datetime The transaction date and time for current request
	 * @param amt The transaction amount for current request
	 * @param currency The transaction currency for current request
	 * @param returnurl The return url for current payment
	 * @param failurl The backup url if merchant wants to provide another url for failue transaction redirection 
	 * @param customizeddata The customer specified data
     * @throws MerchantException
     */	
	public MerchantClientReqMessage(String merchantid, String merchant_tid, String ordernum, 
			String datetime,String amt,String currency, String returnurl,String failurl, 
			String customizeddata)throws MerchantException{
		setMerchantid(merchantid);
		setMerchant_tid(merchant_tid);
		setOrdernum(ordernum);
		setDatetime(datetime);
		setAmt(amt);
		setCurrency(currency);
		setReturnurl(returnurl);
		setFailurl(failurl);
		setCustomizeddata(customizeddata);		
		try{
			InetAddress inaddr = InetAddress.getLocalHost();
			this.merchantip=inaddr.getHostAddress();
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}
	}
	
    /**
     * Check the length of fields and make sure the length of string() is not exceed 255
     * 
     * @return boolean true if the message is valid
     * @throws MerchantException
     */	
	public boolean isValid()throws MerchantException{
		String msg = toString();
		if (msg != null && msg.length()>=256){
			throw new MerchantException("Message length is too large. Customized data should be shorter: "+customizeddata,
					MerchantConstant.DATA_VALIDATION_ERR);
		}
		return true;
	}
	
    /**
     * Transfer the message to string.
     * Concatenate all field with ';' as split character
     * 
     * @return String String presentation of the client message. 
     */	
	public String toString(){
		String msg = merchantip+";"+merchantid+";"+merchant_tid+";"+ordernum+";"+datetime+";"+amt+";"+currency+";"+returnurl+";"+failurl+";"+customizeddata+";";
		return msg;
	}	
	
}
