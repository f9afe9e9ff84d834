/*
 * Request message for the v9 payment service, stored in fields inherited from
 * ClientToServerMessage. Four constructors set growing field sets: the base fields, then locale,
 * then the notify URL, then pay type and card data. The first forces locale to null, and each ends
 * by recording the local IPv4 interface addresses in merchantip. toString joins all fields with
 * ';' in a fixed order ending in "EOL;", and Merchant encrypts and signs that text. isValid
 * rejects it at 256 characters or more.
 */
package com.elvomex.mpay.client.v9;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v9.ClientToServerMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class MerchantClientReqMessage extends ClientToServerMessage {
	public MerchantClientReqMessage(	String merchantid,
										String merchant_tid,
										String ordernum,
										String datetime,
										String amt,
										String currency,
										String returnurl,
										String failurl,
										String cardtype,
										String customizeddata) throws MerchantException
	{
		this.setMerchantid(merchantid);
		this.setMerchant_tid(merchant_tid);
		this.setOrdernum(ordernum);
		this.setDatetime(datetime);
		this.setAmt(amt);
		this.setCurrency(currency);
		this.setReturnurl(returnurl);
		this.setFailurl(failurl);
		this.setCardtype(cardtype);
		// This constructor has no locale parameter, so locale is null, which toString renders as
		// the text null.
		this.setLocale(null);
		this.setCustomizeddata(customizeddata);
		
        try { 
        	// If getIPs returns null after a scan failure, k.length throws here, and that
        	// surfaces as code 196.
        	String[] k = getIPs();
        	merchantip = "";
        	// Each address is its plain text, followed by '_'.
        	for (int i=0;i<k.length;i++) {merchantip = merchantip+k[i]+"_";}
        }
		catch (Exception e)
		{
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}
		
		
	}
	
	public MerchantClientReqMessage(	String merchantid,
			String merchant_tid,
			String ordernum,
			String datetime,
			String amt,
			String currency,
			String returnurl,
			String failurl,
			String cardtype,
			String locale,
			String customizeddata) throws MerchantException
	{
		this.setMerchantid(merchantid);
		this.setMerchant_tid(merchant_tid);
		this.setOrdernum(ordernum);
		this.setDatetime(datetime);
		this.setAmt(amt);
		this.setCurrency(currency);
		this.setReturnurl(returnurl);
		this.setFailurl(failurl);
		this.setCardtype(cardtype);
		this.setLocale(locale);
		this.setCustomizeddata(customizeddata);
		
		try { 
	    	// Same address collection as in the first constructor.
	    	String[] k = getIPs();
	    	merchantip = "";
	    	for (int i=0;i<k.length;i++) {merchantip = merchantip+k[i]+"_";}
	    }
		catch (Exception e)
		{
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}
	}
	
	public MerchantClientReqMessage(	String merchantid,
			String merchant_tid,
			String ordernum,
			String datetime,
			String amt,
			String currency,
			String returnurl,
			String failurl,
			String cardtype,
			String locale,
			String customizeddata,
			String notifyurl) throws MerchantException
		{
			this.setMerchantid(merchantid);
			this.setMerchant_tid(merchant_tid);
			this.setOrdernum(ordernum);
			this.setDatetime(datetime);
			this.setAmt(amt);
			this.setCurrency(currency);
			this.setReturnurl(returnurl);
			this.setFailurl(failurl);
			this.setCardtype(cardtype);
			this.setLocale(locale);
			this.setCustomizeddata(customizeddata);
			// Only this constructor and the next one set notifyurl.
			this.setNotifyurl(notifyurl);
			
			try { 
		    	String[] k = getIPs();
		    	merchantip = "";
		    	for (int i=0;i<k.length;i++) {merchantip = merchantip+k[i]+"_";}
		    }
			catch (Exception e)
			{
				throw new MerchantException(e,MerchantConstant.SYS_ERR);
			}
		}
	public MerchantClientReqMessage(	String merchantid,
			String merchant_tid,
			String ordernum,
			String datetime,
			String amt,
			String currency,
			String returnurl,
			String failurl,
			String cardtype,
			String locale,
			String customizeddata,
			String notifyurl,
			String paytype,
			String cardnum,
			String cardexpirydate,
			String cvv,
			String holder_name) throws MerchantException
		{
			this.setMerchantid(merchantid);
			this.setMerchant_tid(merchant_tid);
			this.setOrdernum(ordernum);
			this.setDatetime(datetime);
			this.setAmt(amt);
			this.setCurrency(currency);
			this.setReturnurl(returnurl);
			this.setFailurl(failurl);
			this.setCardtype(cardtype);
			this.setLocale(locale);
			this.setCustomizeddata(customizeddata);
			this.setNotifyurl(notifyurl);
			// The card fields, CVV included, become part of toString and so of the encrypted and
			// signed text.
			this.setPaytype(paytype);
			this.setCardnum(cardnum);
			this.setCardexpirydate(cardexpirydate);
			this.setCvv(cvv);
			this.setHolder_name(holder_name);
			
			try { 
		    	String[] k = getIPs();
		    	merchantip = "";
		    	for (int i=0;i<k.length;i++) {merchantip = merchantip+k[i]+"_";}
		    }
			catch (Exception e)
			{
				throw new MerchantException(e,MerchantConstant.SYS_ERR);
			}
		}
	
	//Determine whether the data in message is valid 
	public boolean isValid() throws MerchantException {
		String msg = this.toString();
		if (msg == null) {
			return true;
		}
		// The limit counts every field including merchantip, so a host with more interfaces leaves
		// less room for customized data; 256 characters or more throws DATA_VALIDATION_ERR.
		if ((msg.length()) >= 256 ) {
			throw new MerchantException("Message length is too large. Customized data should be shorter: "+this.customizeddata,MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		return true;
	}
	
	/**
	 * Merchant IP;Merchant ID;Merchant Terminal ID;Order Number;Datetime;Amt;Currency;Card Type;Customized Data;Locale;
	 * Notify URL;Pay Type;Card Number;Card Expiry Date;CVV;Holder Name;EOL;
	 */
	@Override
	public String toString()
	{
		// Values are not escaped, so a ';' inside any value shifts the positions of all later
		// fields; null values appear as the text null.
		String msg = merchantip+";"+merchantid+";"+merchant_tid+";"+ordernum+";"+
						datetime+";"+amt+";"+currency+";"+cardtype+";"+customizeddata+";"+
						locale+";"+notifyurl+";"+paytype+";"+cardnum+";"+cardexpirydate+";"+cvv+";"+holder_name+";"+"EOL"+";";
		return msg;
	}

	private String[] getIPs() {
        String ip = null;
        String[] ips = null;
       
        /* Get local host address */
      
        try
        {
        	// The local host address is only logged; the returned array comes from the interface
        	// scan below.
        	InetAddress inaddr = InetAddress.getLocalHost();
            ip = inaddr.getHostAddress();
	        
           System.out.println("client.v9.MerchantClientReqMessage.java----->Localhost address: "+ip);
	       }
        catch(Exception e)
	    {
	        	e.printStackTrace();
	    }
	       try
	       {
		       	List<InetAddress>  iplist = localHostInterfaceAddresses();
		  		// Array sized to the filtered list, in interface enumeration order.
		  		ips = new String[iplist.size()];
		       	for (int i=0;i<iplist.size();i++)
		       	{
		       		ips[i] = iplist.get(i).getHostAddress();
		       	}
		       	return ips;
	         
	       }
	       catch(Exception e)
	       {
	        	e.printStackTrace();
	       }        
        // Returns null when the interface scan fails; a failed getLocalHost only skips the log line.
        return ips;
	 }
	 /**
	  * Walks every network interface without filtering out loopback, and keeps the addresses that
	  * pass the four-part test below.
	  */
	 private List<InetAddress> localHostInterfaceAddresses() throws SocketException 
	 {
	        LinkedList<InetAddress> list = new LinkedList<InetAddress>();
	        Enumeration<NetworkInterface> interfaces =
	        	    NetworkInterface.getNetworkInterfaces();

	        // getNetworkInterfaces can return null when no interfaces are found; an empty list is
	        // returned then.
	        if (interfaces == null)
	            return list;

	        while (interfaces.hasMoreElements()) {
	            NetworkInterface card = interfaces.nextElement();

	            Enumeration<InetAddress> addresses = card.getInetAddresses();

	            if (addresses == null)
	                continue;
	            StringTokenizer st1 = null;

	            // keep only addresses with four dot-separated parts (IPv4)
	            while (addresses.hasMoreElements()) {
	                InetAddress address = addresses.nextElement();
	               
	                st1 = new StringTokenizer(address.getHostAddress(), ".");
	                if (st1.countTokens() == 4) {
	                    // Duplicates are kept if an address is reported by more than one
	                    // interface.
	                    list.add(address);
	                    
	                }
	            }
	        }
	        return list;
	 }
}
