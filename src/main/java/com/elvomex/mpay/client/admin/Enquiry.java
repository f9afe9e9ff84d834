package com.elvomex.mpay.client.admin;

import java.sql.Timestamp;

/**
 * Value holder for one transaction row returned by an mPay enquiry. Fields are kept exactly as
 * given; nothing is checked or converted.
 */
public class Enquiry {
	private String		payment_method;
	private String		transaction_id;
	private String		merchant_orderno;
	private Timestamp	merchant_dt;
	private Timestamp	settle_dt;
	private String		currency;
	/**
	 * Held as a double, so the amount is a binary approximation of the decimal value parsed from
	 * the response.
	 */
	private double		amount;
	private String		respcode;
	private String		approvalcode;
	private Timestamp	fi_post_dt;
	private String		status;

	/**
	 * Creates a new empty Enquiry
	 */
	public Enquiry() {
		// An empty Enquiry has "" in every text field, 0.0 as amount and null in the three
		// timestamps. EnquiryHandler files one of these under the key "ERROR" when a range enquiry
		// fails.
		payment_method = "";
		transaction_id = "";
		merchant_orderno = "";
		merchant_dt = null;
		settle_dt = null;
		currency = "";
		amount = 0.0D;
		respcode = "";
		approvalcode = "";
		fi_post_dt = null;
		status = "";
	}

	/**
	 * @param payment_method Method of Payment
	 * @param transaction_id mPay transaction id
	 * @param merchant_orderno Merchant order number
	 * @param merchant_dt Date and time when transaction occurs
	 * @param settle_dt Date and time when transaction is settled
	 * @param currency Payment currency
	 * @param amount Transaction amount
	 * @param respcode mPay response code
	 * @param approvalcode Approval code
	 * @param fi_post_dt Date and time when transaction is settled with issuing
	 *            bank
	 * @param status Transaction status
	 */
	public Enquiry(String payment_method, String transaction_id, String merchant_orderno,
			Timestamp merchant_dt, Timestamp settle_dt, String currency, double amount,
			String respcode, String approvalcode, Timestamp fi_post_dt, String status) {
		// All arguments are stored as passed, including nulls. Each timestamp is null when its
		// response field is empty.
		this.payment_method = payment_method;
		this.transaction_id = transaction_id;
		this.merchant_orderno = merchant_orderno;
		this.merchant_dt = merchant_dt;
		this.settle_dt = settle_dt;
		this.currency = currency;
		this.amount = amount;
		this.respcode = respcode;
		this.approvalcode = approvalcode;
		this.fi_post_dt = fi_post_dt;
		this.status = status;
	}

	/**
	 * @return Gets the Payment Method
	 */
	public final String getPayment_method() {
		return payment_method;
	}

	/**
	 * Sets the Payment Method
	 * 
	 * @param payment_method the payment method to set
	 */
	public final void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	/**
	 * @return Gets the mPay transaction ID
	 */
	public final String getTransaction_id() {
		return transaction_id;
	}

	/**
	 * Sets the mPay transaction ID
	 * 
	 * @param transaction_id mPay transaction id
	 */
	public final void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	/**
	 * @return Gets the Merchant Order ID
	 */
	public final String getMerchant_orderno() {
		return merchant_orderno;
	}

	/**
	 * Sets the Merchant Order ID
	 * 
	 * @param merchant_orderno Merchant Order ID
	 */
	public final void setMerchant_orderno(String merchant_orderno) {
		this.merchant_orderno = merchant_orderno;
	}

	/**
	 * @return Gets transaction date and time
	 */
	public final Timestamp getMerchant_dt() {
		// Returns the stored Timestamp object itself. Changing it through setTime or setNanos also
		// changes this Enquiry.
		return merchant_dt;
	}

	/**
	 * Sets the transaction date and time
	 * 
	 * @param merchant_dt the merchant_dt to set
	 */
	public final void setMerchant_dt(Timestamp merchant_dt) {
		this.merchant_dt = merchant_dt;
	}

	/**
	 * @return Gets the date and time when transaction is settled
	 */
	public final Timestamp getSettle_dt() {
		return settle_dt;
	}

	/**
	 * Sets the Settlement Date and Time
	 * 
	 * @param settle_dt the settle_dt to set
	 */
	public final void setSettle_dt(Timestamp settle_dt) {
		this.settle_dt = settle_dt;
	}

	/**
	 * @return Gets the currency unit
	 */
	public final String getCurrency() {
		return currency;
	}

	/**
	 * Sets the currency unit
	 * 
	 * @param currency the currency unit to set
	 */
	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @return Gets the purchase amount
	 */
	public final double getAmount() {
		return amount;
	}

	/**
	 * Sets the purchase amount
	 * 
	 * @param amount the amount to set
	 */
	public final void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * @return The Response code by mPay payment gateway
	 */
	public final String getRespcode() {
		return respcode;
	}

	/**
	 * @param respcode the respcode to set
	 */
	public final void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	/**
	 * @return Gets the Approval Code
	 */
	public final String getApprovalcode() {
		return approvalcode;
	}

	/**
	 * Sets the Approval Code
	 * 
	 * @param approvalcode the approvalcode to set
	 */
	public final void setApprovalcode(String approvalcode) {
		this.approvalcode = approvalcode;
	}

	/**
	 * @return Gets the date and time when transaction is settled with issuing
	 *         bank
	 */
	public final Timestamp getFi_post_dt() {
		return fi_post_dt;
	}

	/**
	 * @param fi_post_dt the fi_post_dt to set
	 */
	public final void setFi_post_dt(Timestamp fi_post_dt) {
		this.fi_post_dt = fi_post_dt;
	}

	/**
	 * @return Gets the Transaction Status
	 */
	public final String getStatus() {
		return status;
	}

	/**
	 * Sets the Transaction Status
	 * 
	 * @param status the status to set
	 */
	public final void setStatus(String status) {
		this.status = status;
	}

}
