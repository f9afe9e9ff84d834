/*
 * Carries the result of a payment for one order on top of the shared order fields.
 * MPayInterface.updateTransaction reads the order number, response code and settle date from it to
 * mark the stored transaction complete.
 */
package com.evvito.mpay.model;

import java.util.Date;

public class ResponseMPay extends CommonMPay
{
	/**
	 * Defaults to false until it is set.
	 */
	private boolean aValid;

	private Date asysdatetime;

	// Bank Reference Number
	private String arefnum;

	// Settlement Date
	private String asettledate;

	// Host Response Code
	private String arspcode;

	// Authorisation Code
	private String aauthcode;

	public boolean getAValid ()
	{
		return aValid;
	}

	public void setAValid (boolean aValid)
	{
		this.aValid = aValid;
	}
		
	public Date getAsysdatetime ()
	{
		return asysdatetime;
	}

	public void setAsysdatetime (Date asysdatetime)
	{
		this.asysdatetime = asysdatetime;
	}
	
	public String getArefnum ()
	{
		return arefnum;
	}

	public void setArefnum (String arefnum)
	{
		this.arefnum = arefnum;
	}
	
	/**
	 * Kept as text and parsed by updateTransaction with the pattern yyyyMMddHHmmss, so any other
	 * format stops the update.
	 */
	public String getAsettledate ()
	{
		return asettledate;
	}

	public void setAsettledate (String asettledate)
	{
		this.asettledate = asettledate;
	}
	
	/**
	 * Saved as RESPONSE_CODE on the order row, where a stored success code keeps later updates
	 * from changing that row.
	 */
	public String getArspcode ()
	{
		return arspcode;
	}

	public void setArspcode (String arspcode)
	{
		this.arspcode = arspcode;
	}
	
	public String getAauthcode ()
	{
		return aauthcode;
	}

	public void setAauthcode (String aauthcode)
	{
		this.aauthcode = aauthcode;
	}
}
