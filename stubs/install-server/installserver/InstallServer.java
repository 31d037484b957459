// Stand-in for the install server at acc.videoapp.example, which can't be had here. It takes the app's install
// reports over HTTPS on 127.0.0.1:443 (point the host name there), keeps and prints each report whose sign is the
// MD5 of appid + time + appkey for its app, and answers {"code":1000}; any other report gets {"code":1001}.
// Run after a build, which makes target/install-server.p12:
//   java stubs/install-server/installserver/InstallServer.java <appid> <appkey> [keystore]
package installserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class InstallServer {
    private static final Pattern FIELD = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[^,}\\s]+)");

    /** The accepted reports, each field as text. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    public InstallServer(String appid, String appkey, String keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/AccountServer/install.json", exchange -> {
            int code = 1001;
            try {
                Map<String, String> report = read(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if ("POST".equals(exchange.getRequestMethod()) && appid.equals(report.get("appid"))
                        && md5(appid + report.get("time") + appkey).equals(report.get("sign"))) {
                    reports.add(report);
                    System.out.println("install report: pn=" + report.get("pn") + " installVal=" + report.get("installVal")
                            + " aaid=" + report.get("aaid") + " androidId=" + report.get("androidId"));
                    code = 1000;
                }
            } catch (RuntimeException e) {
                System.out.println("unreadable report: " + e);
            }
            byte[] body = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The fields of the flat JSON object in the form field jsonvalue. */
    static Map<String, String> read(String form) {
        String json = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("jsonvalue=")) {
                json = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8).trim();
            }
        }
        if (json == null || !json.startsWith("{")) {
            throw new IllegalArgumentException("no JSON object in jsonvalue");
        }
        Map<String, String> fields = new HashMap<>();
        Matcher m = FIELD.matcher(json);
        while (m.find()) {
            fields.put(unquote("\"" + m.group(1) + "\""), unquote(m.group(2)));
        }
        return fields;
    }

    private static String unquote(String value) {
        if (!value.startsWith("\"")) {
            return value;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < value.length() - 1; i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                c = value.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(value.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            text.append(c);
        }
        return text.toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        new InstallServer(args[0], args[1], args.length > 2 ? args[2] : "target/install-server.p12");
        System.out.println("install server on https://127.0.0.1:443/AccountServer/install.json");
    }
}
