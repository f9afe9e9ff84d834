/*
 * Declares the payment service: building a gateway payment URL, recording the gateway's callback
 * result, and enquiring an order's status by order number.
 */
package com.evvito.mpay.service;

import com.evvito.mpay.model.PaymentMPay;
import com.evvito.mpay.model.ResponseMPay;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

public interface MPayService {
	public String getURL(Connection conn, PaymentMPay pay) throws Exception;
	public ResponseMPay updateTransaction(Connection conn, HttpServletRequest req) throws Exception;
	public ResponseMPay getResponseMPay(String ordernum);
}
