// Stand-in for the coupon server at http://coupons.example, which can't be had here: a small HTTP
// server on this machine's loopback that serves the two coupon paths from coupons.json beside it.
// Shops are held by country ("home" for the home list) and company; each answer is the keyed
// object ("0", "1", ...) that the app parses, and a shop it doesn't hold gets 404 and "{}".
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CouponServer {
    private final HttpServer http;
    private final JSONObject shops;

    /**
     * Starts serving on the given loopback port; 0 takes a free one.
     */
    public CouponServer(int port) throws Exception {
        shops = new JSONObject(read(CouponServer.class.getResourceAsStream("coupons.json")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/sandbox/coupons/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                String country = exchange.getRequestURI().getPath().endsWith("/other/") ? query.get("c") : "home";
                JSONObject coupons = country == null ? null : shops.optJSONObject(country);
                coupons = coupons == null ? null : coupons.optJSONObject(String.valueOf(query.get("d")));
                byte[] body = (coupons == null ? "{}" : coupons.toString()).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(coupons == null ? 404 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
