/*
 * Builds a payment request message. The constructor stores each field through the inherited
 * setters, then fills merchantip by joining this host's IPv4 interface addresses, each followed by
 * '_'. getIPs collects those addresses from localHostInterfaceAddresses. isValid rejects a message
 * whose inherited toString text is 256 characters or longer. Every address found is also printed
 * to standard out.
 */
package com.elvomex.mpay.client.v4;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v4.ClientToServerMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class MerchantClientReqMessage extends ClientToServerMessage
{
	/**
	 * @param merchantid
	 * @param merchant_tid
	 * @param ordernum
	 * @param datetime
	 * @param amt
	 * @param currency
	 * @param returnurl
	 * @param failurl
	 * @param cardtype
	 * @param customizeddata
	 * @throws MerchantException
	 */
	public MerchantClientReqMessage(String merchantid, String merchant_tid, String ordernum, String datetime, String amt, String currency, String returnurl, String failurl, String cardtype, String customizeddata) 
		throws MerchantException 
	{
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
		
		try 
		{
			// If the interface scan failed, getIPs returns null and k.length throws a
			// NullPointerException; the catch below turns that into a MerchantException with code
			// SYS_ERR.
			String[] k = getIPs();
			merchantip = "";
			for (int i=0; i< k.length; i++)
			{
				System.out.println("ipaddr[" + i + "]=[" + k[i] + "]");
				merchantip += k[i]+"_";
			}
		}
		catch (Exception e) 
		{
			throw new MerchantException(e, MerchantConstant.SYS_ERR);
		}	
	}
	
	public boolean isValid() throws MerchantException
	{
		String msg = toString();		
		// The limit applies to the whole serialized message, so long URLs or customized data can
		// push it past the limit. A 255-character message passes; a 256-character one throws.
		if (msg != null && msg.length() >= 256)
		{
			throw new MerchantException("Message length is too large. Customized data should be shorter: " + customizeddata, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		return true;	//valid
	}

	private String[] getIPs()
	{
		// The getLocalHost address is only logged; the returned array comes solely from the
		// interface scan.
		String ip = null;
		String[] ips = null;
		
		try 
		{
			InetAddress inaddr = java.net.InetAddress.getLocalHost();
			ip = inaddr.getHostAddress();
			
			
			System.out.println("Localhost address: " + ip);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
		// A failed scan is printed and swallowed, which leaves ips null rather than empty.
		try
		{
			List<InetAddress> iplist = localHostInterfaceAddresses();
			
			int len = iplist.size();
			ips = new String[iplist.size()];				
			for (int i=0; i<len; i++)
			{
				ips[i] = iplist.get(i).getHostAddress();
				System.out.println("--> Localhost address[" + i + "]: " + iplist.get(i));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return ips;		
	}
	
	/**
	 * Walks every network interface and each of its addresses and returns them in discovery order.
	 * A null enumeration from either level yields whatever has been collected so far.
	 */
	private List<InetAddress> localHostInterfaceAddresses() throws SocketException
	{
		List<InetAddress> list = new LinkedList<InetAddress>();
		
		//All network cards in current machine
		Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
		if (interfaces == null)
			return list;
		
		while (interfaces.hasMoreElements())
		{
			NetworkInterface card = (NetworkInterface)interfaces.nextElement();
			
			Enumeration addresses = card.getInetAddresses();
			if (addresses == null)
				continue;
			
			StringTokenizer st = null;
			while (addresses.hasMoreElements())
			{
				InetAddress address = (InetAddress)addresses.nextElement();
				st = new StringTokenizer(address.getHostAddress(),".");	
				if (st.countTokens() == 4)  //keep only dotted four-part (IPv4) addresses
				{
					list.add(address);	
				}
				else
				{
					System.out.println("length: " + st.countTokens() + ";" + st.nextToken());
				}
			}
		}	
		
		return list;		
	}
}
