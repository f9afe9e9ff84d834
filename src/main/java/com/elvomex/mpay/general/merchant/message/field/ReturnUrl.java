/*
 * Validates only that a URL string is non-null and non-empty, with code INVALID_RETURNURL on
 * failure; no URL syntax is checked, so "abc" passes.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class ReturnUrl {
	public static void isValid(String returnurl) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			if(returnurl==null||returnurl.length()==0) 
				okay=false;
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){ 
			throw new MerchantException (msg+". Input: " + returnurl, MerchantConstant.INVALID_RETURNURL);
		}
	}
}
