/*
 * Abstract base for date fields: each subclass supplies its SimpleDateFormat, which the no-arg
 * constructor caches in sf. That formatter parses the String constructor's input and formats
 * d_date in toString.
 */
package com.elvomex.mpay.general.merchant.message.field;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class Date {

	private SimpleDateFormat sf;
	protected java.util.Date d_date;
	
	public static final String date8time6format		= "yyyyMMddHHmmss";
	public static final String date8format			= "yyyyMMdd";
	
	public Date() throws Exception {
		sf = this.getSimpleDateFormat();
	}
	
	public Date(java.util.Date d_date) throws Exception {
		this();
		this.d_date = d_date;
	}
	
	public Date(String s_date) throws Exception{
		this();
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
		// failing.
		d_date = sf.parse(s_date);
	}
	
	public static void isValid(String date, String format) throws MerchantException  {
		boolean okay=true;
		String msg = "";
		try {
			SimpleDateFormat sf = new SimpleDateFormat (format, Locale.US);
			// A new formatter per call keeps this static check separate from any instance's sf; a
			// ParseException becomes code INVALID_DATE.
			sf.parse(date);
		}catch(Exception e) { 
			okay=false;
			msg += e.getMessage();
		}
		if(!okay){ 
			throw new MerchantException (msg+". Input: " + date, MerchantConstant.INVALID_DATE);
		}
	}
	
	public abstract SimpleDateFormat getSimpleDateFormat() throws Exception;
	
	public String toString() {
		return sf.format(d_date);
	}

	public java.util.Date getD_date() {
		return d_date;
	}

	public void setD_date(java.util.Date date) {
		d_date = date;
	}
}
