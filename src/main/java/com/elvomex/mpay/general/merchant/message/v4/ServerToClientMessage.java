/*
 * Holds the fields of a v4 reply from the server to the merchant as strings and joins them into
 * one semicolon-delimited line. Each setter that validates passes its input to a validator class
 * in the field package and assigns it only when that call completes. customizeddata and
 * return_payno are stored without validation. Without a constructor, each field is null until its
 * setter runs, and no call order is required.
 */
package com.elvomex.mpay.general.merchant.message.v4;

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
 * Each setter sets only its own field, with no check across fields, such as between settledate and
 * sysdatetime.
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
	 * Accepted as given by setReturn_payno, null included, and placed in the ninth segment of
	 * toString.
	 */
	protected String return_payno;

	public String getAmt() {
		return amt;
	}

	/**
	 * Each validated setter rethrows failures as MerchantException with code 101 and keeps the old
	 * value.
	 */
	public void setAmt(String amt) throws MerchantException {
		try {
			// Whatever isValid returns is ignored, and only a thrown MerchantException rejects the
			// value.
			Amount.isValid(amt);
		} catch (MerchantException e) {
			// The new exception carries the validator's exception and DATA_VALIDATION_ERR, and the
			// field keeps its earlier value.
			throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
		}
		this.amt = amt;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Only MerchantException is wrapped here. Other exceptions from Currency.isValid propagate
	 * unchanged.
	 */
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
	 * No length limit applies here, unlike the client-to-server message. Null is stored as "".
	 */
	public void setCustomizeddata(String customized_data) {
		// Any length is stored, and only null is replaced, by "".
		if (customized_data == null) {
			customized_data = "";
		}
		this.customizeddata = customized_data;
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

	public String getReturn_payno() {
		return return_payno;
	}

	/**
	 * Stored without any check, so null is kept and prints as "null".
	 */
	public void setReturn_payno(String return_payno) throws MerchantException {
		// MerchantException is declared but never thrown here, so callers must still handle it.
		this.return_payno = return_payno;
	}

	/**
	 * Semicolon-separated in this order with a trailing semicolon. A field never set appears as
	 * "null", except customizeddata once its setter has run.
	 */
	public String toString() {
		// No value is escaped, so a semicolon inside a field, for example customizeddata "a;b",
		// produces ten segments instead of nine.
		String msg = ordernum + ";" + sysdatetime + ";" + ref + ";" + amt
				+ ";" + currency + ";" + settledate + ";" + rspcode
				+ ";" + customizeddata + ";" + return_payno + ";";
		return msg;
	}
}
