/*
 * Accepts any non-empty response code string; null or "" throws MerchantException with code
 * INVALID_RSPCODE and a message of ". Input: " followed by the value.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class RspCode {
	public static void isValid(String rspcode) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			if(rspcode==null||rspcode.length()==0) 
				okay=false;
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){ 
			throw new MerchantException (msg+". Input: " + rspcode, MerchantConstant.INVALID_RSPCODE);
		}
	}
}
