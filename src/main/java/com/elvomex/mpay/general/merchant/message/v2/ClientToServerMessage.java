/*
 * Holds the fields of an outgoing merchant payment request at protocol version "2.0", and toString
 * turns them into one semicolon-separated line. Most setters pass the value to a field class's
 * isValid check before storing it. When a check fails, the field keeps its old value and a
 * MerchantException tagged DATA_VALIDATION_ERR is thrown instead. There is no required call order,
 * but fields that were never set print as "null" in toString.
 */
package com.elvomex.mpay.general.merchant.message.v2;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

public class ClientToServerMessage {

	public static String gversion = "2.0";

	protected String merchantid;
	protected String merchant_tid;
	protected String ordernum;
	protected String datetime;
	protected String amt;
	protected String currency;
	protected String returnurl;
	protected String customizeddata;
	protected String merchantip;
	protected String failurl;
	/**
	 * This copies gversion when each instance is created, so reassigning the static field
	 * afterwards changes only instances built later.
	 */
	protected String version = gversion;

	public String getAmt() {
		return amt;
	}

	/**
	 * Assignment happens only after the check returns normally. A failure from Amount.isValid
	 * becomes the cause of the rethrown exception, and amt keeps its previous value.
	 */
	public void setAmt(String amt) throws MerchantException {
		try {
			Amount.isValid(amt);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.amt = amt;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Unlike setAmt, this catches any Exception from Currency.isValid, unchecked ones included,
	 * and wraps it in the same way.
	 */
	public void setCurrency(String currency) throws MerchantException {
		try {
			Currency.isValid(currency);
		} catch (Exception e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.currency = currency;
	}

	public String getCustomizeddata() {
		return customizeddata;
	}

	/**
	 * A null value is stored as "" so toString prints an empty slot rather than "null". The limit
	 * is inclusive: 50 characters pass, while 51 throw with a message instead of the
	 * DATA_VALIDATION_ERR code.
	 */
	public void setCustomizeddata(String customized_data)
			throws MerchantException {
		if (customized_data == null) {
			customized_data = "";
		} else if (customized_data.length() > 50) {
			throw new MerchantException(
					"Customized data length too long. should be less than or equal to 50. Input: "
							+ customized_data);
		}
		this.customizeddata = customized_data;
	}

	public String getDatetime() {
		return datetime;
	}

	/**
	 * The value is checked against the pattern yyyyMMddHHmmss, which runs from a four-digit year
	 * to two-digit seconds. Any Exception from the check is wrapped.
	 */
	public void setDatetime(String datetime) throws MerchantException {
		try {
			Date.isValid(datetime, "yyyyMMddHHmmss");
		} catch (Exception e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.datetime = datetime;
	}

	public String getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(String merchantid) throws MerchantException {
		try {
			MerchantId.isValid(merchantid);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.merchantid = merchantid;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) throws MerchantException {
		try {
			OrderNum.isValid(ordernum);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.ordernum = ordernum;
	}

	public String getReturnurl() {
		return returnurl;
	}

	public void setReturnurl(String returnurl) throws MerchantException {
		try {
			ReturnUrl.isValid(returnurl);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.returnurl = returnurl;
	}

	/**
	 * The fields appear in a fixed order with a trailing semicolon, and merchant_tid, merchantip
	 * and failurl are left out. For example, with only merchantid "M1" set, the result is
	 * "2.0;M1;null;null;null;null;null;null;".
	 */
	public String toString() {
		String msg = version + ";" + merchantid + ";" + ordernum + ";"
				+ datetime + ";" + amt + ";" + currency + ";" + returnurl + ";"
				+ customizeddata + ";";
		return msg;
	}


	public String getMerchantip() {
		return merchantip;
	}

	public String getMerchant_tid() {
		return merchant_tid;
	}

	/**
	 * The value is stored without any check, unlike the other setters.
	 */
	public void setMerchant_tid(String merchant_tid) {
		this.merchant_tid = merchant_tid;
	}

	public String getVersion() {
		return version;
	}

	public String getFailurl() {
		return failurl;
	}

	/**
	 * This is checked by the same ReturnUrl rule as returnurl.
	 */
	public void setFailurl(String failurl) throws MerchantException {
		try {
			ReturnUrl.isValid(failurl);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.failurl = failurl;
	}
	
	
}
