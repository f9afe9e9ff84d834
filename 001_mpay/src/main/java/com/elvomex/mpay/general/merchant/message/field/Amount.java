package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantException;

public class Amount {
	
	/**
	 * Accepts any string Double.parseDouble reads as above zero. Null and unparsable text end up
	 * in the catch below.
	 */
	public static void isValid(String amt) throws MerchantException {
		try { 
			double damt = Double.parseDouble(amt);
			if (damt <= 0) {
				throw new MerchantException ("Input: " + amt, 103);
			}
		} catch (Exception e) {
			throw new MerchantException (e.getMessage()+ ". Input: " + amt, 104);
		}
	}
}
