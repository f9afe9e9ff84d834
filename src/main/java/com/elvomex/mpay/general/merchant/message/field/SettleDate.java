/*
 * Settle-date field using the yyyyMMddHHmmss pattern in Locale.US. The base class calls
 * getSimpleDateFormat during construction, so this formatter parses the String constructor's input
 * and formats the toString output.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantException;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SettleDate extends Date {
	
	public static final String SETTLE_DATE_FORMAT = "yyyyMMddHHmmss";
	
	public SettleDate(java.util.Date date) throws Exception {
		super(date);
	}
	
	public SettleDate(String s_date) throws Exception {
		super(s_date);
	}
	
	public static void isValid(String date) throws	MerchantException  {
		Date.isValid(date, SettleDate.SETTLE_DATE_FORMAT);
	}

	public SimpleDateFormat getSimpleDateFormat() throws Exception {
		return new SimpleDateFormat(SETTLE_DATE_FORMAT, Locale.US);
	}
}
