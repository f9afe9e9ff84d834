/*
 * Requires a reference value to be non-null and non-empty, throwing MerchantException with code
 * INVALID_REF otherwise; the content is not inspected, so a single space passes.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class Ref {
	public static void isValid(String ref) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			if(ref==null||ref.length()==0) {
				okay=false;
			}
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){ 
			throw new MerchantException (msg+". Input: " + ref, MerchantConstant.INVALID_REF);
		}
	}
}
