/*
 * Checks only that an IP field is present: null or empty input throws MerchantException with code
 * INVALID_IP, while any other text, including blanks, passes.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class IP {
	public static void isValid(String ip) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			if(ip==null||ip.length()==0) { 
				okay=false;
			}
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){ 
			throw new MerchantException (msg+". Input: " + ip, MerchantConstant.INVALID_IP);
		}
	}
}
