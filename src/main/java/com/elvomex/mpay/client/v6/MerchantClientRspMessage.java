/*
 * Splits a server reply on semicolons and assigns the parts, by position, to the inherited
 * response fields.
 */
package com.elvomex.mpay.client.v6;

import com.elvomex.mpay.general.merchant.message.v6.ServerToClientMessage;

public class MerchantClientRspMessage extends ServerToClientMessage 
{

	public MerchantClientRspMessage(String msg) {
		String msgs[]=msg.split(";");
		System.out.println("mpay.client.v6.MerchantClientRspMessage.java----->msgs length="+msgs.length+";msg="+msg);		
		ordernum=msgs[0];
		sysdatetime=msgs[1];
		ref=msgs[2];
		amt=msgs[3];
		currency=msgs[4];
		settledate=msgs[5];
		rspcode=msgs[6];
		// Parts 0 to 6 must exist or indexing throws; an eighth part sets customizeddata and a
		// ninth sets return_payno.
		if(msgs.length>7){
			customizeddata=msgs[7];
			if(msgs.length>8)
				return_payno=msgs[8];
		}
		else {
			// Also reached when the reply ends with an empty eighth field, because split drops
			// trailing empty strings.
			customizeddata="";
			if(msgs.length>7)
				return_payno=msgs[7];
		}
		
	}    

}
