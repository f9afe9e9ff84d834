/*
 * Holds a merchant payment request's fields as strings and checks several of them as they are set.
 * The amount, currency, datetime, merchant id, order number, return URL and fail URL setters pass
 * the value to a field validator and rethrow a failure as a MerchantException with
 * DATA_VALIDATION_ERR. customizeddata and cardtype are checked inline, while locale only maps null
 * to "". toString joins a subset of the fields into one semicolon-separated line.
 */
package com.elvomex.mpay.general.merchant.message.v9;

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
	 * Copied into version when each instance is built, so changing it later affects only messages
	 * created afterwards.
	 */
	public static String gversion = "9.0";
	protected String merchantid;
	protected String merchant_tid; 
	protected String stan;
	protected String ordernum;
	protected String datetime;
	protected String amt;
	protected String currency;
	protected String returnurl;
	protected String failurl;
	protected String notifyurl;
	protected String cardtype;
	protected String locale; 
	
	protected String customizeddata; //	customizeddata	String(50)	No	
	protected String paytype;
	protected String cardnum;
	protected String cardexpirydate;
	protected String cvv;
	protected String holder_name;
	
	protected String merchantip; 
	
	protected String version = gversion;
	
	

	public String getAmt() {
		return amt;
	}
	/**
	 * The value is assigned only after validation passes, so a rejected amount leaves the previous
	 * value in place; only a MerchantException from the validator is caught and rewrapped.
	 */
	public void setAmt(String amt) throws MerchantException {
		try{
			Amount.isValid(amt);
		} catch(MerchantException cex){
			throw new MerchantException(cex, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.amt = amt;
	}
	public String getCurrency() {
		return currency;
	}
	/**
	 * Catches any Exception, not just MerchantException, and assigns inside the try, so a failed
	 * check leaves currency unchanged.
	 */
	public void setCurrency(String currency) throws MerchantException {
		try{
			Currency.isValid(currency);
			
			this.currency = currency;
		} catch(Exception e){
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		
	}
	public String getCustomizeddata() {
		return customizeddata;
	}
	/**
	 * Null is stored as "", a value of exactly 50 characters is accepted, and a 51-character value
	 * throws a MerchantException with errcode 0 rather than DATA_VALIDATION_ERR.
	 */
	public void setCustomizeddata(String customized_data) throws MerchantException {
		if(customized_data==null){
			customized_data = "";
		}else if(customized_data.length() > 50){
			throw new MerchantException("Customized data length too long. should be less than or equal to 50. Input: " + customized_data);
		}
		this.customizeddata = customized_data;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) throws MerchantException {
		// Pattern handed to Date.isValid: a 14-character value running from four-digit year down
		// to seconds.
		String datetimeregex = "yyyyMMddHHmmss"; 
		try {
			Date.isValid(datetime, datetimeregex);
		} catch (Exception e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.datetime = datetime;
	}
	public String getMerchantid() {
		return merchantid;
	}
	public void setMerchantid(String merchantid) throws MerchantException {
		try{
			MerchantId.isValid(merchantid);
		} catch(MerchantException cex){
			throw new MerchantException(cex, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.merchantid = merchantid;
	}
	public String getOrdernum() {
		return ordernum;
	}
	public void setOrdernum(String ordernum) throws MerchantException {
		try{
			OrderNum.isValid(ordernum);
		} catch(MerchantException cex){
			throw new MerchantException(cex, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.ordernum = ordernum;
	}
	public String getReturnurl() {
		return returnurl;
	}
	public void setReturnurl(String returnurl) throws MerchantException {
		try{
			ReturnUrl.isValid(returnurl);
		} catch(MerchantException cex){
			throw new MerchantException(cex, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.returnurl = returnurl;
	}

	/**
	 * Emits nine fields, merchantip first and customizeddata last, each followed by ";", so the
	 * result always ends with ";" and unset fields appear as "null".
	 */
	public String toString(){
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
	 * The fail URL goes through the same ReturnUrl check as the return URL.
	 */
	public void setFailurl(String failurl) throws MerchantException {
		try{
			ReturnUrl.isValid(failurl);
		} catch(MerchantException cex){
			throw new MerchantException(cex, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.failurl = failurl;
	}
	public String getCardtype() {
		return cardtype;
	}
	/**
	 * null, or a number outside 0 to 20 inclusive, throws MerchantException with errcode 0. A
	 * non-numeric value throws MerchantException wrapping Integer.parseInt's NumberFormatException.
	 */
	public void setCardtype(String cardtype) throws MerchantException {
		if(cardtype==null){
			throw new MerchantException("cardtype can not be null. Input: " + cardtype);
		}else{
			int icardtype;
			try { icardtype = Integer.parseInt(cardtype); }
			catch (NumberFormatException e) { throw new MerchantException(e); }
			if(icardtype < 0 || icardtype > 20){
				throw new MerchantException("Invalid cardtype range. Should be 0 - 20. Input: " + cardtype);
			}
		}
		// Only the parsed number is range-checked; the original string is stored, so "07" is kept
		// as "07".
		this.cardtype = cardtype;
	}
	public String getLocale() {
		return locale;
	}
	/**
	 * Null is stored as "" so later readers see an empty locale; any other value is stored as
	 * given.
	 */
	public void setLocale(String locale) throws MerchantException {
		if(locale==null){
			this.locale = "";
		}else{
			this.locale = locale;
		}
	}
	public final String getPaytype() {
		return paytype;
	}
	/**
	 * This and the card, holder, and notify URL setters below store their values as given, with no
	 * validation.
	 */
	public final void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public final String getCardnum() {
		return cardnum;
	}
	public final void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}
	public final String getCardexpirydate() {
		return cardexpirydate;
	}
	public final void setCardexpirydate(String cardexpirydate) {
		this.cardexpirydate = cardexpirydate;
	}
	public final String getCvv() {
		return cvv;
	}
	public final void setCvv(String cvv) {
		this.cvv = cvv;
	}
	public final String getHolder_name() {
		return holder_name;
	}
	public final void setHolder_name(String holder_name) {
		this.holder_name = holder_name;
	}
	public final String getNotifyurl() {
		return notifyurl;
	}
	public final void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
	public String getStan() {
		return stan;
	}
	/**
	 * Stored as given; no check runs here even though the signature declares MerchantException.
	 */
	public void setStan(String stan) throws MerchantException {
		this.stan = stan;
	}
	
}
