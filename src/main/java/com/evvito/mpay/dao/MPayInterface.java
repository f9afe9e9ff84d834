/*
 * Records each payment in the MPAY_INTERFACE table and later marks it complete from the payment
 * response. insertTransaction writes the row with IS_VALID set to N, updateTransaction sets it to
 * Y with the response code and pay date, and isTrxValid reads the flag back by order id. Each
 * method takes a caller-owned Connection, which it never closes, commits or rolls back. Database
 * and parse errors are only logged, so callers cannot tell a failed call from one that changed no
 * rows.
 */
package com.evvito.mpay.dao;

import com.evvito.mpay.common.CommonConstant;
import com.evvito.mpay.model.PaymentMPay;
import com.evvito.mpay.model.ResponseMPay;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

public class MPayInterface
{
	private static Logger log = Logger.getLogger(MPayInterface.class);
	
	public void insertTransaction(Connection conn, PaymentMPay pay)
	{
		PreparedStatement ps = null;
		// Parameter index, raised after each bind so the setters follow the order of the column
		// list.
		int i = 1;			    
		try
		{			
			StringBuffer sql = new StringBuffer();
			sql.append("INSERT INTO MPAY_INTERFACE ")
				.append("(ORDER_ID, CHARGE_AMT, TRX_TYPE, SHOPPER_REF_NO, IS_VALID, CREATE_DATETIME ) ")
				.append("VALUES(?,?,?,?,?,CURRENT TIMESTAMP)");
			ps = conn.prepareStatement(sql.toString());
			ps.setString(i++, pay.getAordernum());		
			ps.setDouble(i++, pay.getAamt());				
			ps.setString(i++, pay.getATransactionType());		
			ps.setInt(i++, pay.getAShopperRefID());
			// New rows start as not valid, so isTrxValid returns false until updateTransaction
			// marks the order.
			ps.setString(i++, CommonConstant.IS_VALID_N);
			int k = ps.executeUpdate();
			log.info(String.valueOf(k) + "  transaction record inserted.");
		}
		catch (SQLException ex)
		{
			log.error("Insert status fail. " + ex.getMessage(), ex);
		} 
		catch (Exception ex)
		{
			log.error("Insert status fail" + ex.getMessage(),ex);
		} 
		finally
		{
			if (ps != null)
			{
				try	{ ps.close();} catch (SQLException e){}
			}
        }
	}
	
	/**
	 * Updates only a row for this order that is not yet Y and has no success code. A repeated or
	 * late response therefore changes nothing once the order is complete, and the log shows 0
	 * records updated.
	 */
	public void updateTransaction(Connection conn, ResponseMPay res)
	{
		PreparedStatement ps = null;
		int i = 1;
	    				
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE MPAY_INTERFACE ")
			   .append("SET RESPONSE_CODE=?,IS_VALID=?,PAY_DATE=?,MODIFY_DATETIME=CURRENT TIMESTAMP")
			   .append(" WHERE ORDER_ID=? AND IS_VALID!=? AND (RESPONSE_CODE is NULL OR RESPONSE_CODE!=?)");
			ps = conn.prepareStatement(sql.toString());			    
			ps.setString(i++, res.getArspcode());						
			ps.setString(i++, CommonConstant.IS_VALID_Y);
			// The settle date must be 14 digits, year through seconds. A null or badly formed
			// value throws before the update runs, and the exception is logged below with no row
			// changed.
			ps.setTimestamp(i++, new Timestamp(new SimpleDateFormat("yyyyMMddHHmmss").parse(res.getAsettledate()).getTime()));
			ps.setString(i++, res.getAordernum());	
			ps.setString(i++, CommonConstant.IS_VALID_Y);
			ps.setString(i++, CommonConstant.RESPONSE_CODE_SUCCESS);
			int k = ps.executeUpdate();
			log.info(String.valueOf(k) + "  transaction record updated.");
		}
		catch (SQLException ex)
		{
			log.error("Update status fail. " + ex.getMessage(), ex);
		} 
		catch (Exception ex)
		{
			log.error("Update status fail" + ex.getMessage(),ex);
		} 
		finally
		{			
			if (ps != null)
			{
				try	{	ps.close();} catch (SQLException e){}
			}
		}      
	}
	
	/**
	 * Returns true only when the first row found for the order has IS_VALID equal to Y. No row, a
	 * null flag (its equals call throws and is caught) or any database error all give false.
	 */
	public boolean isTrxValid(Connection conn, String orderId)
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		boolean valid = false;
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT IS_VALID FROM mPay_INTERFACE WHERE ORDER_ID=? ");
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, orderId);
			rs = ps.executeQuery();
			if(rs.next() && rs.getObject("IS_VALID").equals(CommonConstant.IS_VALID_Y))
			{
				valid = true;
			}
		}
		catch (SQLException ex)
		{
			log.error(" select isvalid fail. " + ex.getMessage(), ex);
		} 
		catch (Exception ex)
		{
			log.error(" select isvalid fail" + ex.getMessage(),ex);
		} 
		finally
		{
			try
			{
				if (ps != null)
				{
					ps.close();
				}
			} 
			catch (SQLException sqlex){}
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			} 
			catch (SQLException sqlex){}
		}
		return valid;
	}
}
