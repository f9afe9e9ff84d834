package com.elvomex.mpay.client.v7;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v7.ClientToServerMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class is used by merchant client to generate the client request message
 */
public class MerchantClientReqMessage extends ClientToServerMessage {

	/**
	 * All setters run before the IP lookup. A failure in the lookup is rethrown with code 196.
	 */
	public MerchantClientReqMessage(String merchantid, String merchant_tid,
			String ordernum, String datetime, String amt, String currency,
			String returnurl, String failurl, String cardtype,String customizeddata)
			throws MerchantException {

		this.setMerchantid(merchantid);
		this.setMerchant_tid(merchant_tid);
		this.setOrdernum(ordernum);
		this.setDatetime(datetime);
		this.setAmt(amt);		
		this.setCurrency(currency);
		this.setReturnurl(returnurl);
		this.setFailurl(failurl);
		this.setCardtype(cardtype);
		this.setCustomizeddata(customizeddata);
						
		try {
			// getIPs returns null if the interface listing fails. k.length then throws, and the
			// catch below handles it.
			String[] k = this.getIPs();
			this.merchantip = "";
			// Entries are the plain address text, each followed by "_", including the last one.
			for (int i = 0; i < k.length; i++)
				this.merchantip += k[i] + "_";
		} catch (Exception e) {
			throw new MerchantException(e,MerchantConstant.SYS_ERR);
		}

	}

	/**
	 * Valid only below 256 characters. At 256 or more it throws instead of returning false.
	 */
	public boolean isValid() throws MerchantException {
		
		//Check if the input data length is valid
		String msg = this.toString();
		
		//if the message is too long, the customized data has to be shorter
		if (msg == null || msg.length() < 256) {
			return true;
		} else {
			throw new MerchantException(
					"Message length is too large. Customized data should be shorter: "
							+ this.customizeddata, MerchantConstant.DATA_VALIDATION_ERR);

		}
	}

	/**
	 * Logs the local host address but returns only the IPv4 interface addresses.
	 */
	private String[] getIPs() {
		InetAddress inaddr;
		String ip = null;
		String[] ips = null;
		try {
			inaddr = InetAddress.getLocalHost();
			ip = inaddr.getHostAddress();
			System.out.println("client.v7.MerchantClientReqMessage.java----->Localhost address: " + ip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			List<InetAddress> iplist = this.localHostInterfaceAddresses();
			ips = new String[iplist.size()];
			for (int i = 0; i < iplist.size(); i++)
				ips[i] = iplist.get(i).getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}


		return ips;

	}

	private List<InetAddress> localHostInterfaceAddresses()
			throws SocketException {
		NetworkInterface card;
		Enumeration interfaces, addresses;
		LinkedList<InetAddress> list = new LinkedList<InetAddress>();
		StringTokenizer st1 = null;

		// May return null when no interfaces exist, which gives an empty list.
		interfaces = NetworkInterface.getNetworkInterfaces();
		if (interfaces == null)
			return list;

		while (interfaces.hasMoreElements()) {
			card = (NetworkInterface) interfaces.nextElement();
			addresses = card.getInetAddresses();
			if (addresses == null)
				continue;

			// for every IP address
			while (addresses.hasMoreElements()) {
				InetAddress address = (InetAddress) addresses.nextElement();

				// skip off all IPv6 addresses
				st1 = new StringTokenizer(address.getHostAddress(), ".");
				if (st1.countTokens() == 4)
					list.add(address);
			}
		}

		return list;
	}

}
