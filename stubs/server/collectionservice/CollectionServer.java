// Replacement for the collection (favourites) server: keeps each user's collections and answers
// lookups by source id (routes under /collection/v0.1/collections).
package collectionservice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;

public class CollectionServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final AtomicLong ids = new AtomicLong(7000);
    private final Map<Long, Map<String, Object>> collections = new LinkedHashMap<>();

    @Override
    public void register(LocalServer server) {
        server.route("/collection/v0.1/collections", ex -> {
            synchronized (this) {
                handle(ex);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        String rest = ex.getRequestURI().getPath().substring("/collection/v0.1/collections".length());
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int i = part.indexOf('=');
                if (i > 0) {
                    q.put(part.substring(0, i), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
                }
            }
        }
        String method = ex.getRequestMethod();
        if (rest.isEmpty() && method.equals("POST")) {
            Map<String, Object> c = JSON.readValue(LocalServer.body(ex), Map.class);
            long id = ids.incrementAndGet();
            c.put("id", id);
            collections.put(id, c);
            LocalServer.send(ex, 201, JSON.writeValueAsString(c));
        } else if (rest.isEmpty() && method.equals("GET")) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : collections.values()) {
                if ((!q.containsKey("uid") || q.get("uid").equals(String.valueOf(c.get("uid"))))
                        && (!q.containsKey("source_id") || q.get("source_id").equals(String.valueOf(c.get("source_id"))))) {
                    items.add(c);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            LocalServer.send(ex, 200, JSON.writeValueAsString(page));
        } else if (rest.startsWith("/") && method.equals("DELETE")) {
            Map<String, Object> removed = collections.remove(Long.parseLong(rest.substring(1)));
            if (removed == null) {
                LocalServer.send(ex, 404, "{\"code\":\"COLLECTION/NOT_FOUND\",\"message\":\"no such collection\"}");
            } else {
                LocalServer.send(ex, 200, "{}");
            }
        } else {
            LocalServer.send(ex, 404, "{\"code\":\"COLLECTION/NOT_FOUND\",\"message\":\"not found\"}");
        }
    }
}
