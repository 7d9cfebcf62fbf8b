// Replacement for the group-share server, under /groupshare/: one tenant per group
// (GET tenants/{gid}?conv_id= makes it on first ask), its folders and files
// (tenants/{tid}/entities: GET ?parent_id&$offset&$limit, POST {parent_id, name, dentry_id, size,
// is_override, is_dir}, DELETE /{id}, GET /actions/search?name= or ?type=) and content-service
// tokens for a group's files (POST tokens {tenant_id, type, dentry_id, path, params}).
package localserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class GroupShareServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();

    /** gid -> tenant */
    private final Map<String, Map<String, Object>> tenants = new LinkedHashMap<>();
    /** tenant id -> entity id -> entity */
    private final Map<String, Map<Long, Map<String, Object>>> entities = new LinkedHashMap<>();
    private long nextId = 500;

    @Override
    public void register(LocalServer server) {
        server.route("/groupshare/", exchange -> {
            try {
                synchronized (this) {
                    handle(exchange);
                }
            } catch (RuntimeException e) {
                LocalServer.send(exchange, 400, "{\"code\":\"GROUPSHARE/BAD_REQUEST\",\"message\":\"" + e + "\"}");
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring("/groupshare/".length()).split("/");
        Map<String, String> query = LocalServer.query(ex);
        String body = LocalServer.body(ex);
        Map<String, Object> in = body.isEmpty() ? new LinkedHashMap<>() : JSON.readValue(body, Map.class);
        String method = ex.getRequestMethod();
        if ("tokens".equals(path[0])) {
            if (!entities.containsKey(String.valueOf(in.get("tenant_id")))) {
                LocalServer.send(ex, 403, "{\"code\":\"GROUPSHARE/NO_TENANT\",\"message\":\"the group has no share\"}");
                return;
            }
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", "gs-" + UUID.randomUUID());
            token.put("policy", in.get("type"));
            token.put("date_time", String.valueOf(System.currentTimeMillis()));
            token.put("expire_at", System.currentTimeMillis() + 3600_000);
            LocalServer.send(ex, 200, JSON.writeValueAsString(token));
            return;
        }
        if (path.length == 2) {
            Map<String, Object> tenant = tenants.get(path[1]);
            if (tenant == null) {
                tenant = new LinkedHashMap<>();
                tenant.put("tenant_id", nextId++);
                tenant.put("biz_id", Long.parseLong(path[1]));
                tenant.put("root_id", 0);
                tenant.put("conv_id", query.get("conv_id"));
                tenants.put(path[1], tenant);
                entities.put(String.valueOf(tenant.get("tenant_id")), new LinkedHashMap<>());
            }
            LocalServer.send(ex, 200, JSON.writeValueAsString(tenant));
            return;
        }
        Map<Long, Map<String, Object>> items = entities.get(path[1]);
        if (items == null) {
            LocalServer.send(ex, 404, "{\"code\":\"GROUPSHARE/NO_TENANT\",\"message\":\"no such tenant\"}");
            return;
        }
        if (path.length == 5) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : items.values()) {
                String name = String.valueOf(e.get("name")).toLowerCase(Locale.ROOT);
                if (query.containsKey("name") ? name.contains(query.get("name").toLowerCase(Locale.ROOT))
                        : !Boolean.TRUE.equals(e.get("is_dir")) && name.endsWith("." + query.get("type").toLowerCase(Locale.ROOT))) {
                    found.add(e);
                }
            }
            send(ex, found, 0, found.size());
        } else if (path.length == 4) {
            if (items.remove(Long.parseLong(path[3])) == null) {
                LocalServer.send(ex, 404, "{\"code\":\"GROUPSHARE/NOT_FOUND\",\"message\":\"no such entry\"}");
            } else {
                LocalServer.send(ex, 200, "{}");
            }
        } else if ("POST".equals(method)) {
            long parent = ((Number) in.getOrDefault("parent_id", 0)).longValue();
            if (Boolean.TRUE.equals(in.get("is_override"))) {
                items.values().removeIf(e -> ((Number) e.get("parent_id")).longValue() == parent && e.get("name").equals(in.get("name")));
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", nextId++);
            e.put("parent_id", parent);
            e.put("name", in.get("name"));
            e.put("dentry_id", in.get("dentry_id"));
            e.put("is_dir", Boolean.TRUE.equals(in.get("is_dir")));
            e.put("size", in.getOrDefault("size", 0));
            e.put("update_time", System.currentTimeMillis());
            items.put((Long) e.get("id"), e);
            LocalServer.send(ex, 201, JSON.writeValueAsString(e));
        } else {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : items.values()) {
                if (String.valueOf(e.get("parent_id")).equals(query.getOrDefault("parent_id", "0"))) {
                    found.add(e);
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> e) -> !Boolean.TRUE.equals(e.get("is_dir")))
                    .thenComparing(e -> String.valueOf(e.get("name"))));
            int offset = Integer.parseInt(query.getOrDefault("$offset", "0"));
            send(ex, found, offset, Integer.parseInt(query.getOrDefault("$limit", "50")));
        }
    }

    private static void send(HttpExchange ex, List<Map<String, Object>> found, int offset, int limit) throws IOException {
        int from = Math.min(offset, found.size());
        LocalServer.send(ex, 200, JSON.writeValueAsString(Collections.singletonMap("items",
                found.subList(from, Math.min(found.size(), from + limit)))));
    }
}
