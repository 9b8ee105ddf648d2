// Stand-in for the app's backend, a server this machine lacks: registers each device id with its
// app version over HTTP and answers the RegisterModel JSON for that device.
package app.host;

import app.api.ApiClient;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** device id to app version, for every device that registered */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    public HttpServer server;

    public static BackendServer start() throws IOException {
        URI uri = URI.create(ApiClient.BASE_URL);
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        backend.server.createContext("/register", backend::register);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        String deviceId = form.get("device_id");
        String appVersion = form.get("app_version");
        if (!"POST".equals(exchange.getRequestMethod()) || deviceId == null || appVersion == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("status", devices.put(deviceId, appVersion) == null ? "new" : "known");
        answer.put("device_id", deviceId);
        answer.put("app_version", appVersion);
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        System.out.println("backend: registered " + deviceId + " at " + appVersion);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
