// Stand-in for the push library's server, which can't be had here: a small HTTP server on this
// machine's loopback that registers devices and keeps each device's tags, also when a device
// registers again. Requests are JSON objects; it answers 200 with what it did, or 404 for a tag of
// a device it doesn't know.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {
    /**
     * Registered devices by device id: the registration's fields, and "tags" holding the tags.
     */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<String, JSONObject>();
    private final HttpServer http;

    /**
     * Starts serving on the given loopback port; 0 takes a free one.
     */
    public PushServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/register", new Handler() {
            String answer(JSONObject request, String deviceId) throws Exception {
                JSONObject known = devices.get(deviceId);
                devices.put(deviceId, request.put("tags", known == null ? new JSONObject() : known.getJSONObject("tags")));
                return "registered " + deviceId;
            }
        });
        http.createContext("/tags", new Handler() {
            String answer(JSONObject request, String deviceId) throws Exception {
                devices.get(deviceId).getJSONObject("tags").put(request.getString("key"), request.getString("value"));
                return "tag " + request.getString("key") + " set to " + request.getString("value");
            }
        });
        http.createContext("/tags/remove", new Handler() {
            String answer(JSONObject request, String deviceId) throws Exception {
                devices.get(deviceId).getJSONObject("tags").remove(request.getString("key"));
                return "tag " + request.getString("key") + " removed";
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

    private abstract class Handler implements HttpHandler {
        abstract String answer(JSONObject request, String deviceId) throws Exception;

        public void handle(HttpExchange exchange) throws IOException {
            int code = 200;
            String answer;
            try {
                JSONObject request = new JSONObject(CouponServer.read(exchange.getRequestBody()));
                String deviceId = request.getString("deviceId");
                if (!exchange.getHttpContext().getPath().equals("/register") && !devices.containsKey(deviceId)) {
                    code = 404;
                    answer = "unknown device " + deviceId;
                } else {
                    answer = answer(request, deviceId);
                }
            } catch (Exception e) {
                code = 400;
                answer = e.toString();
            }
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
