package com.elvomex.mpay.client.v8;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.v8.ClientToServerMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Merchant request message. toString() is the ';'-joined text that sign and encrypt cover.
 */
public class MerchantClientReqMessage extends ClientToServerMessage {
    public MerchantClientReqMessage(String merchantid, String merchant_tid, String ordernum, String datetime, String amt, String currency, String returnurl, String failurl, String cardtype,
            String customizeddata) throws MerchantException {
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

        // merchantip is the address text of every local IPv4 address, each followed by '_'. If
        // getIPs returns null, the resulting NullPointerException is rethrown as
        // MerchantException.
        try {
            String[] k = getIPs();
            this.merchantip = "";
            for (int i = 0; i < k.length; i++) {
                this.merchantip += k[i] + "_";
            }
        } catch (Exception e) {
            throw new MerchantException(e, MerchantConstant.SYS_ERR);
        }
    }

    /**
     * Throws rather than returning false. The limit applies to toString(): 255 characters pass and
     * 256 fail.
     */
    public boolean isValid() throws MerchantException {
        String msg = this.toString();
        if (msg != null && msg.length() >= 256) {
            throw new MerchantException("Message length is too large. Customized data should be shorter: " + this.customizeddata, MerchantConstant.DATA_VALIDATION_ERR);
        }

        return true;
    }

    public String toString() {

        // Field order and the trailing ';' define the signed and encrypted text, so reordering
        // changes both.
        String msg = this.merchantip + ";" + this.merchantid + ";" + this.merchant_tid + ";" + this.ordernum + ";" + this.datetime + ";" + this.amt + ";" + this.currency + ";" + this.cardtype
                + ";" + customizeddata + ";";

        return msg;
    }

	/**
	 * Returns null if the interface listing fails, and the errors are only printed. The local
	 * host address is used only in the log line, so a failed host lookup skips only that line.
	 */
	private String[] getIPs(){
		String ip = null;
		String[] ips = null;
		try{
            InetAddress inaddr=InetAddress.getLocalHost();
            ip = inaddr.getHostAddress();
            System.out.println("client.v8.MerchantClientReqMessage.java----->Localhost address: "+ip);
		}
		catch(Exception e){
			e.printStackTrace();
		}
        try{
            List<InetAddress> iplist=localHostInterfaceAddresses();
            ips=new String[iplist.size()];
            for(int i=0;i<iplist.size();i++){
                ips[i]=(iplist.get(i)).getHostAddress();
            }
        }
        catch (Exception e){
           e.printStackTrace();
        }
		return ips;
	}


	/**
	   * Get the IPv4 addresses of all network interfaces.
	   *
	   * @return The list of <code>InetAddress</code>
	   *
	   * @throws SocketException
	   */
	  private List <InetAddress> localHostInterfaceAddresses() throws SocketException {
	    // Process each network interface
	    LinkedList<InetAddress> list = new LinkedList<InetAddress>();
	    // getNetworkInterfaces may return null when no interface is found, and an empty list is
	    // returned in that case.
	    Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

	    if (interfaces == null)
	      return list;

	    while (interfaces.hasMoreElements()) {
	      // Get network interface
	      NetworkInterface card = (NetworkInterface) interfaces.nextElement();

	      // Get addresses [hosts?] for the network interface
	      Enumeration addresses = card.getInetAddresses();

	      // Ensure there are InetAddresses associated with this interface
	      if (addresses == null)
	        continue;

	      // Process each InetAddress associated with this interface
	      StringTokenizer tokenizer = null;

	      while (addresses.hasMoreElements()) {
	        InetAddress address = (InetAddress) addresses.nextElement();

	        // Only addresses whose text splits into exactly four dot-separated tokens are kept.
	        tokenizer=new StringTokenizer(address.getHostAddress(),".");
	        //If the InetAddress is represented with IPv4 format address string, then it will contain
	        //3 '.'.
	        if(tokenizer.countTokens()==4){
	        	// Add the address to the list
		        list.add(address);

	        }
	      }
	    }
	    return list;
	  }
}
