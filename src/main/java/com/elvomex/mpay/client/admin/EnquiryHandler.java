/*
 * Queries the mPay gateway for transactions in a date range with a given status, or for a single
 * merchant order, and turns the comma-separated reply into Enquiry objects. Each call builds a
 * MerchantAdmin from the merchant and terminal IDs and the certificate paths. That object supplies
 * a hex-encoded encrypted message, a hex-encoded signature and the client certificate serial,
 * which are posted as three form fields to the enquiry URL, and the whole response is read as
 * text. No state is kept between calls, and failures come back inside the returned value instead
 * of being thrown.
 */
package com.elvomex.mpay.client.admin;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Security;
import java.sql.Timestamp;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class EnquiryHandler {

	/**
	 * Returns a table keyed by merchant order number. If certificate loading, crypto or network
	 * work fails, the table holds only an empty Enquiry under the key "ERROR". A row that cannot
	 * be parsed is skipped and reported on standard output, so a partly bad reply still yields its
	 * good rows.
	 */
	public Hashtable<String, Enquiry> doEnquiry(String merchantid, String merchant_tid,
			String datefr, String dateto, String status, String mpayEnquiryURL,
			String serverCertPath, String merchantCertPath, String certPassword) {
		Hashtable<String, Enquiry> enquiryList = new Hashtable<String, Enquiry>();
		try {
			String encmsg = "";
			String sigmsg = "";
			String certserial = "";
			// The constructor throws if either certificate file is missing, which lands in the
			// outer catch and produces the ERROR entry.
			MerchantAdmin mertAdmin = new MerchantAdmin(merchantid, merchant_tid, serverCertPath,
					merchantCertPath, certPassword);
			encmsg = mertAdmin.encrypt(datefr, dateto, status);
			sigmsg = mertAdmin.sign(datefr, dateto, status);
			certserial = mertAdmin.getCertserial();

			// Registers the SSL provider with the JVM; on later calls addProvider returns -1 and
			// leaves the installed providers as they are.
			Security.addProvider(new Provider());

			// Send data

			URL url = new URL(mpayEnquiryURL);

			// The body is name=value pairs joined by &; the values are uppercase hex strings, so
			// URL encoding leaves them unchanged.
			String data = "";
			data += URLEncoder.encode("encmsg", "ISO8859_1") + "="
					+ URLEncoder.encode(encmsg, "ISO8859_1");
			data += "&" + URLEncoder.encode("sigmsg", "ISO8859_1") + "="
					+ URLEncoder.encode(sigmsg, "ISO8859_1");
			data += "&" + URLEncoder.encode("certserial", "ISO8859_1") + "="
					+ URLEncoder.encode(certserial, "ISO8859_1");
			String content = "";
			// The connection class is chosen from the URL scheme, compared case-insensitively.
			if (mpayEnquiryURL.toLowerCase().startsWith("https")) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
				httpsConn.setRequestMethod("POST");
				httpsConn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(httpsConn.getOutputStream());
				wr.write(data);
				wr.flush();

				InputStreamReader insr = new InputStreamReader(httpsConn.getInputStream());
				// Reads one character at a time until read returns -1, decoding with the platform
				// default charset.
				for (int respInt = insr.read(); respInt != -1;) {
					content += (char) respInt;
					respInt = insr.read();
				}
				insr.close();
				httpsConn.disconnect();
			} else {
				HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
				httpConn.setRequestMethod("POST");
				httpConn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(httpConn.getOutputStream());
				wr.write(data);
				wr.flush();

				InputStreamReader insr = new InputStreamReader(httpConn.getInputStream());
				for (int respInt = insr.read(); respInt != -1;) {
					content += (char) respInt;
					respInt = insr.read();
				}
				insr.close();
				httpConn.disconnect();
			}

			// Each line is one transaction of at least 11 comma-separated fields, in constructor
			// order: payment method, transaction id, order number, transaction time, settle time,
			// currency, amount, response code, approval code, issuer post time and status.
			String[] txnList = content.split("\n");
			for (int i = 0; i < txnList.length; i++) {
				try {
					String[] txnDetail = txnList[i].split(",");

					// Empty time fields become null; other time fields must parse with
					// Timestamp.valueOf or the row is skipped. A later row with the same order
					// number replaces an earlier one.
					enquiryList
							.put(txnDetail[2], new Enquiry(txnDetail[0], txnDetail[1], txnDetail[2],
									txnDetail[3].equals("") ? null : Timestamp.valueOf(txnDetail[3]),
									txnDetail[4].equals("") ? null : Timestamp.valueOf(txnDetail[4]),
									txnDetail[5], Double.parseDouble(txnDetail[6]), txnDetail[7],
									txnDetail[8],
									txnDetail[9].equals("") ? null : Timestamp.valueOf(txnDetail[9]),
									txnDetail[10]));
				} catch (Exception e) {
					// Rows are counted from 1 in this message.
					System.out.println("Error for row " + (i + 1));
				}
			}

			return enquiryList;
		} catch (Exception e) {
			enquiryList.put("ERROR", new Enquiry());
			e.printStackTrace();
		}

		return enquiryList;
	}

	/**
	 * Looks up one merchant order. Returns null when the reply cannot be parsed into the 11
	 * fields, and returns an Enquiry with status "ERROR" carrying only the order number when the
	 * request itself fails, so callers can tell the two cases apart.
	 */
	public Enquiry doEnquirySingle(String merchantid, String merchant_tid, String merchant_orderno,
			String mpayEnquiryURL, String serverCertPath, String merchantCertPath, String certPassword) {
		Enquiry enquiry = null;
		try {
			String encmsg = "";
			String sigmsg = "";
			String certserial = "";
			MerchantAdmin mertAdmin = new MerchantAdmin(merchantid, merchant_tid, serverCertPath,
					merchantCertPath, certPassword);
			encmsg = mertAdmin.encryptSingle(merchant_orderno);
			sigmsg = mertAdmin.signSingle(merchant_orderno);
			certserial = mertAdmin.getCertserial();

			Security.addProvider(new Provider());

			// Send data

			URL url = new URL(mpayEnquiryURL);

			String data = "";
			data += URLEncoder.encode("encmsg", "ISO8859_1") + "="
					+ URLEncoder.encode(encmsg, "ISO8859_1");
			data += "&" + URLEncoder.encode("sigmsg", "ISO8859_1") + "="
					+ URLEncoder.encode(sigmsg, "ISO8859_1");
			data += "&" + URLEncoder.encode("certserial", "ISO8859_1") + "="
					+ URLEncoder.encode(certserial, "ISO8859_1");
			String content = "";
			if (mpayEnquiryURL.toLowerCase().startsWith("https")) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
				httpsConn.setRequestMethod("POST");
				httpsConn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(httpsConn.getOutputStream());
				wr.write(data);
				wr.flush();

				InputStreamReader insr = new InputStreamReader(httpsConn.getInputStream());
				for (int respInt = insr.read(); respInt != -1;) {
					content += (char) respInt;
					respInt = insr.read();
				}
				insr.close();
				httpsConn.disconnect();
			} else {
				HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
				httpConn.setRequestMethod("POST");
				httpConn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(httpConn.getOutputStream());
				wr.write(data);
				wr.flush();

				InputStreamReader insr = new InputStreamReader(httpConn.getInputStream());
				for (int respInt = insr.read(); respInt != -1;) {
					content += (char) respInt;
					respInt = insr.read();
				}
				insr.close();
				httpConn.disconnect();
			}

			try {
				// The whole reply is one record, with no line splitting, in the same field order
				// as the range enquiry.
				String[] txnDetail = content.split(",");

				enquiry =
						new Enquiry(txnDetail[0], txnDetail[1], txnDetail[2],
								txnDetail[3].equals("") ? null : Timestamp.valueOf(txnDetail[3]),
								txnDetail[4].equals("") ? null : Timestamp.valueOf(txnDetail[4]),
								txnDetail[5], Double.parseDouble(txnDetail[6]), txnDetail[7],
								txnDetail[8],
								txnDetail[9].equals("") ? null : Timestamp.valueOf(txnDetail[9]),
								txnDetail[10]);
			} catch (Exception e) {
				System.out.println("Error for eqnuiry order:" + merchant_orderno);
			}

			return enquiry;
		} catch (Exception e) {
			enquiry = new Enquiry("", "", merchant_orderno, null, null, "", 0, "", "", null, "ERROR");
			e.printStackTrace();
		}

		return enquiry;
	}
}
