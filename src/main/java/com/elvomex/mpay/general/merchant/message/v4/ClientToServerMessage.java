/*
 * Holds the fields of an outgoing merchant payment request at protocol version "4.0", checking
 * each value as it is set and joining the fields into one semicolon-separated line in toString. It
 * also carries a card type that must parse to an integer from 0 to 5. Its line layout differs from
 * the version field's position: it starts with the merchant IP and includes the terminal id and
 * card type, but it omits the version and the return URL. A failed check leaves the field
 * unchanged and throws MerchantException, which is mostly tagged DATA_VALIDATION_ERR.
 */
package com.elvomex.mpay.general.merchant.message.v4;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

public class ClientToServerMessage {

	public static String gversion = "4.0";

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
	protected String cardtype; 
	/**
	 * This copies gversion when each instance is created, so later changes to the static field
	 * affect only new instances.
	 */
	protected String version = gversion;

	public String getAmt() {
		return amt;
	}

	/**
	 * Assignment happens only after Amount.isValid returns normally. Its exception becomes the
	 * cause of the rethrown one, and amt keeps its previous value.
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
	 * Any Exception from Currency.isValid is wrapped here, unchecked ones included, not only
	 * MerchantException.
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
	 * A null value is stored as "" so toString prints an empty slot. The limit is inclusive: 50
	 * characters pass, while 51 throw with a message instead of the DATA_VALIDATION_ERR code.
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
	 * The value is checked against the pattern yyyyMMddHHmmss, and any Exception from the check is
	 * wrapped.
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
	 * The fields appear in a fixed order with a trailing semicolon, and version, returnurl and
	 * failurl are not included. For example, with merchantid "M1" and cardtype "3" set, the result
	 * is "null;M1;null;null;null;null;null;3;null;", because merchantip has no setter in this
	 * class.
	 */
	public String toString() {
		String msg = merchantip + ";" + merchantid + ";" + merchant_tid + ";" + ordernum + ";"
				+ datetime + ";" + amt + ";" + currency + ";" + cardtype + ";"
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
	 * The terminal id is stored without any check and appears third in toString.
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

	public String getCardtype() {
		return cardtype;
	}

	/**
	 * Null is rejected. Otherwise the value must parse as an int from 0 to 5 inclusive, so "6" or
	 * "-1" throws MerchantException. Non-numeric text such as "x" throws MerchantException too,
	 * wrapping Integer.parseInt's NumberFormatException. The original string is stored, so "03"
	 * is kept as "03".
	 */
	public void setCardtype(String cardtype) throws MerchantException {
		if (cardtype == null){
			 throw new MerchantException("cardtype can not be null. Input: " + cardtype);
		}
		else {
			int icardtype;
			// A parse failure is wrapped with only its cause, without the DATA_VALIDATION_ERR
			// code. Integer.parseInt accepts a leading sign, so "+3" passes the range check and is
			// stored as "+3".
			try { icardtype = Integer.parseInt(cardtype); }
			catch (NumberFormatException e) { throw new MerchantException(e); }
			if ((icardtype < 0) || (icardtype > 5) ) {
				throw new MerchantException("Invalid cardtype range. Should be 0 - 5. Input: " + cardtype);
			}			
			else 
				this.cardtype = cardtype;
		}

	}

	
}
