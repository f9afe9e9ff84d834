/*
 * Holds string constants for transaction status filters, including combined and all-status values,
 * plus a comma delimiter.
 */
package com.elvomex.mpay.general.merchant;

public class MerchantAdminConstant {

	public static final String STATUS_SUCCESS = "Success";

	public static final String STATUS_FAIL = "Fail";

	public static final String STATUS_VOID = "Void";

	public static final String STATUS_REFUND = "Refund";

	public static final String STATUS_SUCCESSALL = "SuccessIncludeVoidRefund";
	
	public static final String STATUS_ALL="All";

	public static final String DELR = ",";
}
