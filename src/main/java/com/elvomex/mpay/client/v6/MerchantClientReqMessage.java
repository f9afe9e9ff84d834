package com.elvomex.mpay.client.v6;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v6.ClientToServerMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Request message for the v6 client. The constructor also records the local IPv4 addresses in
 * merchantip.
 */
public class MerchantClientReqMessage extends ClientToServerMessage 
{
	
	/**
	 * Builds a request message and records the IPv4 addresses of the local host.
	 * 
	 * @param merchantid  merchant id
	 * 
	 * @param merchant_tid terminal id of the merchant
	 * 
	 * @param ordernum order number of the transaction
	 * 
	 * @param datetime timestamp in the local time of the merchant
	 * 
	 * @param amt transaction amount
	 * 
	 * @param currency currency symbol
	 * 
	 * @param returnurl default return url
	 * 
	 * @param failurl default error return url
	 * 
	 * @param cardtype card type
	 * 
	 * @param customizeddata customized data of the merchant
	 * 
	 * @throws MerchantException 
	 */
	public MerchantClientReqMessage(String merchantid,String merchant_tid,String ordernum,String datetime,String amt,String currency,
			String returnurl,String failurl,String cardtype,String customizeddata) throws MerchantException{
		setMerchantid(merchantid);
		setMerchant_tid(merchant_tid);
		setOrdernum(ordernum);
		setDatetime(datetime);
		setAmt(amt);
		setCurrency(currency);
		setReturnurl(returnurl);
		setFailurl(failurl);
		setCardtype(cardtype);
		setCustomizeddata(customizeddata);
		try{
			// getIPs returns null if the interfaces cannot be listed. k.length then throws, and
			// that surfaces as MerchantException code 196.
			String k[]=getIPs();
			merchantip="";
			// Each entry gets a trailing underscore, so entries a and b give "a_b_".
			for(int i=0;i<k.length;i++)
				merchantip+=k[i]+"_";			
			
		}catch(Exception e){
			throw new  MerchantException(e,MerchantConstant.SYS_ERR);
		}

	}



	/**
	 * validates the message and throws a suitable <CODE>MerchantException</CODE> otherwise
	 * @return true if the message is short enough
	 * @throws MerchantException
	 */
	public boolean isValid() throws MerchantException{
		String msg=toString();
		// The limit applies to the whole toString() form, not only the customized data. A length
		// of 256 or more is rejected with code 101.
		if((msg!=null)&&(msg.length()>=256)){
			throw new MerchantException("Message length is too large. Customized data should be shorter: "+customizeddata,MerchantConstant.DATA_VALIDATION_ERR);
		}
		return true;
	}



	/**
	 * Returns the IPv4 addresses of all local network interfaces.
	 * 
	 * @return  the addresses as strings, or null if the interfaces can not be listed
	 */
	private String[] getIPs( ) {
		String ip=null;		
		String[] ips=null;
		try
		{
			InetAddress inaddr = InetAddress.getLocalHost();
			ip = inaddr.getHostAddress();
			System.out.println("client.v6.MerchantClientReqMessage.java----->Localhost address: "+ip);			
		}
		catch (Exception e) { e.printStackTrace(); }
		try{
			List<InetAddress> iplist=localHostInterfaceAddresses();
			ips=new String[iplist.size()];
			for(int i=0;i<iplist.size();i++)
				ips[i]=iplist.get(i).getHostAddress();
		}catch(Exception e1){
			// If enumerating interfaces fails, ips stays null.
			e1.printStackTrace();
		}

		return ips;
	}

	/**
	 * Returns a list containing all of the IPv4 local host addresses for
	 * all network interface cards (NICs)
	 * 
	 * @return hostlist list containing all of the local host addresses
	 * @throws SocketException
	 */
	private List<InetAddress> localHostInterfaceAddresses() throws SocketException
	{
		LinkedList<InetAddress> list = new LinkedList<InetAddress>();
		Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

		// getNetworkInterfaces may return null when no interfaces are found, and the list is then
		// returned empty.
		if (interfaces != null)
			while (interfaces.hasMoreElements())
			{
				NetworkInterface card = (NetworkInterface) 
				interfaces.nextElement();
				Enumeration addresses 
				= card.getInetAddresses();
				if (addresses != null){
					StringTokenizer st1=null;
					while (addresses.hasMoreElements())
					{
						InetAddress address
						= (InetAddress)addresses.nextElement();
						st1=new StringTokenizer(address.getHostAddress(),".");
						// Four dot-separated parts means IPv4 text. IPv6 text is colon-separated
						// and is skipped.
						if(st1.countTokens()==4)
							list.add(address);				
					}
				}
			}

		return list;
	}

}
