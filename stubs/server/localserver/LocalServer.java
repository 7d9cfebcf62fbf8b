// Replacement for the maker's servers: one in-memory HTTP server on 127.0.0.1 (a free port, put in
// the system property local.port, which the App Factory stand-in's service settings read). Each
// server replacement registers its routes under its own path prefix; REPLACEMENTS names them.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalServer {
    /** A server replacement: registers its routes with the local server. */
    public interface Replacement {
        void register(LocalServer server);
    }

    /** the server replacements that start with the local server; each area adds its class */
    private static final String[] REPLACEMENTS = {
            "eletask.EleTaskServer",
            "contentservice.CsServer",
            "forumservice.ForumServer",
            "examservice.ExamServer",
            "noteservice.NoteServer",
            "settingserver.SettingServer",
            "localserver.RemindServer",
            "vote.VoteServer",
            "weibo.WeiboServer",
            "collection.CollectionServer",
            "localserver.NetDiskServer",
            "localserver.GroupShareServer",
            "imserver.ImServer",
            "emotionserver.EmotionServer",
            "birthdaywishes.BirthdayWishesServer",
    };

    private static LocalServer instance;

    private final HttpServer http;

    private LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.start();
    }

    /** Starts the server and its replacements once; returns the port. */
    public static synchronized int start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
                for (String name : REPLACEMENTS) {
                    ((Replacement) Class.forName(name).getDeclaredConstructor().newInstance()).register(instance);
                }
            } catch (Exception e) {
                throw new IllegalStateException("local server failed to start", e);
            }
            System.setProperty("local.port", String.valueOf(instance.port()));
        }
        return instance.port();
    }

    /** the started server, for tests that add a route of their own */
    public static synchronized LocalServer instance() {
        start();
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void route(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** the request's query parameters, decoded */
    public static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
