package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class Amount {
	
	/**
	 * Accepts any string Double.parseDouble reads as a finite number above zero. Zero or below
	 * gives code 103; null, unparsable text, NaN and infinity give code 104.
	 */
	public static void isValid(String amt) throws MerchantException {
		try { 
			double damt = Double.parseDouble(amt);
			if (Double.isNaN(damt) || Double.isInfinite(damt)) {
				throw new NumberFormatException("Not a finite number");
			}
			if (damt <= 0) {
				throw new MerchantException ("Input: " + amt, MerchantConstant.AMOUNT_TOO_SMALL);
			}
		} catch (MerchantException e) {
			throw e;
		} catch (Exception e) {
			throw new MerchantException (e.getMessage()+ ". Input: " + amt, MerchantConstant.INVALID_AMOUNT);
		}
	}
}
