/*
 * Holds fixed string codes for each payment channel: one response code that marks success, and
 * record status codes for success, void and refund. The success response codes differ by channel,
 * except MASTERPC and PRC, which share "B00". All channels use the same record status codes: "0"
 * success, "3" void, "4" refund.
 */
package com.elvomex.mpay.integration.fi;

public class FIConstant {

	// For CUP acquirer
	public static final String CUP_RESPCODE_SUCCESS = "300";
	/**
	 * Record status codes are a separate field from the response code, so a "0" status is never
	 * the same check as the "300" response code above.
	 */
	public static final String CUP_RECSTATUS_SUCCESS = "0";
	public static final String CUP_RECSTATUS_VOID = "3";
	public static final String CUP_RECSTATUS_REFUND = "4";

	// For AliPay payment
	public static final String ALIPAY_RESPCODE_SUCCESS = "800";
	public static final String ALIPAY_RECSTATUS_SUCCESS = "0";
	public static final String ALIPAY_RECSTATUS_VOID = "3";
	public static final String ALIPAY_RECSTATUS_REFUND = "4";

	// For Master card
	public static final String MASTER_RESPCODE_SUCCESS = "600";
	public static final String MASTER_RECSTATUS_SUCCESS = "0";
	public static final String MASTER_RECSTATUS_VOID = "3";
	public static final String MASTER_RECSTATUS_REFUND = "4";

	/**
	 * This group's success code equals PRC_RESPCODE_SUCCESS, so the response code alone cannot
	 * tell these two channels apart.
	 */
	public static final String MASTERPC_RESPCODE_SUCCESS = "B00";
	public static final String MASTERPC_RECSTATUS_SUCCESS = "0";
	public static final String MASTERPC_RECSTATUS_VOID = "3";
	public static final String MASTERPC_RECSTATUS_REFUND = "4";

	// For Visa
	public static final String VISA_RESPCODE_SUCCESS = "400";
	public static final String VISA_RECSTATUS_SUCCESS = "0";
	public static final String VISA_RECSTATUS_VOID = "3";
	public static final String VISA_RECSTATUS_REFUND = "4";

	// For Jetcovm
	public static final String JETCOVM_RESPCODE_SUCCESS = "A00";
	public static final String JETCOVM_RECSTATUS_SUCCESS = "0";
	public static final String JETCOVM_RECSTATUS_VOID = "3";
	public static final String JETCOVM_RECSTATUS_REFUND = "4";

	// For PayPal
	public static final String PAYPAL_RESPCODE_SUCCESS = "500";
	public static final String PAYPAL_RECSTATUS_SUCCESS = "0";
	public static final String PAYPAL_RECSTATUS_VOID = "3";
	public static final String PAYPAL_RECSTATUS_REFUND = "4";

	// For PPS
	public static final String PPS_RESPCODE_SUCCESS = "70000";
	public static final String PPS_RECSTATUS_SUCCESS = "0";
	public static final String PPS_RECSTATUS_VOID = "3";
	public static final String PPS_RECSTATUS_REFUND = "4";

	public static final String PRC_RESPCODE_SUCCESS = "B00";
	public static final String PRC_RECSTATUS_SUCCESS = "0";
	public static final String PRC_RECSTATUS_VOID = "3";
	public static final String PRC_RECSTATUS_REFUND = "4";
}
