/*
 * Checks each client version's payment, response verification and enquiry calls against one
 * gateway, started in-process on a free port for the whole class. Because the client classes
 * differ between versions, the helpers build merchants and requests by reflection and call methods
 * by name, unwrapping the exceptions those calls throw. Class setup pays one order per version at
 * 11.00, named ORD- plus the version, before any test runs, so the enquiry tests find those orders
 * in whatever order the tests run. Payments go through pay, which reads the gateway's redirect
 * instead of following it and returns the redirect's decoded query parameters.
 */
package standin.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.elvomex.mpay.client.admin.Enquiry;
import com.elvomex.mpay.client.admin.EnquiryHandler;
import com.elvomex.mpay.general.merchant.MerchantException;

/** The client jobs of every version run against the stand-in gateway, started in-process. */
public class GatewayJobsTest {

    static final String[] VERSIONS = {"v1", "v2", "v4", "v5", "v6", "v7", "v8", "v9"};
    /**
     * One timestamp serves as the request date and as both ends of every enquiry range.
     */
    static final String DT = "20261217100000";

    static StandInGateway gateway;
    static String base;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = new StandInGateway(new File("stubs/keys"), "enquiry");
        base = "http://localhost:" + gateway.start(0);
        // Every version pays one order, so that the enquiry tests find them recorded.
        for (String v : VERSIONS) {
            pay(v, "ORD-" + v, "11.00", "data-" + v);
        }
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    static Object merchant(String v) throws Exception {
        // Each Merchant is given the gateway's certificate and the merchant's PKCS12 keystore with
        // its password.
        return Class.forName("com.elvomex.mpay.client." + v + ".Merchant")
                .getConstructor(String.class, String.class, String.class, String.class, String.class)
                .newInstance("1001", "01", "stubs/keys/gateway.cer", "stubs/keys/merchant.p12", "merchant");
    }

    static Object request(String v, String order, String amt, String data) throws Exception {
        Class<?> type = Class.forName("com.elvomex.mpay.client." + v + ".MerchantClientReqMessage");
        // The return URL points back at the gateway's own /shop/return path and also serves as the
        // fail URL; v9 needs card type 14 where the other versions take 3.
        String ret = base + "/shop/return", cardtype = v.equals("v9") ? "14" : "3";
        for (Constructor<?> c : type.getConstructors()) {
            // getConstructors has no fixed order, so the ten-argument constructor is found by its
            // parameter count.
            if (c.getParameterTypes().length == 10) {
                return c.newInstance("1001", "01", order, DT, amt, "HKD", ret, ret, cardtype, data);
            }
        }
        // When there is no ten-argument constructor, as for v2, the first public constructor gets
        // nine arguments with no card type.
        return type.getConstructors()[0].newInstance("1001", "01", order, DT, amt, "HKD", ret, ret, data);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            // Only the name, the argument count and the type of the first parameter are compared,
            // and the first match in getMethods order is invoked; with no arguments, the name and
            // the count decide.
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length
                    && (args.length == 0 || m.getParameterTypes()[0].isInstance(args[0]))) {
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // The target's own exception is rethrown, so callers can catch
                    // MerchantException and read its code.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Pays one order as a shopper's browser would, returning the redirect's query parameters. */
    static Map<String, String> pay(String v, String order, String amt, String data) throws Exception {
        Object merchant = merchant(v), req = request(v, order, amt, data);
        // The encrypted request, the signature and the certificate serial go into the query
        // exactly as the merchant returns them, with no URL encoding.
        URL url = new URL(base + "/payment?encmsg=" + call(merchant, "encrypt", req) + "&sigmsg="
                + call(merchant, "sign", req) + "&certserial=" + call(merchant, "getCertserial"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setInstanceFollowRedirects(false);
        assertEquals(v, 302, conn.getResponseCode());
        String location = conn.getHeaderField("Location");
        // The gateway must answer with a 302 to the return path given in the request.
        assertTrue(location, location.startsWith(base + "/shop/return?"));
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : location.substring(location.indexOf('?') + 1).split("&")) {
            // Splitting at the first = keeps any later = inside the value, and each value is
            // URL-decoded.
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return params;
    }

    @Test
    public void paymentRequestIsAcceptedAndItsResponseVerifies() throws Exception {
        for (String v : VERSIONS) {
            Map<String, String> back = pay(v, "PAY-" + v, "25.50", "cust-" + v);
            Object merchant = merchant(v);
            Object rsp = call(merchant, "decrypt", back.get("encmsg"));
            assertEquals(v, "PAY-" + v, call(rsp, "getOrdernum"));
            assertEquals(v, "25.50", call(rsp, "getAmt"));
            assertEquals(v, "HKD", call(rsp, "getCurrency"));
            assertEquals(v, "cust-" + v, call(rsp, "getCustomizeddata"));
            assertEquals(v, "196", call(rsp, "getRspcode"));
            // The response decrypted from encmsg must verify against sigmsg.
            assertEquals(v, Boolean.TRUE, call(merchant, "verifySig", rsp, back.get("sigmsg")));

            // Rebuilding the response from its own toString with 25.50 changed to 25.59 must make
            // the same signature fail.
            Object altered = rsp.getClass().getConstructor(String.class).newInstance(rsp.toString().replace("25.50", "25.59"));
            assertEquals(v, Boolean.FALSE, call(merchant, "verifySig", altered, back.get("sigmsg")));
        }

        // A request whose signature does not verify is refused and not recorded.
        Object merchant = merchant("v8"), req = request("v8", "FORGED", "1.00", "");
        // The signature is made for a different request, so it does not match the FORGED request
        // it is sent with.
        String sig = (String) call(merchant, "sign", request("v8", "OTHER", "1.00", ""));
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "/payment?encmsg=" + call(merchant, "encrypt", req)
                + "&sigmsg=" + sig + "&certserial=" + call(merchant, "getCertserial")).openConnection();
        assertEquals(400, conn.getResponseCode());
        // After the 400, a single-order enquiry for FORGED returns null.
        assertEquals(null, new EnquiryHandler().doEnquirySingle("1001", "01", "FORGED", base + "/enquiry",
                "stubs/keys/gateway.cer", "stubs/keys/merchant.p12", "merchant"));
    }

    @Test
    public void offlineEnquiryOfEveryVersion() throws Exception {
        for (String v : VERSIONS) {
            // v1's service is MerchantOfflineWS, and the other versions insert their upper-case
            // version name, as in MerchantOfflineV4WS.
            String url = base + "/axis/services/MerchantOffline" + (v.equals("v1") ? "" : v.toUpperCase()) + "WS";
            Object merchant = merchant(v);
            // The five-argument enqData takes a password, a date range, a status filter and a URL
            // and returns an array; the four-argument form takes an order number instead and
            // returns one record.
            Object[] found = (Object[]) call(merchant, "enqData", "enquiry", DT, DT, "All", url);
            boolean seen = false;
            for (Object record : found) {
                seen |= ("ORD-" + v).equals(call(record, "getOrdernum"));
            }
            assertTrue(v, seen);
            // The Success filter finds no record in the same range.
            assertEquals(v, 0, ((Object[]) call(merchant, "enqData", "enquiry", DT, DT, "Success", url)).length);

            Object one = call(merchant, "enqData", "enquiry", "ORD-" + v, DT, url);
            assertEquals(v, "11.00", call(one, "getAmt"));
            assertEquals(v, "data-" + v, call(one, "getCustomizeddata"));

            try {
                call(merchant, "enqData", "wrong", "ORD-" + v, DT, url);
                fail(v + ": wrong password accepted");
            } catch (MerchantException e) {
                assertEquals(v, 123, e.getErrcode());
            }
            // A failure that carries no gateway code, here a service that is not there, gives 196.
            for (Object[] args : new Object[][] {{"enquiry", DT, DT, "All", base + "/nowhere"},
                    {"enquiry", "ORD-" + v, DT, base + "/nowhere"}}) {
                try {
                    // The Object[] is passed as the varargs array itself, so its four or five
                    // elements become the enqData arguments and select the overload.
                    call(merchant, "enqData", args);
                    fail(v + ": enquiry of a missing service returned");
                } catch (MerchantException e) {
                    assertEquals(v, 196, e.getErrcode());
                }
            }
        }

        com.elvomex.mpay.client.vB.ws.targetNamespace.MerchantOfflineVBWS vB =
                new com.elvomex.mpay.client.vB.ws.targetNamespace.MPayOfflineVBWSLocator()
                        .getMerchantOfflineVBWSPort(new URL(base + "/axis/services/MerchantOfflineVBWS"));
        // The vB service is called directly through its locator; the other string arguments are
        // accepted as given, and ORD-v9 comes back at 11.00.
        assertEquals("11.00", vB.getEnqdata2("token", "01", "ORD-v9", "bank", DT).getAmt());
        assertEquals(1, vB.getEnqdata("key", "sig", "pay", "01", "ORD-v8", DT).length);
    }

    @Test
    public void adminEnquiry() throws Exception {
        EnquiryHandler handler = new EnquiryHandler();
        // The Hashtable is keyed by order number, and amounts come back as doubles.
        Hashtable<String, Enquiry> all = handler.doEnquiry("1001", "01", DT, DT, "All", base + "/enquiry",
                "stubs/keys/gateway.cer", "stubs/keys/merchant.p12", "merchant");
        for (String v : VERSIONS) {
            assertEquals(v, 11.00, all.get("ORD-" + v).getAmount(), 0.001);
            // Every order paid in setup is reported as Fail.
            assertEquals(v, "Fail", all.get("ORD-" + v).getStatus());
        }
        assertTrue(handler.doEnquiry("1001", "01", DT, DT, "Success", base + "/enquiry",
                "stubs/keys/gateway.cer", "stubs/keys/merchant.p12", "merchant").isEmpty());

        Enquiry one = handler.doEnquirySingle("1001", "01", "ORD-v4", base + "/enquiry",
                "stubs/keys/gateway.cer", "stubs/keys/merchant.p12", "merchant");
        assertEquals("196", one.getRespcode());
        assertEquals("HKD", one.getCurrency());
        assertEquals("Fail", one.getStatus());

        // A wrong password raises no exception here; instead the table holds a single entry under
        // the key ERROR.
        Hashtable<String, Enquiry> error = handler.doEnquiry("1001", "01", DT, DT, "All", base + "/enquiry",
                "stubs/keys/gateway.cer", "stubs/keys/merchant.p12", "wrong");
        assertEquals(1, error.size());
        assertFalse(error.get("ERROR") == null);
    }
}
