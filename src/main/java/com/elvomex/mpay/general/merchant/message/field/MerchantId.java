/*
 * Rejects a null or empty merchant id with code INVALID_MERCHANTID; msg stays empty, so the
 * message reads ". Input: null" or ". Input: ". Any non-empty text passes.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class MerchantId {
	public static void isValid(String merchantid) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			if(merchantid==null||merchantid.length()==0) {
				okay=false;
			}
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){
			throw new MerchantException (msg+". Input: " + merchantid, MerchantConstant.INVALID_MERCHANTID);
		}
	}
}
