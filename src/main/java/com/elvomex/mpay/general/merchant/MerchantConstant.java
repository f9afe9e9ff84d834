package com.elvomex.mpay.general.merchant;

/**
 * Numeric result codes for merchant-facing errors, with their message texts below. getMsg is the
 * only link between a code and its text, so a new code needs a constant, a message field and a
 * case.
 */
public class MerchantConstant {
	/**
	 * Codes 101 to 135 run without gaps. 187, 196 and 197 stand apart, and any other value has no
	 * message.
	 */
	public static final int DATA_VALIDATION_ERR = 101; //	Data validation error.
	public static final int INVALID_CERTIFICATE = 102; //	Invalid Certificate.
	public static final int AMOUNT_TOO_SMALL = 103;// Amount too small.
	public static final int INVALID_AMOUNT = 104;// Invalid Amount.
	public static final int INVALID_CURRENCY = 105;//	Invalid currency.
	public static final int INVALID_DATE = 106;//	Invalid date.
	public static final int INVALID_IP = 107;//	Invalid merchaint incoming ip.
	public static final int INVALID_MERCHANTID = 108;//	Invalid merchant id.
	public static final int INVALID_ORDERNUM = 109;//	Invalid order number.
	public static final int INVALID_REF = 110;//	Invalid reference number
	public static final int INVALID_RETURNURL = 111;//	Invalid return url
	public static final int INVALID_RSPCODE = 112;//	Invalid response code
	public static final int DAILY_MAX_AMT_EXCEED = 113;//	Daily maximum amount exceed
	public static final int DAILY_MAX_CNT_EXCEED = 114;//	Daily maximum count exceed
	public static final int TXN_MAX_AMT_EXCEED = 115;//	Transaction maximum amount exceed
	public static final int MERCHANT_NOT_EXIST = 116;//	Merchant not exist
	public static final int MERCHANT_NOT_ENABLE = 117;//	Merchant is disabled
	public static final int MERCHANT_TERMINAL_NOT_EXIST = 118;//	Merchant terminal is not exist
	public static final int MERCHANT_TERMINAL_NOT_ENABLE = 119;//	Merchant terminal is diabled
	public static final int MERCHANT_NETWORK_ERR = 120;//	Connection between merchant and mpay failed
	public static final int DUPLICATE_FORM_SUBMISSION = 121;//	Duplicate Form submission
	public static final int NO_MERCHANT_ID_FOUND = 122;//No Merchant Id found
	public static final int MERCHANT_PASSWORD_INCORRECT = 123;//merchant password incorrect
	public static final int MERCHANT_DUPLICATE_ORDER_NUM = 124;//	Duplicate Order number
	public static final int RECURE_INVALID_AMOUNT = 125;
	public static final int RECURE_INVALID_PERIOD = 126;
	public static final int RECURE_INVALID_TIMEUNIT = 127;
	public static final int RECURE_INVALID_NUMBER = 128;
	public static final int MERCHANT_RECURE_NOTALLOW = 129;
	public static final int MERCHANT_TRIAL1_NOTALLOW = 130;
	public static final int MERCHANT_TRIAL2_NOTALLOW = 131;
	public static final int FI_TIMEOUT = 132;
	public static final int INVALID_REQUEST = 133;
	public static final int TXN_RESPONSE_DUPLICATE = 134;
	public static final int TXN_MIN_AMT_LESS = 135;
	public static final int SECURITY_ERR = 187;
	public static final int SYS_ERR = 196;
	public static final int CERT_NOT_FOUND = 197;
	
	/**
	 * The err suffix is not the lookup key. err1 belongs to 102 and err2 to 101. From err3 on, the
	 * suffix is the code minus 100, e.g. err35 for 135 and err87 for 187.
	 */
	public static final String err1 = "Invalid Certificate. "; //	Invalid Certificate.
	public static final String err2 = "Data validation error. "; //	Data validation error.
	public static final String err3 = "Amount too small. "; // Amount too small.
	public static final String err4 = "Invalid Amount. ";// Invalid Amount.
	public static final String err5 = "Invalid currency";//	Invalid currency.
	public static final String err6 = "Invalid date";//	Invalid date.
	public static final String err7 = "Invalid merchaint incoming ip";//	Invalid merchaint incoming ip.
	public static final String err8 = "Invalid merchant id";//	Invalid merchant id.
	public static final String err9 = "Invalid order number";//	Invalid order number.
	public static final String err10 = "Invalid reference number";//	Invalid reference number
	public static final String err11 = "Invalid return url";//	Invalid return url
	public static final String err12 = "Invalid response code";//	Invalid response code
	public static final String err13 = "Daily maximum amount exceed";//	Daily maximum amount exceed
	public static final String err14 = "Daily maximum count exceed";//	Daily maximum count exceed
	public static final String err15 = "Transaction maximum amount exceed";//	Transaction maximum amount exceed
	public static final String err16 = "Merchant not exist";//	Merchant not exist
	public static final String err17 = "Merchant is disabled";//	Merchant is disabled
	public static final String err18 = "Merchant terminal is not exist";//	Merchant terminal is not exist
	public static final String err19 = "Merchant terminal is diabled";//	Merchant terminal is diabled
	public static final String err20 = "Connection between merchant and mpay failed";//	Connection between merchant and mpay failed
	public static final String err21 = "Duplicate Form submission";//	Duplicate Form submission
	public static final String err22 = "No merchant id found";//No merchant id found
	public static final String err23 = "password missmatch";//merchant password incorrect
	public static final String err24 = "Duplicate Merchant Order number";//Duplicate Merchant Order number
	
	public static final String err25 = "Invalid Recuring Amount. ";
	public static final String err26 = "Invalid Recuring Period. ";
	public static final String err27 = "Invalid Recuring Time. ";
	public static final String err28 = "Invalid Recuring Number. ";
	public static final String err29 = "Merchant Not Allow to perform Recuring Transaction";
	public static final String err30 = "Merchant Not Allow to perform Recuring Transaction with Trial";
	public static final String err31 = "Merchant Not Allow to perform Recuring Transaction with 2 Trials";
	public static final String err32 = "Financial Institution is now temporary unavailable";
	public static final String err33 = "Invalid payment request";
	public static final String err34 = "Duplicate response for the same transaction";
	public static final String err35 = "Transaction amount too small";
	public static final String err87 = "Security error. ";
	public static final String err96 = "System error or Transaction Cancelled. ";
	public static final String err97 = "Server certificate file not found. ";
	
	/**
	 * Returns the fixed text for a result code. MerchantException.getErrmsg appends detail
	 * straight after this text. Only some messages end in ". ", so the others run into the
	 * appended detail with no separator.
	 */
	public static String getMsg(int errcode)
	{
		switch(errcode)
		{
			case DATA_VALIDATION_ERR:
				return err2;
			case INVALID_CERTIFICATE:
				return err1;
			case AMOUNT_TOO_SMALL:
				return err3;
			case INVALID_AMOUNT:
				return err4;
			case INVALID_CURRENCY:
				return err5;
			case INVALID_DATE:
				return err6;
			case INVALID_IP:
				return err7;
			case INVALID_MERCHANTID:
				return err8;
			case INVALID_ORDERNUM:
				return err9;
			case INVALID_REF:
				return err10;
			case INVALID_RETURNURL:
				return err11;
			case INVALID_RSPCODE:
				return err12;
			case DAILY_MAX_AMT_EXCEED:
				return err13;
			case DAILY_MAX_CNT_EXCEED:
				return err14;
			case TXN_MAX_AMT_EXCEED:
				return err15;
			case MERCHANT_NOT_EXIST:
				return err16;
			case MERCHANT_NOT_ENABLE:
				return err17;
			case MERCHANT_TERMINAL_NOT_EXIST:
				return err18;
			case MERCHANT_TERMINAL_NOT_ENABLE:
				return err19;
			case MERCHANT_NETWORK_ERR:
				return err20;
			case DUPLICATE_FORM_SUBMISSION:
				return err21;
			case NO_MERCHANT_ID_FOUND:
				return err22;
			case MERCHANT_PASSWORD_INCORRECT:
				return err23;
			case  MERCHANT_DUPLICATE_ORDER_NUM:
				return err24;
				
			case RECURE_INVALID_AMOUNT:
					return err25;
			case RECURE_INVALID_PERIOD:
					return err26;
			case RECURE_INVALID_TIMEUNIT:
					return err27;
			case RECURE_INVALID_NUMBER:
					return err28;
			case MERCHANT_RECURE_NOTALLOW:
					return err29;
			case MERCHANT_TRIAL1_NOTALLOW:
					return err30;
			case MERCHANT_TRIAL2_NOTALLOW:
					return err31;
			case FI_TIMEOUT:
				return err32;
			case INVALID_REQUEST:
				return err33;
			case  TXN_RESPONSE_DUPLICATE:
				return err34;
			case TXN_MIN_AMT_LESS:
				return err35;
			case SECURITY_ERR:
				return err87;
			case CERT_NOT_FOUND:
				return err97;
			case SYS_ERR:
				return err96;
				
			// Any code without a case yields an empty string rather than an exception. That
			// includes 136, 150 or 0, the errcode of a MerchantException built without one.
			default:
				return "";
		}
	}

}
