/*
 * Parses a decrypted server response. Fields are split on ";" and read by position: order number,
 * system time, reference, amount, currency, settle date and response code, optionally followed by
 * customized data and a return pay number. A response with fewer than seven fields throws
 * ArrayIndexOutOfBoundsException.
 */
package com.elvomex.mpay.client.v7;

import com.elvomex.mpay.general.merchant.message.v7.ServerToClientMessage;

/**
 * This class is used by merchant client to parse the server response message
 */
public class MerchantClientRspMessage extends ServerToClientMessage {

	public MerchantClientRspMessage(String msg) {
		String[] msgs = msg.split(";");
		
		System.out.println("mpay.client.v7.MerchantClientRspMessage.java----->msgs length="+msgs.length+";msg="+msg);
		this.ordernum = msgs[0];
		this.sysdatetime = msgs[1];
		this.ref = msgs[2];
		this.amt = msgs[3];
		this.currency = msgs[4];
		this.settledate = msgs[5];
		this.rspcode = msgs[6];
		
		if (msgs.length > 7) {
			this.customizeddata = msgs[7];
			if (msgs.length > 8)
				this.return_payno = msgs[8];
		} else {
			this.customizeddata = "";
			if (msgs.length > 7)
				this.return_payno = msgs[7];
		}

	}

}
