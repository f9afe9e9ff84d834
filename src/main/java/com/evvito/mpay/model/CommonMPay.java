/*
 * Carries the order number, amount, currency code and custom data that both the payment request
 * and the response share. It is a plain mutable bean with no checks, so the amount stays 0.0 and
 * the strings stay null until they are set.
 */
package com.evvito.mpay.model;

public class CommonMPay
{
	/**
	 * Part I: End User Information
	 */
	// Merchant Order Number
	private String aordernum;

	// Purchase Amount
	private double aamt;

	// Purchase Currency
	private String acurrencycode;

	// Merchant URL Parameter Tag 1
	private String acustomizeddata;

	public String getAordernum ()
	{
		return aordernum;
	}

	public void setAordernum (String aordernum)
	{
		this.aordernum = aordernum;
	}

	public double getAamt ()
	{
		return aamt;
	}

	public void setAamt (double aamt)
	{
		this.aamt = aamt;
	}
	
	public String getAcurrencycode ()
	{
		return acurrencycode;
	}

	public void setAcurrencycode (String acurrencycode)
	{
		this.acurrencycode = acurrencycode;
	}
	
	public String getAcustomizeddata ()
	{
		return acustomizeddata;
	}

	public void setAcustomizeddata (String acustomizeddata)
	{
		this.acustomizeddata = acustomizeddata;
	}

}
