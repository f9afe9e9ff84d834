/*
 * Accepts exactly one of the four single letters listed below, case-sensitive and untrimmed, so
 * "d" or " D" fail; null is not contained either, giving code RECURE_INVALID_TIMEUNIT.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

import java.util.Vector;

public class Recuretimeunit {
	
	public static void isValid(String time) throws MerchantException {
		Vector<String> validTime = new Vector<String>();
		validTime.add("D");
		validTime.add("W");
		validTime.add("M");
		validTime.add("Y");
		if ( !validTime.contains(time)) {
			throw new MerchantException ("Input: " + time, MerchantConstant.RECURE_INVALID_TIMEUNIT);
		}
	}
	
}
