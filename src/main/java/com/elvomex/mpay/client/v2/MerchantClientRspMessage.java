package com.elvomex.mpay.client.v2;

import com.elvomex.mpay.general.merchant.message.v2.ServerToClientMessage;

/**
 * The MerchantClientRspMessage message class, 
 * Server will return the status and other stuff to client use this message class
 * 
 */
public class MerchantClientRspMessage extends ServerToClientMessage{
	
    /**
     * Constructor method for MerchantClientRspMessage Object
     * Split the message by ';' and put into object
     * 
     * @param msg the decrypted message string, the field should be joint by ';'. 
	 *    The order of the field should be as same as the following code showed. 
     */	
	public MerchantClientRspMessage(String msg){
		String msgs[] = msg.split(";");
		System.out.println("mpay.client.v2.MerchantClientRspMessage.java----->msgs length="+msgs.length+";msg="+msg);
		ordernum = msgs[0];
		sysdatetime = msgs[1];
		ref = msgs[2];
		amt = msgs[3];
		currency = msgs[4];
		settledate = msgs[5];
		rspcode = msgs[6];
		if(msgs.length>7)
		{
			customizeddata = msgs[7];
			if(msgs.length>8)
			{
				return_payno = msgs[8];
			}			
		}
		else
		{
			customizeddata = "";
			if(msgs.length>7)
			{
				return_payno = msgs[7];
			}	
		}
	}
		
}
