/*
 * Validates an order number only for presence: null or zero-length input throws MerchantException
 * with code INVALID_ORDERNUM, while any other string, whatever its characters or length, is
 * accepted.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class OrderNum {
	public static void isValid(String ordernum) throws MerchantException {
		boolean okay=true;
		String msg = "";
		try {
			if(ordernum==null||ordernum.length()==0) {
				okay=false;
			}
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){
			throw new MerchantException (msg+". Input: " + ordernum, MerchantConstant.INVALID_ORDERNUM);
		}
	}
}
