// Stand-in server: the app's own backend, the ad-config server and the mini-game server can't be had here.
// One small HTTP server on this machine answers the endpoints the code calls, from the data files in
// stubs/data, and keeps what the app posts in memory. start() points the code's base-URL settings at it.
package com.ym.mfjdq.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {
    /** The system properties that hold the base URLs the code reads; each defaults to the code's own host. */
    public static final String[] BASE_URL_SETTINGS = {"app.server", "ad.server", "minigame.server"};

    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {}

    /** Starts the server once, on a free port of this machine, and points every base-URL setting at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            register(server);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        for (String setting : BASE_URL_SETTINGS) {
            System.setProperty(setting, baseUrl);
        }
        return baseUrl;
    }

    /** Each area's endpoints. */
    private static void register(HttpServer server) {
        AppEndpoints.register(server);
        TaskEndpoints.register(server);
        AnswerEndpoints.register(server);
        TheaterEndpoints.register(server);
        MineEndpoints.register(server);
        VipEndpoints.register(server);
        MiniGameEndpoints.register(server);
        AdConfigEndpoints.register(server);
    }

    /** A data file of stubs/data (the setting "stub.data" names another folder). */
    public static String data(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    public static byte[] bytes(String name) throws IOException {
        return Files.readAllBytes(new File(System.getProperty("stub.data", "stubs/data"), name).toPath());
    }

    /** The query and, for a form POST, the body's fields. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body(exchange), params);
        }
        return params;
    }

    public static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A handler whose failure answers 500 instead of leaving the caller waiting. */
    public static HttpHandler handler(HttpHandler inner) {
        return exchange -> {
            try {
                inner.handle(exchange);
            } catch (RuntimeException | IOException e) {
                send(exchange, 500, "{\"error\":\"" + e + "\"}");
            }
        };
    }
}
