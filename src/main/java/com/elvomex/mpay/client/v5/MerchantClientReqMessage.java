/*
 * Builds version 5 payment request messages through the inherited setters. There are four
 * constructors: a normal payment, and a recurring payment with no trial, one trial period or two
 * trial periods. After the fields are set, each constructor calls getIPs, which asks
 * localHostInterfaceAddresses for the host's IPv4 interface addresses, and joins their text forms
 * into merchantip. A failure there becomes a SYS_ERR MerchantException. isValid then checks the
 * length of the finished message text before it is sent.
 */
package com.elvomex.mpay.client.v5;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v5.ClientToServerMessage;

import java.util.StringTokenizer;

/**
 * Every constructor also records the local IPv4 addresses in merchantip.
 */
public class MerchantClientReqMessage extends ClientToServerMessage{

	//Normal Transaction
	public MerchantClientReqMessage(String merchantid, String merchant_tid,
			String ordernum, String datetime, String amt, String currency,
			String returnurl, String failurl, String cardtype,String customizeddata)
	throws MerchantException{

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
			// getIPs returns null when listing interfaces fails, so k.length then throws a
			// NullPointerException, which the catch below turns into SYS_ERR.
			String[] k = getIPs();
			// Reset to empty before appending, so no interfaces leaves an empty string.
			this.merchantip="";
			for(int i=0;i<k.length;i++){
				merchantip += k[i]+"_";
			}
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}

	}


	//Cyclic Card Transaction without trial settings, amt is set to recureamount
	public MerchantClientReqMessage(String merchantid, String merchant_tid,
			String ordernum, String datetime, String amt, String currency,
			String returnurl, String failurl, String cardtype,
			String customizeddata, String recureamount, String recureperiod,
			String recuretimeunit, String recurenumber
	) throws MerchantException{

		setMerchantid(merchantid);
		setMerchant_tid(merchant_tid);
		setOrdernum(ordernum);
		setDatetime(datetime);

		// Only the two trial constructors also set trial fields, so in this constructor the
		// recurring amount is the charged amount.
		setAmt(recureamount);
		setCurrency(currency);
		setReturnurl(returnurl);
		setFailurl(failurl);
		setCardtype(cardtype);
		setCustomizeddata(customizeddata);

		setRecureamount(recureamount);
		setRecureperiod(recureperiod);
		setRecuretimeunit(recuretimeunit);
		setRecurenumber(recurenumber);

		try{
			String[] k = getIPs();
			this.merchantip="";
			for(int i=0;i<k.length;i++){
				merchantip += k[i]+"_";
			}
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}

	}
	//Cyclic Card Transaction with 1trial settings, amt is set to trial1amount

	public MerchantClientReqMessage(String merchantid, String merchant_tid,
			String ordernum, String datetime, String amt, String currency,
			String returnurl, String failurl, String cardtype,
			String customizeddata, String recureamount, String recureperiod,
			String recuretimeunit, String recurenumber,String trial1amount,
			String trial1period,
			String trial1timeunit
	) throws MerchantException{

		setMerchantid(merchantid);
		setMerchant_tid(merchant_tid);
		setOrdernum(ordernum);
		setDatetime(datetime);

		setAmt(trial1amount);
		setCurrency(currency);
		setReturnurl(returnurl);
		setFailurl(failurl);
		setCardtype(cardtype);
		setCustomizeddata(customizeddata);

		setRecureamount(recureamount);
		setRecureperiod(recureperiod);
		setRecuretimeunit(recuretimeunit);
		setRecurenumber(recurenumber);
		setTrial1amount(trial1amount);
		setTrial1period(trial1period);
		setTrial1timeunit(trial1timeunit);


		try{
			String[] k = getIPs();
			this.merchantip="";
			for(int i=0;i<k.length;i++){
				merchantip += k[i]+"_";
			}
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}

	}
	//Cyclic Card Transaction with 2trial settings, amt is set to trial1amount

	public MerchantClientReqMessage(String merchantid, String merchant_tid,
			String ordernum, String datetime, String amt, String currency,
			String returnurl, String failurl, String cardtype,
			String customizeddata, String recureamount, String recureperiod,
			String recuretimeunit, String recurenumber,String trial1amount,
			String trial1period,
			String trial1timeunit,String trial2amount,
			String trial2period,
			String trial2timeunit
	) throws MerchantException{

		setMerchantid(merchantid);
		setMerchant_tid(merchant_tid);
		setOrdernum(ordernum);
		setDatetime(datetime);

		setAmt(trial1amount);
		setCurrency(currency);
		setReturnurl(returnurl);
		setFailurl(failurl);
		setCardtype(cardtype);
		setCustomizeddata(customizeddata);

		setRecureamount(recureamount);
		setRecureperiod(recureperiod);
		setRecuretimeunit(recuretimeunit);
		setRecurenumber(recurenumber);
		setTrial1amount(trial1amount);
		setTrial1period(trial1period);
		setTrial1timeunit(trial1timeunit);
		setTrial2amount(trial2amount);
		setTrial2period(trial2period);
		setTrial2timeunit(trial2timeunit);


		try{
			String[] k = getIPs();
			this.merchantip="";
			for(int i=0;i<k.length;i++){
				merchantip += k[i]+"_";
			}
		}catch(Exception e){
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}

	}
	/**
	 * Callers should invoke this after all fields are set, because the length depends on every
	 * field that toString() includes.
	 */
	public boolean isValid()
	throws MerchantException{
		String msg = toString();
		// The limit is on the full toString() form: 255 characters pass, 256 or more throw code
		// 101. The method never returns false.
		if(msg != null && msg.length() >= 256)
			throw new MerchantException("Message length is too large. Customized data should be shorter: "+customizeddata,MerchantConstant.DATA_VALIDATION_ERR);

		return true;
	}
	private String[] getIPs(){
		// Returns null when listing interfaces throws, and an empty array when there are none.
		String[] ips = null;
		try{
			try{

				java.util.List<java.net.InetAddress> iplist = localHostInterfaceAddresses();

				// The array is sized to the list and filled in the same order, so interface
				// enumeration order decides the order in merchantip.
				ips = new String[iplist.size()];
				for(int i=0; i<iplist.size();i++){
					java.net.InetAddress k = iplist.get(i);
					// getHostAddress gives the numeric text form with no name lookup, for example
					// 192.168.1.20.
					ips[i] = k.getHostAddress();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ips;
	}

	// Collects the IPv4 addresses of all local network interfaces
	private java.util.List<java.net.InetAddress> localHostInterfaceAddresses() throws java.net.SocketException
	{
		java.util.List<java.net.InetAddress> list = new java.util.LinkedList<java.net.InetAddress>();
		// A SocketException thrown here propagates to getIPs, which prints it and returns null.
		java.util.Enumeration<?> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
		// No interfaces gives an empty list.
		if( interfaces == null ){
			return ( list );
		}

		while( interfaces.hasMoreElements() )
		{
			java.net.NetworkInterface card = (java.net.NetworkInterface)interfaces.nextElement();
			java.util.Enumeration<?> addresses = card.getInetAddresses();
			// Interfaces without an address enumeration are skipped rather than ending the scan.
			if( addresses == null )
			{
				continue;
			}

			StringTokenizer st = null;
			while( addresses.hasMoreElements() )
			{
				java.net.InetAddress address = (java.net.InetAddress)addresses.nextElement();
				// An address is kept only when its text splits into exactly four dot-separated
				// tokens, as IPv4 literals do; loopback is included. For an IPv6 literal the log
				// shows count 1 and the whole address.
				st = new StringTokenizer(address.getHostAddress(), ".");
				if( st.countTokens() == 4 ){
					list.add(address);
				}else{
					System.out.println("client.v5.MerchantClientReqMessage.java----->length: "+ st.countTokens()+";"+st.nextToken());

				}
			}
		}

		// The list may be empty, for example when every address is IPv6, and getIPs then returns
		// an empty array.
		return ( list );
	}

}
