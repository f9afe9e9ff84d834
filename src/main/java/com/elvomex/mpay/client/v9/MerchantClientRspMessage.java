package com.elvomex.mpay.client.v9;

import com.elvomex.mpay.general.merchant.message.v9.ServerToClientMessage;

public class MerchantClientRspMessage extends ServerToClientMessage{
	public MerchantClientRspMessage(String msg)
	{
		// split drops trailing empty fields, so an empty last field lowers msgs.length. Fewer than
		// 7 fields throws ArrayIndexOutOfBoundsException.
		String[] msgs = msg.split(";");
				
		System.out.println("mpay.client.v9.MerchantClientRspMessage.java----->msgs length="+msgs.length);
		
		this.ordernum = msgs[0];
		this.sysdatetime = msgs[1];
		this.ref = msgs[2];
		this.amt = msgs[3];	
		this.currency = msgs[4];
		this.settledate = msgs[5];
		this.rspcode = msgs[6];
		// With more than 7 fields, index 7 is customized data; with more than 9, indexes 8 and 9
		// are the pay number and post time. With 8 or 9 fields, only the customized data is read.
		if (msgs.length > 7) { this.customizeddata = msgs[7];
		                       if (msgs.length>9) {
		                       		this.return_payno=msgs[8];
		                       		this.fi_post_dt = msgs[9];
		                       	}
		                     }
		else 
		 { this.customizeddata = "";
		   if (msgs.length > 7)
		   {
		        this.return_payno = msgs[7];
		        this.fi_post_dt = msgs[8];
		   }
		  	
		}
	}
}
