/*
 * Drives the shop's payment service end to end, using an in-process gateway on a free port, the
 * shipped mPay settings pointed at that gateway, and a fresh in-memory Derby database built from
 * the interface schema for each test. A test asks the service for a payment URL, which adds a row
 * for the order. It then opens that URL as a browser would, without following the redirect, and
 * hands the redirect's encmsg to updateTransaction through a proxy request. Last, it reads the
 * order's row and the service's enquiry result to check what was stored.
 */
package com.evvito.mpay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Properties;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.evvito.mpay.common.CommonConstant;
import com.evvito.mpay.common.CommonProperties;
import com.evvito.mpay.model.PaymentMPay;
import com.evvito.mpay.model.ResponseMPay;

import standin.gateway.StandInGateway;

/** The shop's three jobs, run through MPayServiceImpl against the stand-in gateway and Derby. */
public class ShopJobsTest {

    /** The stand-in as a test sets it to paid: the response code is the test's. */
    static class PaidGateway extends StandInGateway {
        /**
         * Returned by the responseCode override below; a test assigns it before the payment it
         * should apply to.
         */
        String code = "134";

        PaidGateway() throws Exception {
            super(new File("stubs/keys"), "enquiry");
        }

        protected String responseCode() {
            return code;
        }
    }

    PaidGateway gateway;
    Connection conn;
    MPayServiceImpl service = new MPayServiceImpl();
    /**
     * The counter is static and goes up in each setUp, so every test opens its own database
     * (shop1, shop2 and so on) and no rows carry over from an earlier test.
     */
    static int orders;

    @Before
    public void setUp() throws Exception {
        gateway = new PaidGateway();
        // Port 0 lets the gateway take any free port, and the value returned here is the one the
        // URLs below use.
        int port = gateway.start(0);
        // The shipped settings, with the gateway's URLs pointed at this test's port.
        Properties prop = new CommonProperties().getProp();
        // The file is loaded into the Properties returned by CommonProperties, so the two settings
        // that follow replace the shipped gateway addresses.
        InputStream in = new FileInputStream("src/main/resources/mPay.properties");
        prop.load(in);
        in.close();
        prop.setProperty("payment.url", "http://localhost:" + port + "/payment");
        prop.setProperty("enquiry.url", "http://localhost:" + port + "/enquiry");

        conn = DriverManager.getConnection("jdbc:derby:memory:shop" + (++orders) + ";create=true");
        InputStream schema = getClass().getResourceAsStream("/mpay_interface.sql");
        // The \A delimiter makes the whole stream a single token, so next returns the entire
        // script.
        String sql = new Scanner(schema, "UTF-8").useDelimiter("\\A").next();
        // Lines that start with two dashes are blanked in multiline mode, and the remaining text
        // goes to a single execute call.
        conn.createStatement().execute(sql.replaceAll("(?m)^--.*$", "").trim());
    }

    @After
    public void tearDown() throws Exception {
        gateway.stop();
        conn.close();
    }

    PaymentMPay order(String ordernum) {
        PaymentMPay pay = new PaymentMPay();
        pay.setAordernum(ordernum);
        pay.setAdatetime(new Date());
        pay.setAamt(25.5);
        pay.setAcurrencycode("HKD");
        pay.setAreturnurl("http://localhost/shop/return");
        pay.setAfailurl("http://localhost/shop/fail");
        pay.setAcardtype(CommonConstant.CARD_TYPE_PRC);
        pay.setAcustomizeddata("basket 7");
        pay.setATransactionType("SALE");
        pay.setAShopperRefID(7);
        return pay;
    }

    /** The shopper's browser at the payment URL; returns the encmsg of the gateway's redirect. */
    static String shopperPays(String paymentUrl) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(paymentUrl).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here instead
        // of a request being made to the shop's return page.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String location = c.getHeaderField("Location");
        // Keeps only the encmsg value, so a Location ending in /return?encmsg=AB12&sigmsg=CD34
        // gives AB12.
        return location.replaceAll(".*[?&]encmsg=([^&]*).*", "$1");
    }

    static HttpServletRequest returnRequest(final String encmsg) {
        return (HttpServletRequest) Proxy.newProxyInstance(ShopJobsTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getParameter") && "encmsg".equals(args[0]) ? encmsg : null);
    }

    ResultSet row(String ordernum) throws Exception {
        PreparedStatement ps = conn.prepareStatement("SELECT IS_VALID, RESPONSE_CODE, PAY_DATE FROM MPAY_INTERFACE WHERE ORDER_ID=?");
        ps.setString(1, ordernum);
        ResultSet rs = ps.executeQuery();
        // The order must have a row, and the result set is left on that row for the caller to
        // read.
        assertTrue(rs.next());
        return rs;
    }

    @Test
    public void payReturnAndEnquire() throws Exception {
        gateway.code = "196";
        // Code 196 is set before getURL so that the gateway's redirect carries it.
        String url = service.getURL(conn, order("SHOP-1"));
        // Expects upper-case hex for the encrypted message and the signature, and a decimal
        // certificate serial.
        assertTrue(url, url.matches("http://localhost:\\d+/payment\\?encmsg=[0-9A-F]+&sigmsg=[0-9A-F]+&certserial=\\d+"));
        // getURL alone records the order with IS_VALID N; the return below changes it to Y.
        assertEquals("N", row("SHOP-1").getString("IS_VALID"));

        ResponseMPay res = service.updateTransaction(conn, returnRequest(shopperPays(url)));
        assertEquals("SHOP-1", res.getAordernum());
        assertEquals(25.5, res.getAamt(), 0.001);
        assertEquals("HKD", res.getAcurrencycode());
        assertEquals("196", res.getArspcode());
        assertTrue(res.getAValid());
        ResultSet rs = row("SHOP-1");
        assertEquals("Y", rs.getString("IS_VALID"));
        assertEquals("196", rs.getString("RESPONSE_CODE"));
        assertNotNull(rs.getTimestamp("PAY_DATE"));

        ResponseMPay status = service.getResponseMPay("SHOP-1");
        // getResponseMPay is given no connection, yet it must report the same settle date that
        // updateTransaction returned.
        assertEquals(res.getAsettledate(), status.getAsettledate());
        assertEquals("HKD", status.getAcurrencycode());
        assertEquals(25.5, status.getAamt(), 0.001);
        assertEquals("196", status.getArspcode());

        // An unknown order gives an object with null fields, not null and not an exception.
        ResponseMPay unknown = service.getResponseMPay("NO-SUCH-ORDER");
        assertNull(unknown.getAordernum());
        assertNull(unknown.getArspcode());
    }

    @Test
    public void paidOrderIsStoredAsC000AndASecondReturnUpdatesNothing() throws Exception {
        String first = shopperPays(service.getURL(conn, order("SHOP-2")));
        // With the default gateway code 134, both the returned response and the stored row show
        // C000.
        assertEquals("C000", service.updateTransaction(conn, returnRequest(first)).getArspcode());
        assertEquals("C000", row("SHOP-2").getString("RESPONSE_CODE"));

        gateway.code = "196";
        // The same order number is requested again with code 196, and its return leaves the stored
        // C000 unchanged.
        String second = shopperPays(service.getURL(conn, order("SHOP-2")));
        service.updateTransaction(conn, returnRequest(second));
        assertEquals("C000", row("SHOP-2").getString("RESPONSE_CODE"));
    }
}
