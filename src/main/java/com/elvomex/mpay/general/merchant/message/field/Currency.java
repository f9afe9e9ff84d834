/*
 * Checks that a currency field is present, throwing MerchantException with the invalid-currency
 * code when it is not.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class Currency {
	/**
	 * Rejects only null or empty, with code 105. Whitespace such as " " still passes.
	 */
	public static void isValid(String currency) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			// The null test comes first, so length() is never called on null.
			if(currency==null||currency.length()==0) {
				okay=false;
			}
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){ 
			// On null or empty, msg is still "", so the message reads e.g. ". Input: null".
			throw new MerchantException (msg+". Input: " + currency, MerchantConstant.INVALID_CURRENCY);
		}
	}
}
