/*
 * Reads the payment settings from a fixed file path and exposes them through named getters. Every
 * getter goes through getProp, which loads the file on first use into one Properties object shared
 * by all instances. A getter logs an error when its key is missing or blank but still returns the
 * null or empty value, so callers must check the result themselves.
 */
package com.evvito.mpay.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CommonProperties
{
	private static Logger log = Logger.getLogger(CommonProperties.class);
	
	private static final String PROPERTIES_FILE = "/data/mPay2/mPay.properties";
	
	/**
	 * Static, so one load serves every CommonProperties instance, and an empty map is the sign
	 * that the file has not been loaded yet.
	 */
	private static Properties prop = new Properties();	
	
	public Properties getProp()
	{
		// If the load fails or the file has no entries, the map stays empty and the next call
		// tries to read the file again.
		if (prop.isEmpty())
		{
			try (FileInputStream fis = new FileInputStream(PROPERTIES_FILE))
			{
				prop.load(fis);
			}
			catch (IOException ex)
			{
				// Read errors are only logged, so the caller gets an empty Properties and every
				// getter then returns null.
				log.error(ex.getMessage(),ex);
			}
			catch (Exception ex)
			{
				log.error(ex.getMessage(),ex);
			}
		}
		return prop;
	}
	
	public String getPaymentUrl()
	{
		String paymentUrl = getProp().getProperty("payment.url"); 
		// Blank means exactly the empty string, so a value of spaces passes this check; the value
		// is returned whether or not the error was logged.
		if( paymentUrl == null || paymentUrl.equalsIgnoreCase("") )
		{
			log.error("payment.url cannot be empty!");
		}
		return paymentUrl;
	}
	
	public String getEnquiryUrl()
	{
		String enquiryUrl = getProp().getProperty("enquiry.url");
		if( enquiryUrl == null || enquiryUrl.equalsIgnoreCase("") )
		{
			log.error("enquiry.url cannot be empty!");
		}
		return enquiryUrl;
	}
	
	public String getMerchantid()
	{
		String merchantid = getProp().getProperty("merchantid");
		if( merchantid == null || merchantid.equalsIgnoreCase("") )
		{
			log.error("merchantid  cannot be empty!");
		}
		return merchantid;
	}
	
	public String getMerchant_tid()
	{
		String merchant_tid = getProp().getProperty("merchant_tid");
		if( merchant_tid == null || merchant_tid.equalsIgnoreCase("") )
		{
			log.error("merchant_tid  cannot be empty!");
		}
		return merchant_tid;
	}
	
	public String getServerCertPath()
	{
		String serverCertPath = getProp().getProperty("serverCertPath");
		if( serverCertPath == null || serverCertPath.equalsIgnoreCase("") )
		{
			log.error("serverCertPath cannot be empty!");
		}
		return serverCertPath;
	}
	
	public String getMerchantCertPath()
	{
		String merchantCertPath = getProp().getProperty("merchantCertPath");
		if( merchantCertPath == null || merchantCertPath.equalsIgnoreCase("") )
		{
			log.error("merchantCertPath cannot be empty!");
		}
		return merchantCertPath;
	}
	
	public String getMerchantCertPwd()
	{
		String merchantCertPwd = getProp().getProperty("merchantCertPwd");
		if( merchantCertPwd == null || merchantCertPwd.equalsIgnoreCase("") )
		{
			log.error("merchantCertPwd cannot be empty!");
		}
		return merchantCertPwd;
	}
}
