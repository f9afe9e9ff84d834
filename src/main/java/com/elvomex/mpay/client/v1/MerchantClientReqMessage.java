/*
 * Builds a payment request for the server by filling inherited fields from constructor arguments
 * and recording the host's IPv4 interface addresses. One constructor reuses the return URL as the
 * failure URL and fixes the card type; the other takes both explicitly. isValid caps the
 * serialized length, and the address list comes from scanning every network interface.
 */
package com.elvomex.mpay.client.v1;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v1.ClientToServerMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/* * Merchant Client request Message */

public class MerchantClientReqMessage extends ClientToServerMessage {

	public MerchantClientReqMessage(String merchantid, String merchant_tid, String ordernum, String datetime, String amt,
			String currency, String returnurl, String customizeddata) throws MerchantException {
		setMerchantid(merchantid);
		setMerchant_tid(merchant_tid);
		setOrdernum(ordernum);
		setDatetime(datetime);
		setAmt(amt);
		setCurrency(currency);
		setReturnurl(returnurl);
		setFailurl(returnurl);
		setCardtype("3");
		setCustomizeddata(customizeddata);
		try {
			String[] k = getIPs();
			merchantip = "";
			for (int i = 0; i < k.length; i++)
				merchantip += k[i] + "_";

		} catch (Exception e1) {
			throw new MerchantException(e1, MerchantConstant.SYS_ERR);
		}
	}

	public MerchantClientReqMessage(String merchantid, String merchant_tid, String ordernum, String datetime, String amt,
			String currency, String returnurl, String failurl, String cardtype, String customizeddata)
			throws MerchantException {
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
		try {
			String[] k = getIPs();
			merchantip = "";
			for (int i = 0; i < k.length; i++)
				merchantip += k[i] + "_";

		} catch (Exception e1) {
			throw new MerchantException(e1, MerchantConstant.SYS_ERR);
		}
	}

	/**
	 * Never returns false. A serialized message of 256 characters or more throws, so the longest
	 * accepted length is 255.
	 */
	public boolean isValid() throws MerchantException {
		String msg = toString();
		if (msg != null && msg.length() >= 256)
			throw new MerchantException("Message length is too large. Customized data should be shorter: "
					+ customizeddata, MerchantConstant.DATA_VALIDATION_ERR);
		return true;
	}

	private String[] getIPs() {
		InetAddress inaddr;
		String ip = null;
		String ips[] = null;
		try {
			inaddr = InetAddress.getLocalHost();
			ip = inaddr.getHostAddress();

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// If interface enumeration throws, ips stays null and null is returned.
			List<InetAddress> iplist = localHostInterfaceAddresses();
			ips = new String[iplist.size()];
			for (int i = 0; i < iplist.size(); i++) {
				ips[i] = iplist.get(i).getHostAddress();
				System.out.println("client.v1.MerchantClientReqMessage.java----->Localhost address[" + i + "]: "
						+ iplist.get(i));
			}
			return ips;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ips;

	}

	// Collects the addresses of all local interfaces that have four dot-separated parts
	private List<InetAddress> localHostInterfaceAddresses() throws SocketException {

		List<InetAddress> list = new LinkedList<>();
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

		if (interfaces == null)
			return list;

		while (interfaces.hasMoreElements()) {
			NetworkInterface card = interfaces.nextElement();
			Enumeration<InetAddress> addresses = card.getInetAddresses();

			if (addresses == null)
				continue;

			StringTokenizer st = null;
			while (addresses.hasMoreElements()) {
				InetAddress address = addresses.nextElement();
				st = new StringTokenizer(address.getHostAddress(), ".");
				if (st.countTokens() == 4)
					list.add(address);
			}
		}
		return list;
	}
}
