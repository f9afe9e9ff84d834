/*
 * Runs one payment through MPayServiceImpl. It loads a schema into a new in-memory Derby database,
 * fills a PaymentMPay and gets the gateway URL, then requests that URL itself to read encmsg from
 * the gateway's redirect. That value goes to updateTransaction through a proxy request object, and
 * the order's status is then enquired. getURL and updateTransaction share one connection, which is
 * closed only at the end.
 */
package example;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;

import com.evvito.mpay.model.PaymentMPay;
import com.evvito.mpay.model.ResponseMPay;
import com.evvito.mpay.service.MPayServiceImpl;

/**
 * Plays a shop against the gateway named in /data/mPay2/mPay.properties: pays one order, takes
 * the gateway's return and asks the order's status.
 */
public class ShopExample {

    public static void main(String[] args) throws Exception {
        // create=true makes Derby build the memory database on first use, so every run starts
        // empty.
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:shop;create=true");
        InputStream schema = ShopExample.class.getResourceAsStream("/mpay_interface.sql");
        // The \A delimiter reads the whole resource as one token; lines starting with -- are
        // removed and the rest runs as one statement.
        conn.createStatement().execute(new Scanner(schema, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "").trim());

        PaymentMPay pay = new PaymentMPay();
        // The millisecond clock keeps order numbers distinct between runs.
        pay.setAordernum("ORDER-" + System.currentTimeMillis());
        pay.setAdatetime(new Date());
        pay.setAamt(99.5);
        pay.setAcurrencycode("HKD");
        pay.setAreturnurl("http://localhost/shop/return");
        pay.setAfailurl("http://localhost/shop/fail");
        pay.setAcardtype("14");
        pay.setAcustomizeddata("example basket");
        pay.setATransactionType("SALE");
        pay.setAShopperRefID(1);

        MPayServiceImpl service = new MPayServiceImpl();
        String url = service.getURL(conn, pay);
        System.out.println("Payment URL: " + url);

        // The shopper's browser goes to the gateway, which redirects back to the return URL.
        HttpURLConnection browser = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the Location header carrying encmsg stays readable;
        // getHeaderField opens the connection.
        browser.setInstanceFollowRedirects(false);
        String location = browser.getHeaderField("Location");
        System.out.println("Gateway redirects to: " + location);
        // Keeps only the encmsg query value, e.g. ".../return?a=1&encmsg=AB12&b=2" gives "AB12"; a
        // Location without encmsg comes back unchanged.
        final String encmsg = location.replaceAll(".*[?&]encmsg=([^&]*).*", "$1");

        // The servlet container's part: the return request carries the encmsg parameter.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ShopExample.class.getClassLoader(),
                new Class[] {HttpServletRequest.class},
                (proxy, method, methodArgs) -> method.getName().equals("getParameter") && "encmsg".equals(methodArgs[0]) ? encmsg : null);
        // The proxy answers only getParameter("encmsg"); every other call on the request returns
        // null.
        ResponseMPay res = service.updateTransaction(conn, request);
        System.out.println("Response: order " + res.getAordernum() + ", amount " + res.getAamt() + " " + res.getAcurrencycode()
                + ", response code " + res.getArspcode() + ", valid " + res.getAValid());

        ResponseMPay status = service.getResponseMPay(pay.getAordernum());
        System.out.println("Enquired status: order " + status.getAordernum() + ", settle date " + status.getAsettledate()
                + ", amount " + status.getAamt() + " " + status.getAcurrencycode() + ", response code " + status.getArspcode());
        conn.close();
    }
}
