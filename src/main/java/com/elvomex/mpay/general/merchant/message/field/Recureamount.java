/*
 * Validates a recurring-payment amount string and turns every failure into one MerchantException
 * with the recurring invalid-amount code.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class Recureamount {
	
	/**
	 * Every failure, whether null, unparsable, not finite or not above zero, leaves with code 125.
	 */
	public static void isValid(String amt) throws MerchantException {
		try { 
			// parseDouble trims whitespace and takes exponents, so " 2.5 " and "1e3" pass.
			double damt = Double.parseDouble(amt);
			if (Double.isNaN(damt) || Double.isInfinite(damt)) {
				throw new NumberFormatException("Not a finite number");
			}
			if (damt <= 0) {
				throw new MerchantException ("Input: " + amt, MerchantConstant.RECURE_INVALID_AMOUNT);
			}
		} catch (Exception e) {
			// Unlike Amount, this catch also re-wraps the zero-or-below MerchantException.
			throw new MerchantException (e.getMessage() + ". Input: " + amt, MerchantConstant.RECURE_INVALID_AMOUNT);
		}
	}
}
