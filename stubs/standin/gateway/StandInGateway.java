// Stand-in for the mPay payment gateway (a billing service that cannot be had here); see the class comment.
package standin.gateway;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.utils.ClassUtils;
import org.bouncycastle.util.encoders.Hex;

import com.elvomex.mpay.general.merchant.MerchantAdminConstant;
import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.util.crypto.PKI;
import com.elvomex.mpay.general.util.crypto.PKIFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the mPay payment gateway, which cannot be had here. It is a plain billing stand-in
 * that does the gateway's side of each merchant call from what it gets, on localhost:
 * <ul>
 * <li>{@code /payment}: the payment page that a Merchant's encmsg, sigmsg and certserial are sent
 * to. It decrypts and verifies the request, records the transaction and redirects to the return
 * URL with the encrypted and signed response. It answers unpaid: response code 196, status
 * "Fail".</li>
 * <li>{@code /enquiry}: the admin enquiry that EnquiryHandler posts to, answered one recorded
 * transaction per line in 11 comma-separated fields, no line break after the last.</li>
 * <li>{@code /axis/services/MerchantOffline...WS}: the offline enquiry web service of every
 * version, served by Apache Axis 1.4's server.</li>
 * </ul>
 * Keys come from stubs/keys: the gateway's key pair and the demo merchant's certificate.
 */
public class StandInGateway {

    private static final String[][] SERVICES = {
        {"v1", "MerchantOfflineWS"}, {"v2", "MerchantOfflineV2WS"}, {"v4", "MerchantOfflineV4WS"},
        {"v5", "MerchantOfflineV5WS"}, {"v6", "MerchantOfflineV6WS"}, {"v7", "MerchantOfflineV7WS"},
        {"v8", "MerchantOfflineV8WS"}, {"v9", "MerchantOfflineV9WS"}, {"vB", "MerchantOfflineVBWS"}};

    private final KeyStore keystore = KeyStore.getInstance("PKCS12");
    private final String keystorePassword = "gateway";
    private final X509Certificate merchantCert;
    private final String merchantPassword;
    private final List<Map<String, String>> transactions = new ArrayList<Map<String, String>>();
    private final AxisServer axis;
    private HttpServer server;
    private int sequence;

    /**
     * @param keysDir folder of gateway.p12 and merchant.cer
     * @param merchantPassword the merchant's password for the offline enquiry
     */
    public StandInGateway(File keysDir, String merchantPassword) throws Exception {
        FileInputStream in = new FileInputStream(new File(keysDir, "gateway.p12"));
        keystore.load(in, keystorePassword.toCharArray());
        in.close();
        merchantCert = PKIFactory.create(PKIFactory.RSA).getCertFromfile(new File(keysDir, "merchant.cer").getPath());
        this.merchantPassword = merchantPassword;

        SimpleProvider config = new SimpleProvider();
        for (String[] service : SERVICES) {
            config.deployService(service[1], offlineService(service[0], service[1]));
        }
        axis = new AxisServer(config);
    }

    /** Starts serving on localhost; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The response code of every payment: a billing stand-in answers unpaid. */
    protected String responseCode() {
        return String.valueOf(MerchantConstant.SYS_ERR);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/axis/services/")) {
                soap(exchange, path.substring("/axis/services/".length()));
            } else {
                Map<String, String> form = form(exchange);
                if (path.equals("/payment")) {
                    payment(exchange, form);
                } else if (path.equals("/enquiry")) {
                    reply(exchange, 200, enquiry(form));
                } else {
                    reply(exchange, 404, "Not found");
                }
            }
        } catch (Exception e) {
            reply(exchange, 400, "Refused: " + e);
        }
    }

    // ------------------------------------------------------------------ payment page

    private void payment(HttpExchange exchange, Map<String, String> form) throws Exception {
        String[] parts = unhex(form.get("encmsg")).split(",,;", 2);
        PKI rsa = PKIFactory.create(PKIFactory.RSA);
        String[] header = rsa.base64Decode(parts[0]).split(";", -1);
        String version = header[0];
        PKI pki = PKIFactory.create(version.equals("9.0") ? PKIFactory.DES : PKIFactory.RSA);
        String text = pki.decrypt(parts[1], keystore, keystorePassword, 0);
        if (!merchantCert.getSerialNumber().toString().equals(form.get("certserial"))
                || !pki.verifySig(text, unhex(form.get("sigmsg")), merchantCert, 0)) {
            throw new SecurityException("certificate serial or signature does not match");
        }
        String[] body = text.split(";", -1);
        Map<String, String> txn = new HashMap<String, String>();
        txn.put("merchantid", body[1]);
        txn.put("tid", body[2]);
        txn.put("ordernum", body[3]);
        txn.put("merchant_dt", body[4]);
        txn.put("amt", body[5]);
        txn.put("currency", body[6]);
        String returnurl;
        if (version.equals("2.0")) {
            returnurl = body[7];
            txn.put("cardtype", "");
            txn.put("customizeddata", body[9]);
        } else {
            returnurl = unhex(header[3]);
            boolean v1 = version.equals("1.0");
            txn.put("cardtype", body[v1 ? 9 : 7]);
            txn.put("customizeddata", body[8]);
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String code = responseCode();
        synchronized (transactions) {
            sequence++;
            txn.put("sysdatetime", now);
            txn.put("ref", "REF" + sequence);
            txn.put("settledate", now);
            txn.put("rspcode", code);
            txn.put("return_payno", "PAY" + sequence);
            txn.put("fi_post_dt", now);
            txn.put("status", code.equals(String.valueOf(MerchantConstant.SYS_ERR))
                    ? MerchantAdminConstant.STATUS_FAIL : MerchantAdminConstant.STATUS_SUCCESS);
            transactions.add(txn);
        }

        // The response in ServerToClientMessage's layout; v9's adds the post date-time.
        String response = txn.get("ordernum") + ";" + now + ";" + txn.get("ref") + ";" + txn.get("amt") + ";"
                + txn.get("currency") + ";" + now + ";" + code + ";" + txn.get("customizeddata") + ";"
                + txn.get("return_payno") + ";" + (version.equals("9.0") ? now + ";" : "");
        String encmsg = hex(pki.encrypt(response, merchantCert, 0));
        String sigmsg = hex(pki.genSig(response, keystore, keystorePassword, 0));
        exchange.getResponseHeaders().set("Location",
                returnurl + (returnurl.contains("?") ? "&" : "?") + "encmsg=" + encmsg + "&sigmsg=" + sigmsg);
        reply(exchange, 302, "");
    }

    // ------------------------------------------------------------------ admin enquiry

    private String enquiry(Map<String, String> form) throws Exception {
        String[] parts = unhex(form.get("encmsg")).split(",,;", 2);
        PKI pki = PKIFactory.create(PKIFactory.DES);
        String[] header = pki.base64Decode(parts[0]).split(";", -1);
        String text = pki.decrypt(parts[1], keystore, keystorePassword, 0);
        if (!merchantCert.getSerialNumber().toString().equals(form.get("certserial"))
                || !pki.verifySig(text, unhex(form.get("sigmsg")), merchantCert, 0)) {
            throw new SecurityException("certificate serial or signature does not match");
        }
        String[] query = text.split(";", -1);
        StringBuilder lines = new StringBuilder();
        for (Map<String, String> txn : find(header[0], header[1])) {
            boolean match = query.length == 3 ? inRange(txn, query[0], query[1], query[2])
                    : txn.get("ordernum").equals(text);
            if (match) {
                lines.append(lines.length() > 0 ? "\n" : "")
                        .append(txn.get("cardtype")).append(',').append(txn.get("ref")).append(',')
                        .append(txn.get("ordernum")).append(',').append(timestamp(txn.get("merchant_dt"))).append(',')
                        .append(timestamp(txn.get("settledate"))).append(',').append(txn.get("currency")).append(',')
                        .append(txn.get("amt")).append(',').append(txn.get("rspcode")).append(',')
                        .append(txn.get("return_payno")).append(',').append(timestamp(txn.get("fi_post_dt"))).append(',')
                        .append(txn.get("status"));
            }
        }
        return lines.toString();
    }

    // ------------------------------------------------------------------ offline enquiry web service

    private SOAPService offlineService(final String version, String name) throws Exception {
        final Class<?> port = ClassUtils.forName("com.elvomex.mpay.client." + version + ".ws.targetNamespace." + name);
        SOAPService service = new SOAPService(new RPCProvider() {
            private static final long serialVersionUID = 1L;

            protected Object makeNewServiceObject(MessageContext context, String className) {
                return Proxy.newProxyInstance(port.getClassLoader(), new Class[] {port}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return offlineEnquiry(version, method, args);
                    }
                });
            }
        });
        service.setName(name);
        service.setOption("className", port.getName());
        service.setOption("allowedMethods", "getEnqdata getEnqdata2");
        service.getServiceDescription().setDefaultNamespace("http://ws." + version + ".client.mpay.elvomex.com/targetNamespace");
        String types = "http://ws." + version + ".client.mpay.elvomex.com/typeNamespace";
        Class<?> enqData = ClassUtils.forName("com.elvomex.mpay.client." + version + ".ws.typeNamespace.MerchantEnqData");
        TypeMapping mapping = service.getTypeMappingRegistry().getOrMakeTypeMapping(Constants.URI_SOAP11_ENC);
        QName qname = new QName(types, "MerchantEnqData");
        mapping.register(enqData, qname, new BeanSerializerFactory(enqData, qname), new BeanDeserializerFactory(enqData, qname));
        return service;
    }

    private Object offlineEnquiry(String version, Method method, Object[] args) throws Exception {
        boolean range = method.getName().equals("getEnqdata");
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        if (version.equals("vB")) {
            // vB's operations name a terminal id and a customer reference (the order number).
            String tid = (String) args[range ? 3 : 1], custRef = (String) args[range ? 4 : 2];
            for (Map<String, String> txn : find(null, tid)) {
                if (txn.get("ordernum").equals(custRef)) {
                    found.add(txn);
                }
            }
        } else {
            String password;
            try {
                password = PKIFactory.create(version.equals("v9") ? PKIFactory.DES : PKIFactory.RSA)
                        .decrypt((String) args[2], keystore, keystorePassword, 0);
            } catch (Exception e) {
                password = null;
            }
            if (!merchantPassword.equals(password)) {
                throw new AxisFault(String.valueOf(MerchantConstant.MERCHANT_PASSWORD_INCORRECT));
            }
            for (Map<String, String> txn : find((String) args[0], (String) args[1])) {
                if (range ? inRange(txn, (String) args[3], (String) args[4], (String) args[5])
                        : txn.get("ordernum").equals(args[3])) {
                    found.add(txn);
                }
            }
        }
        Class<?> type = range ? method.getReturnType().getComponentType() : method.getReturnType();
        Object[] records = (Object[]) java.lang.reflect.Array.newInstance(type, found.size());
        for (int i = 0; i < records.length; i++) {
            records[i] = type.newInstance();
            for (Method setter : type.getMethods()) {
                if (setter.getName().startsWith("set")) {
                    String field = setter.getName().substring(3);
                    setter.invoke(records[i], found.get(i).get(field.substring(0, 1).toLowerCase() + field.substring(1)));
                }
            }
        }
        return range ? records : (records.length > 0 ? records[0] : null);
    }

    private void soap(HttpExchange exchange, String service) throws IOException {
        MessageContext context = new MessageContext(axis);
        context.setTargetService(service);
        context.setRequestMessage(new Message(exchange.getRequestBody(), false,
                exchange.getRequestHeaders().getFirst("Content-Type"), null));
        context.setProperty(MessageContext.TRANS_URL, "http://localhost" + exchange.getRequestURI());
        Message response;
        int status = 200;
        try {
            axis.invoke(context);
            response = context.getResponseMessage();
        } catch (AxisFault fault) {
            response = new Message(fault);
            status = 500;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            response.writeTo(out);
            exchange.getResponseHeaders().set("Content-Type", response.getContentType(context.getSOAPConstants()));
            send(exchange, status, out.toByteArray());
        } catch (Exception e) {
            reply(exchange, 500, e.toString());
        }
    }

    // ------------------------------------------------------------------ records and encodings

    private List<Map<String, String>> find(String merchantid, String tid) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        synchronized (transactions) {
            for (Map<String, String> txn : transactions) {
                if ((merchantid == null || txn.get("merchantid").equals(merchantid)) && txn.get("tid").equals(tid)) {
                    list.add(txn);
                }
            }
        }
        return list;
    }

    /** Merchant date-time within [from, to] (yyyyMMddHHmmss) and the status asked for. */
    private static boolean inRange(Map<String, String> txn, String from, String to, String status) {
        String dt = txn.get("merchant_dt"), actual = txn.get("status");
        boolean statusMatches = status.equals(MerchantAdminConstant.STATUS_ALL) || status.equals(actual)
                || (status.equals(MerchantAdminConstant.STATUS_SUCCESSALL)
                        && !actual.equals(MerchantAdminConstant.STATUS_FAIL));
        return dt.compareTo(from) >= 0 && dt.compareTo(to) <= 0 && statusMatches;
    }

    private static String timestamp(String dt) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(dt));
    }

    private static String hex(String text) {
        return Hex.toHexString(text.getBytes()).toUpperCase();
    }

    private static String unhex(String hex) {
        return new String(Hex.decode(hex), StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(readAll(exchange.getRequestBody()), "ISO-8859-1");
        }
        Map<String, String> form = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "ISO-8859-1"), kv.length > 1 ? URLDecoder.decode(kv[1], "ISO-8859-1") : "");
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Usage: StandInGateway [port [keys folder [merchant enquiry password]]] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File keys = new File(args.length > 1 ? args[1] : "stubs/keys");
        String password = args.length > 2 ? args[2] : "enquiry";
        port = new StandInGateway(keys, password).start(port);
        System.out.println("Stand-in mPay gateway on http://localhost:" + port
                + " (payment page /payment, admin enquiry /enquiry, offline enquiry /axis/services/MerchantOffline...WS)");
    }
}
