/*
 * Holds the fields of a reply sent from the server to the merchant as plain strings and renders
 * them as one semicolon-delimited line. Most setters pass the value to a matching validator in the
 * field package and assign it only when that call returns without throwing. customizeddata and
 * return_payno skip validation. There is no constructor, so every field starts null until its
 * setter runs, and the setters may be called in any order.
 */
package com.elvomex.mpay.general.merchant.message.v1;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.Ref;
import com.elvomex.mpay.general.merchant.message.field.RspCode;
import com.elvomex.mpay.general.merchant.message.field.SettleDate;
import com.elvomex.mpay.general.merchant.message.field.SysDateTime;

/**
 * Each validating setter checks before assigning, so a rejected value leaves the field unchanged.
 * Validator errors are rewrapped with code 101.
 */
public class ServerToClientMessage {
	
	protected String ordernum;
	protected String sysdatetime;
	protected String ref;
	protected String amt;
	protected String currency;
	protected String settledate;
	protected String rspcode;
	protected String customizeddata;
	/**
	 * Set only through setReturn_payno, which applies no validator, and printed last in toString.
	 */
	protected String return_payno;
	
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) throws MerchantException {
		try {
			// Any value isValid returns is discarded, so only a thrown MerchantException stops the
			// assignment below.
			Amount.isValid(amt);
		} catch (MerchantException e) {
			// The validator's exception is passed into a new MerchantException tagged
			// DATA_VALIDATION_ERR, and unchecked exceptions from the validator are not caught.
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.amt = amt;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) throws MerchantException {
		try {
			Currency.isValid(currency);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.currency = currency;
	}
	public String getCustomizeddata() {
		return customizeddata;
	}
	/**
	 * Null is stored as "". No length limit applies here.
	 */
	public void setCustomizeddata(String customizeddata) {
		// After this runs, the segment prints empty: on a fresh instance toString gives
		// "null;null;null;null;null;null;null;;null;".
		if(customizeddata==null){
			customizeddata="";
		}
		this.customizeddata = customizeddata;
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
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) throws MerchantException {
		try {
			Ref.isValid(ref);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.ref = ref;
	}
	public String getRspcode() {
		return rspcode;
	}
	public void setRspcode(String rspcode) throws MerchantException {
		try {
			RspCode.isValid(rspcode);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.rspcode = rspcode;
	}
	public String getSettledate() {
		return settledate;
	}
	/**
	 * Uses the same fourteen-digit yyyyMMddHHmmss format as sysdatetime.
	 */
	public void setSettledate(String settledate) throws MerchantException {
		try {
			SettleDate.isValid(settledate);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.settledate = settledate;
	}
	public String getSysdatetime() {
		return sysdatetime;
	}
	public void setSysdatetime(String sysdatetime) throws MerchantException {
		try {
			SysDateTime.isValid(sysdatetime);
		} catch (MerchantException e) {
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.sysdatetime = sysdatetime;
	}
	/**
	 * @return the return_payno
	 */
	public String getReturn_payno() {
		return return_payno;
	}
	/**
	 * @param return_payno the return_payno to set
	 */
	public void setReturn_payno(String return_payno) throws MerchantException {
		// Stored without any check. Null stays null and prints as "null" in toString.
		this.return_payno = return_payno;
	}
	/**
	 * Nine fields, each followed by ";", in a fixed order. Unset fields print as "null".
	 */
	public String toString()
	{
		// The order of these terms sets each value's position in the output, so reordering them
		// moves values into other slots. A fresh instance gives "null;" nine times.
		String msg = ordernum
		+";"+sysdatetime
		+";"+ref
		+";"+amt
		+";"+currency
		+";"+settledate
		+";"+rspcode
		+";"+customizeddata
		+";"+return_payno+";";
		return msg;		
	}

}
