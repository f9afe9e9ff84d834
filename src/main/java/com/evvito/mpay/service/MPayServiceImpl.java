/*
 * Turns a payment into a redirect URL for the gateway, records the gateway's callback, and looks
 * up one order's status. The first two build a Merchant from the configured merchant ids and
 * certificate paths, which encrypts and signs the request or decrypts the response. getURL inserts
 * the transaction through the data-access object, and updateTransaction writes the decoded
 * response through the same object. One 14-digit timestamp format is shared by all three methods.
 */
package com.evvito.mpay.service;

import com.evvito.mpay.common.CommonConstant;
import com.evvito.mpay.common.CommonProperties;
import com.evvito.mpay.dao.MPayInterface;
import com.evvito.mpay.model.PaymentMPay;
import com.evvito.mpay.model.ResponseMPay;
import com.elvomex.mpay.client.admin.Enquiry;
import com.elvomex.mpay.client.admin.EnquiryHandler;
import com.elvomex.mpay.client.v9.Merchant;
import com.elvomex.mpay.client.v9.MerchantClientReqMessage;
import com.elvomex.mpay.client.v9.MerchantClientRspMessage;
import com.elvomex.mpay.general.merchant.MerchantException;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class MPayServiceImpl implements MPayService {
	
	private static Logger log = Logger.getLogger(MPayServiceImpl.class);
	private CommonProperties prop = new CommonProperties();
	private MPayInterface db = new MPayInterface();
	/**
	 * Pattern yyyyMMddHHmmss: formats the request time, parses the gateway's system time, and
	 * formats the enquiry settle date.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	
	public MPayServiceImpl(){
		
	}
	
	/**
	 * Produces paymentUrl?encmsg=…&sigmsg=…&certserial=…, with the three values appended as
	 * returned by the Merchant. Any exception is logged and rethrown, so the caller gets no URL.
	 */
	public String getURL(Connection conn, PaymentMPay pay) throws Exception {
		StringBuffer url = new StringBuffer();
        
        try{
        	MerchantClientReqMessage mertreqmsg = new MerchantClientReqMessage(
			//mandatory params
			prop.getMerchantid(), prop.getMerchant_tid(),
			pay.getAordernum(),
			df.format(pay.getAdatetime()),
			String.valueOf(pay.getAamt()),
			pay.getAcurrencycode(),
			pay.getAreturnurl(),
			pay.getAfailurl(),
			//optional params
			pay.getAcardtype(), pay.getAcustomizeddata());

			// A fresh Merchant is built on every call from the current properties.
			Merchant mert = this.getMerchant();
			url.append(prop.getPaymentUrl());
			url.append("?");
			url.append("encmsg=" + mert.encrypt(mertreqmsg));
			url.append("&");
			url.append("sigmsg=" + mert.sign(mertreqmsg));
			url.append("&");
			url.append("certserial=" + mert.getCertserial());

			// The insert runs only after encryption and signing succeed, so a failure there leaves
			// no stored row.
			db.insertTransaction(conn, pay);
        }
		catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			throw ex;
		}
        return url.toString();
	}
	
	/**
	 * Decrypts the encmsg request parameter into a ResponseMPay, stores it, then marks it valid
	 * from the stored state. Exceptions are logged and rethrown.
	 */
	public ResponseMPay updateTransaction(Connection conn, HttpServletRequest req) throws Exception
	{
		ResponseMPay res = new ResponseMPay();
		try{
			res.setAValid(false);
			String encmsg = req.getParameter("encmsg");

			Merchant mert = this.getMerchant();
			MerchantClientRspMessage mertrspmsg = mert.decrypt(encmsg);
			
			res.setAordernum(mertrspmsg.getOrdernum());
			// Time and amount are optional in the response; when absent those fields stay unset.
			if(mertrspmsg.getSysdatetime()!=null)
				res.setAsysdatetime(df.parse(mertrspmsg.getSysdatetime()));
			res.setArefnum(mertrspmsg.getRef());
			if(mertrspmsg.getAmt()!=null)
				res.setAamt(Double.parseDouble(mertrspmsg.getAmt()));
			res.setAcurrencycode(mertrspmsg.getCurrency());
			res.setAsettledate(mertrspmsg.getSettledate());
			// A duplicate code is recorded as success, so a repeated callback for an order is
			// treated as a successful one.
			if(mertrspmsg.getRspcode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_DUPLICATE))
				res.setArspcode(CommonConstant.RESPONSE_CODE_SUCCESS);
			else
				res.setArspcode(mertrspmsg.getRspcode());
			res.setAcustomizeddata(mertrspmsg.getCustomizeddata());
			res.setAauthcode(mertrspmsg.getReturn_payno());
			
			db.updateTransaction(conn, res);
			// Validity comes from the database check on the order number after the update, not
			// from the response code.
			res.setAValid(db.isTrxValid(conn, res.getAordernum()));
		}
		catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			throw ex;
		}
		return res;
	}
	
	/**
	 * <p>Enquires the current status of a single transaction by its order
	 * number. Errors are logged and an empty response is returned.
	 */
	public ResponseMPay getResponseMPay(String ordernum) {
	    
		ResponseMPay res = new ResponseMPay();
		 
	    EnquiryHandler enqHandler = new EnquiryHandler();
	    Enquiry enquiry = null;
	    try {
	      enquiry = enqHandler.doEnquirySingle(prop.getMerchantid(),
	                                           prop.getMerchant_tid(),
	                                           ordernum,
		      								   prop.getEnquiryUrl(),
		      								   prop.getServerCertPath(),
		      								   prop.getMerchantCertPath(),
		      								   prop.getMerchantCertPwd());
	      // A null enquiry leaves every field of the response unset.
	      if (enquiry != null) {
	        res.setAordernum(enquiry.getMerchant_orderno());
	        res.setAsettledate(df.format(enquiry.getSettle_dt()));
	        res.setAcurrencycode(enquiry.getCurrency());
	        res.setAamt(enquiry.getAmount());
	        res.setArspcode(enquiry.getRespcode());
	        res.setAauthcode(enquiry.getApprovalcode());
	        log.info("Status[" + enquiry.getStatus() + "]");
	      }
	    }
	    catch (Exception e) {
	      // Fields set before a failure remain in the returned response.
	      log.error(e.getMessage(), e);
	    }
	    return res;
	}
	
	/**
	 * Builds a Merchant from the merchant id, terminal id, server and merchant certificate paths,
	 * and certificate password.
	 */
	private Merchant getMerchant() throws MerchantException{
		return new Merchant(
			prop.getMerchantid(),
			prop.getMerchant_tid(),
	  		prop.getServerCertPath(),
	  		prop.getMerchantCertPath(),
	  		prop.getMerchantCertPwd());
	}
}
