package com.evvito.mpay.model;

import java.util.Date;

/**
 * Payment request data. insertTransaction stores only the order number, amount, transaction type
 * and shopper reference from it.
 */
public class PaymentMPay extends CommonMPay
{
	/**
	 * Part I: End User Information
	 */
	
	// Card Type
	private String acardtype;

	// Transaction Date Time
	private Date adatetime;
	
	/**
	 * Part II: Transaction Information
	 */
	// Transaction Type
	private String aTransactionType;
	
	// Shopper Reference ID
	private int aShopperRefID;

	// Return Linkback URL
	private String areturnurl;

	// Error Linkback URL
	private String afailurl;

	// Specify Payment Page locale
	private String alocale;

	public String getATransactionType ()
	{
		return aTransactionType;
	}

	public void setATransactionType (String aTransactionType)
	{
		this.aTransactionType = aTransactionType;
	}
	
	/**
	 * Primitive int, so an unset value is 0 and is still written to SHOPPER_REF_NO.
	 */
	public int getAShopperRefID ()
	{
		return aShopperRefID;
	}

	public void setAShopperRefID (int aShopperRefID)
	{
		this.aShopperRefID = aShopperRefID;
	}
	
	public Date getAdatetime ()
	{
		return adatetime;
	}

	public void setAdatetime (Date adatetime)
	{
		this.adatetime = adatetime;
	}
	
	public String getAcardtype ()
	{
		return acardtype;
	}

	public void setAcardtype (String acardtype)
	{
		this.acardtype = acardtype;
	}
	
	public String getAreturnurl ()
	{
		return areturnurl;
	}

	public void setAreturnurl (String areturnurl)
	{
		this.areturnurl = areturnurl;
	}
	
	public String getAfailurl ()
	{
		return afailurl;
	}

	public void setAfailurl (String afailurl)
	{
		this.afailurl = afailurl;
	}
	
	public String getAlocale ()
	{
		return alocale;
	}

	public void setAlocale (String alocale)
	{
		this.alocale = alocale;
	}


}
