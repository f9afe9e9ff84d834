/*
 * Holds the fields of one merchant-to-server request and checks most of them as they are set. Most
 * setters pass the raw string to a checker from the field package. A MerchantException from that
 * checker is rethrown wrapped with DATA_VALIDATION_ERR, and the field keeps its old value because
 * the assignment comes after the check. setCustomizeddata and setCardtype check their input
 * inline, and setMerchant_tid stores whatever it is given. toString joins nine fields with
 * semicolons.
 */
package com.elvomex.mpay.general.merchant.message.v6;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

public class ClientToServerMessage
{
	
	protected String merchantid;
	protected String merchant_tid; // merchant transaction id
	protected String ordernum;
	protected String datetime;
	protected String amt;
	protected String currency;
	protected String returnurl;
	protected String customizeddata;
	/**
	 * This class has no setter for it; while unassigned it prints as "null" at the start of
	 * toString.
	 */
	protected String merchantip;
	
	protected String failurl;
	protected String cardtype;
	
	/**
	 * Public, static and not final; version copies it once per instance, so reassigning it affects
	 * only messages built afterwards.
	 */
	public static String gversion = "6.0";
	
	protected String version = gversion;
	
	
	
	public ClientToServerMessage()
	{
		
	}
	
	public String getAmt()
	{
		return amt;
	}

	public void setAmt(String amt) throws MerchantException
	{
		// On rejection the old amt stays, as the assignment runs only after Amount.isValid
		// returns; unchecked exceptions are not caught and pass through unwrapped.
		try
		{
			Amount.isValid(amt);
		}
		catch(MerchantException e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.amt = amt;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency) throws MerchantException
	{
		
		// Catches every Exception, so unchecked failures inside Currency.isValid also become
		// data-validation errors.
		try
		{
			Currency.isValid(currency);
		}
		catch(Exception e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.currency = currency;
	}

	public String getCustomizeddata()
	{
		return customizeddata;
	}

	public void setCustomizeddata(String customized_data) throws MerchantException
	{
		// Null becomes ""; otherwise up to 50 characters pass and 51 fail, and this exception
		// carries no DATA_VALIDATION_ERR code.
		if(customized_data == null)
		{
			customized_data = "";
		}
		else if(customized_data.length() > 50)
		{
			throw new MerchantException("Customized data length too long. should be less than or equal to 50. Input: " + customized_data);
		}
		
		this.customizeddata = customized_data;
	}

	public String getDatetime()
	{
		return datetime;
	}

	public void setDatetime(String datetime) throws MerchantException
	{
		try
		{
			// Expects 14 digits running from year down to second; any exception from the check,
			// checked or not, is wrapped.
			Date.isValid(datetime, "yyyyMMddHHmmss");
		}
		catch(Exception e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.datetime = datetime;
	}

	public String getMerchantid()
	{
		return merchantid;
	}

	public void setMerchantid(String merchantid) throws MerchantException
	{
		try
		{
			MerchantId.isValid(merchantid);
		}
		catch(MerchantException e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.merchantid = merchantid;
	}

	public String getOrdernum()
	{
		return ordernum;
	}

	public void setOrdernum(String ordernum) throws MerchantException
	{
		try
		{
			OrderNum.isValid(ordernum);
		}
		catch(MerchantException e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.ordernum = ordernum;
	}

	public String getReturnurl()
	{
		return returnurl;
	}

	public void setReturnurl(String returnurl) throws MerchantException
	{
		
		try
		{
			ReturnUrl.isValid(returnurl);
		}
		catch(MerchantException e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.returnurl = returnurl;
	}

	public String toString()
	{
		// Nine fields, each followed by ";", in this order; returnurl, failurl and version are
		// left out, and unset fields print as "null".
		String msg = merchantip + ";" +
				merchantid + ";" +
				merchant_tid + ";" +
				ordernum + ";" +
				datetime + ";" +
				amt + ";" +
				currency + ";" +
				cardtype + ";" +
				customizeddata + ";";
				
				
		
		return msg;
	}

	public String getMerchantip() {
		return merchantip;
	}

	
	public String getMerchant_tid() {
		return merchant_tid;
	}

	/**
	 * No validation here, so null and text of any length are stored as given.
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
		try
		{
			ReturnUrl.isValid(failurl);
		}
		catch(MerchantException e)
		{
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
		this.failurl = failurl;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) throws MerchantException {
		if(cardtype == null)
		{
			throw new MerchantException("cardtype can not be null. Input: " + cardtype);
		}
		
		// Non-numeric text throws MerchantException wrapping parseInt's NumberFormatException.
		int icardtype;
		try { icardtype = Integer.parseInt(cardtype); }
		catch (NumberFormatException e) { throw new MerchantException(e); }
		
		// Only 0 to 5 inclusive pass, and the original text is kept, so "+3" parses to 3 and is
		// stored as "+3".
		if(icardtype < 0 || icardtype > 5)
		{
			throw new MerchantException("Invalid cardtype range. Should be 0 - 5. Input: " + cardtype);
		}
		
		this.cardtype = cardtype;
	}
}
