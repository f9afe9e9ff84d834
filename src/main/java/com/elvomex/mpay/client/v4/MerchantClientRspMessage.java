/*
 * Parses a semicolon-separated server response into inherited fields: seven fixed positions, then
 * optional customized data and return_payno.
 */
package com.elvomex.mpay.client.v4;

import com.elvomex.mpay.general.merchant.message.v4.ServerToClientMessage;

public class MerchantClientRspMessage extends ServerToClientMessage 
{
	public MerchantClientRspMessage(String msg) 
	{
		// String.split drops trailing empty fields, so "o;t;r;a;c;s;00;;" gives seven parts and
		// empty customizeddata; fewer than seven parts throws ArrayIndexOutOfBoundsException.
		String[] msgs = msg.split(";");
		System.out.println("mpay.client.v4.MerchantClientRspMessage.java----->msgs length=" + msgs.length+";msg=" + msg);
		{
			ordernum = msgs[0];
			sysdatetime = msgs[1]; 
			ref = msgs[2];
			amt = msgs[3];
			currency = msgs[4];
			settledate = msgs[5];
			rspcode = msgs[6];
			
			/*
			 * more than 7 fields: customized data, then return_payno
			 */
			if(msgs.length>7){
				customizeddata = msgs[7];	
				if(msgs.length>8) return_payno = msgs[8];
			}else{
				customizeddata = "";
				if(msgs.length>7) return_payno = msgs[7];
			}
		}
	}
}
