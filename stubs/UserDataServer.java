/*
 * Stand-in for the app's server behind /androidSQLphp/, which can't be had here: a small working
 * replacement on the JDK's HTTP server, holding its records in memory. It listens on 127.0.0.1 and
 * runs alone as `java stubs/UserDataServer.java PORT`.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Two handlers share the records map under its lock: create decodes a form-encoded body, rejects a
 * request whose firstName, lastName or streetAddress is absent or blank, and stores the rest under
 * the next userID from 1; getAll lists records in ascending userID, each as its ID string and
 * first and last name joined, and replies with failure when there are none.
 */
public class UserDataServer {

    /** userID to firstName, lastName and streetAddress. */
    public final Map<Integer, String[]> records = new TreeMap<>();
    private final HttpServer server;
    private int lastUserID;

    public UserDataServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/androidSQLphp/create_userData.php", this::create);
        server.createContext("/androidSQLphp/get_all_userData.php", this::getAll);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new UserDataServer(Integer.parseInt(args[0]));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void create(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String[] record = {fields.get("firstName"), fields.get("lastName"), fields.get("streetAddress")};
        for (String value : record) {
            if (value == null || value.isBlank()) {
                reply(exchange, "{\"success\":0,\"message\":\"Required field(s) is missing\"}");
                return;
            }
        }
        synchronized (records) {
            records.put(++lastUserID, record);
        }
        reply(exchange, "{\"success\":1,\"message\":\"User data successfully created.\"}");
    }

    private void getAll(HttpExchange exchange) throws IOException {
        StringBuilder users = new StringBuilder();
        synchronized (records) {
            for (Map.Entry<Integer, String[]> record : records.entrySet()) {
                users.append(users.length() > 0 ? "," : "").append("{\"userID\":\"").append(record.getKey())
                        .append("\",\"name\":").append(quote(record.getValue()[0] + " " + record.getValue()[1]))
                        .append('}');
            }
        }
        reply(exchange, users.length() == 0 ? "{\"success\":0,\"message\":\"No user data found\"}"
                : "{\"success\":1,\"user info\":[" + users + "]}");
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
