/*
 * Checks a recurrence period string: it must parse as an int above zero, so "0", "-1", "1.5" or
 * null each fail with code RECURE_INVALID_PERIOD, while "007" passes.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class Recureperiod {
	
	public static void isValid(String period) throws MerchantException {
		try { 
			int iperiod = Integer.parseInt(period);
			if (iperiod <= 0) {
				throw new MerchantException ("Input: " + period, MerchantConstant.RECURE_INVALID_PERIOD);
			}
		} catch (Exception e) {
			throw new MerchantException (e.getMessage() + ". Input: " + period, MerchantConstant.RECURE_INVALID_PERIOD);
		}
	}
	
}
