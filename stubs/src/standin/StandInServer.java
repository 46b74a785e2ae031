// Stand-in for the publisher's servers, which can't be had here: the entitlement server (under
// /entitlement), the content-viewer mode's sign-in service (under /distribution) and the analytics
// tracking server (under /tracking). It answers the protocol the app speaks, on this machine only,
// with the users, passwords and entitlements of a data file, and prints each tracking event.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data file has a line for each user and each entitlement; "-" stands for an empty value and
 * "*" for a signed-out device:
 * <pre>
 * user reader secret
 * entitlement reader product-1 subscription sub-1 paid
 * entitlement * product-2 free - -
 * </pre>
 */
public class StandInServer {
    public static final int PORT = 8642;

    private final HttpServer _server;
    private final Map<String, String> _passwords = new HashMap<>();
    private final Map<String, List<String>> _entitlements = new HashMap<>();
    private final Map<String, String> _users = new ConcurrentHashMap<>();
    private final List<Map<String, String>> _trackedEvents = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stubs/src/standin/StandInServer.java DATA_FILE");
            System.exit(2);
        }
        start(Paths.get(args[0]));
        System.out.println("Stand-in servers at http://127.0.0.1:" + PORT + "/{entitlement,distribution,tracking}");
    }

    public static StandInServer start(Path dataFile) throws IOException {
        return new StandInServer(dataFile);
    }

    private StandInServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile)) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].equals("user") && fields.length == 3) {
                _passwords.put(fields[1], fields[2]);
            } else if (fields[0].equals("entitlement") && fields.length == 6) {
                _entitlements.computeIfAbsent(fields[1], user -> new ArrayList<>()).add(String.format(
                        "{\"productId\":%s,\"type\":%s,\"subscriberId\":%s,\"subscriberType\":%s}",
                        json(fields[2]), json(fields[3]), json(fields[4]), json(fields[5])));
            }
        }
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        _server.createContext("/entitlement", this::handleAccount);
        _server.createContext("/distribution", this::handleAccount);
        _server.createContext("/tracking/track", this::handleTrack);
        _server.start();
    }

    public void stop() {
        _server.stop(0);
    }

    /** The fields of each tracking event received, in order. */
    public List<Map<String, String>> getTrackedEvents() {
        return _trackedEvents;
    }

    private void handleAccount(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/signin") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String userName = form.get("userName");
            if (userName == null || !_passwords.containsKey(userName) || !_passwords.get(userName).equals(form.get("password"))) {
                answer(exchange, 401, "{\"error\":\"refused\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            _users.put(token, userName);
            answer(exchange, 200, "{\"token\":" + json(token) + "}");
        } else if (path.endsWith("/entitlements")) {
            String token = form(exchange.getRequestURI().getRawQuery()).get("token");
            String user = token == null ? "*" : _users.get(token);
            if (user == null) {
                answer(exchange, 401, "{\"error\":\"unknown token\"}");
            } else {
                answer(exchange, 200, "[" + String.join(",", _entitlements.getOrDefault(user, List.of())) + "]");
            }
        } else {
            answer(exchange, 404, "{}");
        }
    }

    private void handleTrack(HttpExchange exchange) throws IOException {
        Map<String, String> event = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        System.out.println("Tracked: " + event);
        _trackedEvents.add(event);
        answer(exchange, 200, "{}");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                fields.put(URLDecoder.decode(pair.substring(0, Math.max(equals, 0)), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String json(String value) {
        return value.equals("-") ? "\"\"" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
