/*
 * Accepts only strings Integer.parseInt reads as a positive int, such as "12" or "+3"; null,
 * decimals, values beyond int range, zero and negatives all end in code RECURE_INVALID_NUMBER.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class Recurenumber {
	
	public static void isValid(String number) throws MerchantException {
		try { 
			int inumber = Integer.parseInt(number);
			if (inumber <= 0) {
				throw new MerchantException ("Input: " + number, MerchantConstant.RECURE_INVALID_NUMBER);
			}
		} catch (Exception e) {
			throw new MerchantException (e.getMessage() + ". Input: " + number, MerchantConstant.RECURE_INVALID_NUMBER);
		}
	}
}
