/*
 * Holds request fields as strings and validates each one as it is set. Most setters call a static
 * isValid from the field package and rewrap any failure as a MerchantException with code
 * DATA_VALIDATION_ERR, leaving the old value in place. toString joins the stored fields into a
 * semicolon-separated line.
 */
package com.elvomex.mpay.general.merchant.message.v1;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

public class ClientToServerMessage {
	
	/**
	 * Public and mutable; the constructor reads its current value, so a change affects only
	 * messages created afterwards.
	 */
	public static String gversion = "1.0";	
	protected String merchantid;
	protected String merchant_tid;
	protected String ordernum;
	protected String datetime;
	protected String amt;
	protected String currency;
	protected String returnurl;
	protected String customizeddata;
	/**
	 * No setter in this class assigns merchantip, so it stays null unless set through the
	 * protected field.
	 */
	protected String merchantip;
	protected String failurl;
	protected String cardtype;
	protected String version;



	public ClientToServerMessage() {
		version = gversion;
	}
	
	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) throws MerchantException
	{
		try {
			Amount.isValid(amt);
		} catch (MerchantException e) {
			// Amount's own code is replaced by DATA_VALIDATION_ERR here, with the original
			// exception passed to the constructor; amt is left unchanged.
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.amt = amt;
	}

	public String getCurrency() {
		return currency;
	
	}

	public void setCurrency(String currency) throws MerchantException
	{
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

	public void setCustomizeddata(String customized_data) throws MerchantException
	{
		// Null is stored as an empty string; exactly 50 characters is accepted, while 51 throws
		// through the message-only constructor.
		if(customized_data==null)
		{
			customized_data="";
		}
		else if (customized_data.length() > 50)
		{
			throw new MerchantException("Customized data length too long. should be less than or equal to 50. Input: " + customized_data);
		}
		this.customizeddata=customized_data;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) throws MerchantException
	{
		try {
			// Uses the yyyyMMddHHmmss pattern, so a 14-digit string is expected; a failure from
			// Date.isValid becomes DATA_VALIDATION_ERR.
			Date.isValid(datetime, Date.date8time6format);
		} catch(Exception e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.datetime = datetime;
	}

	public String getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(String merchantid) throws MerchantException
	{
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

	public void setOrdernum(String ordernum) throws MerchantException
	{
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

	public void setReturnurl(String returnurl) throws MerchantException
	{
		try {
			ReturnUrl.isValid(returnurl);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.returnurl = returnurl;
	}

	public String toString()
	{
		// Order is merchantip, merchantid, merchant_tid, ordernum, datetime, amt, currency, an
		// always-empty slot, customizeddata, cardtype, then a trailing semicolon; returnurl,
		// failurl and version are left out, and unset fields print as "null".
		String msg = merchantip+";"+merchantid+";"+merchant_tid+";"+ordernum+";"+datetime+";"+amt
		+";"+currency
		+";"
		+";"+customizeddata
		+";"+cardtype+";";
		return msg;
	}

	public String getMerchantip() {
		return merchantip;
	}

	public String getMerchant_tid() {
		return merchant_tid;
	}

	/**
	 * Stored without validation, unlike the other setters.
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
	public void setFailurl(String failurl) throws MerchantException {
		try {
			// Reuses the return-URL rule, so failurl must be non-empty and the inner code is
			// INVALID_RETURNURL.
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
	 * The range is 0 to 5 inclusive. The original string is kept, so "03" is stored as "03".
	 * Non-numeric text throws MerchantException with the NumberFormatException as its cause.
	 */
	public void setCardtype(String cardtype) throws MerchantException {
		// Checked first to give a specific message; parseInt would otherwise throw
		// NumberFormatException for null.
		if (cardtype == null){
			throw new MerchantException("cardtype can not be null. Input: "+cardtype);
		}
		int icardtype;
		try { icardtype = Integer.parseInt(cardtype); }
		catch (NumberFormatException e) { throw new MerchantException(e); }
			if(icardtype<0||icardtype>5){
			throw new MerchantException("Invalid cardtype range. Should be 0 - 5. Input: "+cardtype);
		}
		
		this.cardtype = cardtype;
	}
}
