/*
 * Checks the message rules of the client versions through their request and response classes. It
 * covers the semicolon layout each request version builds, the error codes that field checks
 * raise, the system error text and the certificate-missing code, and how responses of seven to ten
 * fields parse. Request tests share one set of field values and compare toString with a layout
 * built from those values, with whatever getMerchantip returns as the first field. One test starts
 * a second JVM that resolves no host names and runs main there, so the address check must also
 * hold when the local host name cannot be resolved.
 */
package com.elvomex.mpay.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;

public class MessageRulesTest {

    /**
     * These shared field values are joined with semicolons to build the expected request layouts
     * below.
     */
    private static final String MID = "1001", TID = "01", ORDER = "ORD-1", DT = "20261217120000", AMT = "10.00",
            CUR = "HKD", RET = "http://shop.example/return", FAIL = "http://shop.example/fail", DATA = "note";

    @Test
    public void everyVersionBuildsItsRequestLayout() throws Exception {
        // Merchant id through currency, each followed by a semicolon:
        // 1001;01;ORD-1;20261217120000;10.00;HKD;.
        String common = MID + ";" + TID + ";" + ORDER + ";" + DT + ";" + AMT + ";" + CUR + ";";

        com.elvomex.mpay.client.v1.MerchantClientReqMessage v1 = new com.elvomex.mpay.client.v1.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA);
        // v1 leaves an empty field after the currency, because common already ends in a semicolon,
        // then puts the data and then the card type, and it carries neither URL.
        assertEquals(v1.getMerchantip() + ";" + common + ";" + DATA + ";3;", v1.toString());
        assertTrue(v1.isValid());

        // v2's constructor takes no card type, and its layout carries the return and fail URLs
        // before the data.
        com.elvomex.mpay.client.v2.MerchantClientReqMessage v2 = new com.elvomex.mpay.client.v2.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, DATA);
        assertEquals(v2.getMerchantip() + ";" + common + RET + ";" + FAIL + ";" + DATA + ";", v2.toString());

        // v4, v5, v6, v7 and v8 all share this layout: card type before data and no URLs.
        String tail = common + "3;" + DATA + ";";
        com.elvomex.mpay.client.v4.MerchantClientReqMessage v4 = new com.elvomex.mpay.client.v4.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA);
        assertEquals(v4.getMerchantip() + ";" + tail, v4.toString());
        com.elvomex.mpay.client.v6.MerchantClientReqMessage v6 = new com.elvomex.mpay.client.v6.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA);
        assertEquals(v6.getMerchantip() + ";" + tail, v6.toString());
        com.elvomex.mpay.client.v7.MerchantClientReqMessage v7 = new com.elvomex.mpay.client.v7.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA);
        assertEquals(v7.getMerchantip() + ";" + tail, v7.toString());
        com.elvomex.mpay.client.v8.MerchantClientReqMessage v8 = new com.elvomex.mpay.client.v8.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA);
        assertEquals(v8.getMerchantip() + ";" + tail, v8.toString());
        com.elvomex.mpay.client.v9.MerchantClientReqMessage v9 = new com.elvomex.mpay.client.v9.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "14", DATA);
        // v9 takes card type 14 and ends with an empty field, then six fields that print as null,
        // then an EOL marker.
        assertEquals(v9.getMerchantip() + ";" + common + "14;" + DATA + ";;null;null;null;null;null;null;EOL;", v9.toString());

        com.elvomex.mpay.client.v5.MerchantClientReqMessage v5 = new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA);
        assertEquals(v5.getMerchantip() + ";" + tail, v5.toString());
        // the local IPv4 addresses as plain text, each followed by '_'
        for (String ip : new String[] {v1.getMerchantip(), v4.getMerchantip(), v6.getMerchantip(), v7.getMerchantip(),
                v8.getMerchantip(), v9.getMerchantip(), v5.getMerchantip()}) {
            // Each address list is used as its own failure message, so a mismatch shows the text
            // that failed; v2 is not in this list.
            assertTrue(ip, ip.matches("(\\d+\\.\\d+\\.\\d+\\.\\d+_)+"));
        }
        // The 14-argument v5 form appends four more fields, and the expected line also shows its
        // first extra amount, 20.00, in the main amount place instead of 10.00.
        v5 = new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "20.00", "1", "M", "12");
        assertEquals(v5.getMerchantip() + ";" + common.replace(AMT, "20.00") + "3;" + DATA + ";20.00;1;M;12;", v5.toString());
        // With 17 arguments, and with 20 below, the main amount stays 10.00, and the extra values
        // follow the shared tail in the order they were given.
        v5 = new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "20.00", "1", "M", "12", "10.00", "1", "M");
        assertEquals(v5.getMerchantip() + ";" + tail + "20.00;1;M;12;10.00;1;M;", v5.toString());
        v5 = new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "20.00", "1", "M", "12", "10.00", "1", "M", "15.00", "2", "W");
        assertEquals(v5.getMerchantip() + ";" + tail + "20.00;1;M;12;10.00;1;M;15.00;2;W;", v5.toString());
    }

    /** A host name that does not resolve only skips a log line: the interface addresses are still sent. */
    @Test
    public void requestsBuildWhereTheHostNameDoesNotResolve() throws Exception {
        // An empty temporary file given as jdk.net.hosts.file makes the child JVM resolve names
        // from that file alone, so no host name resolves there.
        File noHosts = File.createTempFile("hosts", "");
        noHosts.deleteOnExit();
        // The child runs this class's main on the same class path and shares this console; an
        // assertion error in main ends it with a nonzero status, which fails the check below.
        Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djdk.net.hosts.file=" + noHosts,
                "-cp", System.getProperty("java.class.path"), MessageRulesTest.class.getName()).inheritIO().start();
        assertEquals(0, java.waitFor());
    }

    /** Run by the test above in a JVM that resolves no host name. */
    public static void main(String[] args) throws Exception {
        // v2 is skipped because it has no ten-argument constructor, and v9 gets card type 14 as in
        // the other tests.
        for (String v : new String[] {"v1", "v4", "v5", "v6", "v7", "v8", "v9"}) {
            Object request = Class.forName("com.elvomex.mpay.client." + v + ".MerchantClientReqMessage")
                    .getConstructor(String.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class, String.class)
                    .newInstance(MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, v.equals("v9") ? "14" : "3", DATA);
            String ip = (String) request.getClass().getMethod("getMerchantip").invoke(request);
            assertTrue(v + ": " + ip, ip.matches("(\\d+\\.\\d+\\.\\d+\\.\\d+_)+"));
        }
    }

    @Test
    public void badFieldsAreRefusedWithTheirCodes() throws Exception {
        // 101 wrapping the field's own code
        assertRefused(101, 104, () -> request("1001", ORDER, DT, "ten", CUR, RET, "3", DATA));
        // A word and NaN both give 104 while zero gives 103, so non-numbers and a zero amount are
        // refused under different codes.
        assertRefused(101, 104, () -> request("1001", ORDER, DT, "NaN", CUR, RET, "3", DATA));
        assertRefused(101, 103, () -> request("1001", ORDER, DT, "0", CUR, RET, "3", DATA));
        // In the longer v5 forms the eleventh argument is checked under 125, the twelfth under
        // 126, the fourteenth under 128 and the seventeenth under 127, as these cases show.
        assertRefused(101, 125, () -> new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "NaN", "1", "M", "12", "10.00", "1", "M"));
        // Through the request helper, an empty currency gives 105, a slash-style date 106, an
        // empty merchant id 108, an empty order 109 and an empty return URL 111.
        assertRefused(101, 105, () -> request("1001", ORDER, DT, AMT, "", RET, "3", DATA));
        assertRefused(101, 106, () -> request("1001", ORDER, "17/12/2026", AMT, CUR, RET, "3", DATA));
        assertRefused(101, 108, () -> request("", ORDER, DT, AMT, CUR, RET, "3", DATA));
        assertRefused(101, 109, () -> request("1001", "", DT, AMT, CUR, RET, "3", DATA));
        assertRefused(101, 111, () -> request("1001", ORDER, DT, AMT, CUR, "", "3", DATA));
        assertRefused(101, 126, () -> new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "20.00", "1.5", "M", "12"));
        assertRefused(101, 128, () -> new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "20.00", "1", "M", "1.5"));
        assertRefused(101, 127, () -> new com.elvomex.mpay.client.v5.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "3", DATA, "20.00", "1", "M", "12", "10.00", "1", "10.00"));

        // customized data over 50 characters, card type out of range: refused without a code
        assertRefused(0, -1, () -> request("1001", ORDER, DT, AMT, CUR, RET, "3", repeat('d', 51)));
        // Card type 3 passes for v1 and 14 for v9, while 6, 21 and visa are refused; the outer
        // code is 0 and the cause is not checked.
        assertRefused(0, -1, () -> request("1001", ORDER, DT, AMT, CUR, RET, "6", DATA));
        assertRefused(0, -1, () -> request("1001", ORDER, DT, AMT, CUR, RET, "visa", DATA));
        assertRefused(0, -1, () -> new com.elvomex.mpay.client.v9.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "visa", DATA));
        assertRefused(0, -1, () -> {
            // The card type rule also applies when the card type is set directly on
            // ClientToServerMessage.
            new com.elvomex.mpay.general.merchant.message.vB.ClientToServerMessage().setCardtype("visa");
            return null;
        });
        assertRefused(0, -1, () -> new com.elvomex.mpay.client.v9.MerchantClientReqMessage(
                MID, TID, ORDER, DT, AMT, CUR, RET, FAIL, "21", DATA));

        // a whole message of 256 characters or more
        com.elvomex.mpay.client.v1.MerchantClientReqMessage longMessage =
                request("1001", repeat('o', 256), DT, AMT, CUR, RET, "3", DATA);
        // The 256-character order number gets through the constructor; only isValid refuses it,
        // with code 101 and no check of the cause.
        assertRefused(101, -1, () -> longMessage.isValid());
    }

    @Test
    public void errmsgAndMissingCertificate() throws Exception {
        MerchantException e = new MerchantException("detail", MerchantConstant.SYS_ERR);
        // The detail follows the SYS_ERR text inside braces, and the message ends with a newline.
        assertEquals("System error or Transaction Cancelled. {detail}\n", e.getErrmsg());

        for (String merchant : new String[] {"v1.Merchant", "v2.Merchant", "v4.Merchant", "v5.Merchant", "v6.Merchant",
                "v7.Merchant", "v8.Merchant", "v9.Merchant", "admin.MerchantAdmin"}) {
            try {
                // Each Merchant class and MerchantAdmin is built by reflection with a certificate
                // path that does not exist, so the constructor's MerchantException arrives as the
                // cause of InvocationTargetException.
                Class.forName("com.elvomex.mpay.client." + merchant)
                        .getConstructor(String.class, String.class, String.class, String.class, String.class)
                        .newInstance(MID, TID, "stubs/keys/missing.cer", "stubs/keys/merchant.p12", "merchant");
                fail(merchant + ": no exception");
            } catch (InvocationTargetException missing) {
                assertEquals(merchant, MerchantConstant.CERT_NOT_FOUND, ((MerchantException) missing.getCause()).getErrcode());
            }
        }
    }

    @Test
    public void responsesOfSevenToNineFieldsParse() throws Exception {
        // Seven fields, with no customized data and no trailing semicolon.
        String seven = "ORD-1;20261217120500;REF1;10.00;HKD;20261218000000;196";
        for (String v : new String[] {"v1", "v2", "v4", "v5", "v6", "v7", "v8", "v9"}) {
            Class<?> rsp = Class.forName("com.elvomex.mpay.client." + v + ".MerchantClientRspMessage");
            Object msg = rsp.getConstructor(String.class).newInstance(seven);
            assertEquals(v, "196", rsp.getMethod("getRspcode").invoke(msg));
            // A missing eighth field reads as an empty string, not null.
            assertEquals(v, "", rsp.getMethod("getCustomizeddata").invoke(msg));

            msg = rsp.getConstructor(String.class).newInstance(seven + ";note");
            assertEquals(v, "note", rsp.getMethod("getCustomizeddata").invoke(msg));

            // A trailing semicolon after the ninth field still parses; v9's return number is
            // checked separately below.
            msg = rsp.getConstructor(String.class).newInstance(seven + ";note;PAY1;");
            assertEquals(v, "note", rsp.getMethod("getCustomizeddata").invoke(msg));
            if (!v.equals("v9")) {
                assertEquals(v, "PAY1", rsp.getMethod("getReturn_payno").invoke(msg));
            }
        }
        // v9 also reads a tenth field as the posting date.
        com.elvomex.mpay.client.v9.MerchantClientRspMessage v9 =
                new com.elvomex.mpay.client.v9.MerchantClientRspMessage(seven + ";note;PAY1;20261217120600;");
        assertEquals("note", v9.getCustomizeddata());
        assertEquals("PAY1", v9.getReturn_payno());
        assertEquals("20261217120600", v9.getFi_post_dt());
        // With nine fields and no trailing semicolon, v9's return number stays null.
        v9 = new com.elvomex.mpay.client.v9.MerchantClientRspMessage(seven + ";note;PAY1");
        assertNull(v9.getReturn_payno());
    }

    private static com.elvomex.mpay.client.v1.MerchantClientReqMessage request(String mid, String order, String dt,
            String amt, String cur, String ret, String cardtype, String data) throws MerchantException {
        // Builds a v1 request with TID fixed, using the one URL as both the return and the fail
        // address.
        return new com.elvomex.mpay.client.v1.MerchantClientReqMessage(mid, TID, order, dt, amt, cur, ret, ret, cardtype, data);
    }

    /**
     * A negative causeCode skips the cause check; a build that returns normally fails with
     * accepted, and any exception other than MerchantException propagates and errors the test.
     */
    private static void assertRefused(int code, int causeCode, Callable<?> build) throws Exception {
        try {
            build.call();
            fail("accepted");
        } catch (MerchantException e) {
            assertEquals(code, e.getErrcode());
            if (causeCode >= 0) {
                assertEquals(causeCode, ((MerchantException) e.getCause()).getErrcode());
            }
        }
    }

    private static String repeat(char c, int n) {
        // A new char array is filled with zero chars, so replacing them with c gives n copies:
        // repeat('d', 3) is ddd.
        return new String(new char[n]).replace('\0', c);
    }
}
