// Replacement for the remind server: alarms, reminds and remind requests in memory under /remind/.
// Alarms and requests are posted by the businesses (here: tests); reminds are created by the SDK.
// Lists page with $offset/$limit and filter by biz_code, sender, receiver.
package localserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RemindServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String NOT_FOUND = "{\"code\":\"REMIND/EVENT_NOT_FOUND\",\"message\":\"not found\"}";

    private final Map<String, Map<String, Object>> alarms = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> reminds = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> requests = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    @Override
    public void register(LocalServer server) {
        server.route("/remind/", exchange -> {
            try {
                synchronized (this) {
                    handle(exchange);
                }
            } catch (RuntimeException e) {
                LocalServer.send(exchange, 400, "{\"code\":\"REMIND/BAD_REQUEST\",\"message\":\"" + e + "\"}");
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getPath().substring("/remind/".length()).split("/");
        Map<String, String> query = LocalServer.query(ex);
        String body = LocalServer.body(ex);
        Map<String, Object> in = body.isEmpty() ? new LinkedHashMap<>() : JSON.readValue(body, Map.class);
        Map<String, Map<String, Object>> table = "alarms".equals(path[0]) ? alarms
                : "reminds".equals(path[0]) ? reminds : "remind_requests".equals(path[0]) ? requests : null;
        if (table == null) {
            LocalServer.send(ex, 404, NOT_FOUND);
            return;
        }
        String idKey = table == alarms ? "alarm_id" : "remind_id";
        long now = System.currentTimeMillis();
        if (path.length == 1) {
            if ("POST".equals(method)) {
                String id = in.containsKey(idKey) ? String.valueOf(in.get(idKey)) : String.valueOf(ids.incrementAndGet());
                in.put(idKey, id);
                in.putIfAbsent("status", "CREATED");
                in.put("create_time", now);
                in.put("update_time", now);
                table.put(id, in);
                LocalServer.send(ex, 201, JSON.writeValueAsString(Collections.singletonMap(idKey, id)));
            } else {
                LocalServer.send(ex, 200, JSON.writeValueAsString(Collections.singletonMap("items", list(table, query))));
            }
            return;
        }
        Map<String, Object> item = table.get(path[1]);
        if (item == null) {
            LocalServer.send(ex, 404, NOT_FOUND);
            return;
        }
        if (path.length == 4 && "actions".equals(path[2])) {
            String action = path[3];
            if (table == requests) {
                item.put("auth_status", "accept".equals(action) ? "ACCEPT" : "REFUSE");
                LocalServer.send(ex, 200, JSON.writeValueAsString(Collections.singletonMap("request_id", path[1])));
                return;
            }
            item.put("status", "restart".equals(action) ? "RESTARTED" : "finish".equals(action) ? "FINISHED"
                    : "pause".equals(action) ? "PAUSED" : "ROLLBACK");
            item.put("update_time", now);
            LocalServer.send(ex, 200, JSON.writeValueAsString(Collections.singletonMap(idKey, path[1])));
        } else if ("DELETE".equals(method)) {
            table.remove(path[1]);
            LocalServer.send(ex, 200, "{}");
        } else if ("PUT".equals(method) || "PATCH".equals(method)) {
            for (Map.Entry<String, Object> e : in.entrySet()) {
                if (e.getValue() != null && !"".equals(e.getValue())
                        && !(e.getValue() instanceof List && ((List<?>) e.getValue()).isEmpty())) {
                    item.put(e.getKey(), e.getValue());
                }
            }
            item.put("update_time", now);
            LocalServer.send(ex, 200, JSON.writeValueAsString(Collections.singletonMap(idKey, path[1])));
        } else {
            LocalServer.send(ex, 200, JSON.writeValueAsString(item));
        }
    }

    private static List<Map<String, Object>> list(Map<String, Map<String, Object>> table, Map<String, String> query) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : table.values()) {
            boolean match = true;
            for (String key : new String[]{"biz_code", "sender", "receiver"}) {
                if (query.containsKey(key) && !query.get(key).equals(String.valueOf(item.get(key)))) {
                    match = false;
                }
            }
            if (match) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong(i -> -((Number) i.get("update_time")).longValue()));
        int offset = Math.min(Integer.parseInt(query.getOrDefault("$offset", "0")), found.size());
        int limit = Integer.parseInt(query.getOrDefault("$limit", "20"));
        return new ArrayList<>(found.subList(offset, Math.min(found.size(), offset + limit)));
    }
}
