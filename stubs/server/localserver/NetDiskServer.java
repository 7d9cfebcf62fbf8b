// Replacement for the net-disk server: folders and files in memory under /netdisk/api/. Folders:
// POST /api/dirs, GET/PATCH(rename)/DELETE /api/dirs/{id}, PATCH /api/dirs/{id}/actions/move. Files:
// GET /api/files?parent_id&$order&$sort&$offset&$limit (or limit) -> {total, items}, POST /api/files
// {object_id, parent_id, name}, GET/PATCH/DELETE /api/files/{id}, PATCH .../actions/move, and
// GET /api/files/actions/search?keyword&update_time&$limit: files whose name holds the keyword, updated
// after update_time, oldest first. Every change gets a distinct update time.
package localserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NetDiskServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String TIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private final Map<Long, Map<String, Object>> dentries = new LinkedHashMap<>();
    private long nextId = 100;
    private long lastTime;

    @Override
    public void register(LocalServer server) {
        server.route("/netdisk/api/", exchange -> {
            try {
                synchronized (this) {
                    handle(exchange);
                }
            } catch (RuntimeException | ParseException e) {
                LocalServer.send(exchange, 400, "{\"code\":\"NETDISK/BAD_REQUEST\",\"message\":\"" + e + "\"}");
            }
        });
    }

    private String now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new SimpleDateFormat(TIME, Locale.US).format(new Date(lastTime));
    }

    private static long time(Object text) throws ParseException {
        return new SimpleDateFormat(TIME, Locale.US).parse(String.valueOf(text)).getTime();
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException, ParseException {
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getPath().substring("/netdisk/api/".length()).split("/");
        Map<String, String> query = LocalServer.query(ex);
        String body = LocalServer.body(ex);
        Map<String, Object> in = body.isEmpty() ? new LinkedHashMap<>() : JSON.readValue(body, Map.class);
        int isDir = "dirs".equals(path[0]) ? 1 : 0;
        if (path.length == 3 && "search".equals(path[2])) {
            search(ex, query);
            return;
        }
        if (path.length == 1) {
            if ("POST".equals(method)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", nextId++);
                d.put("parent_id", ((Number) in.get("parent_id")).longValue());
                d.put("name", in.get("name"));
                d.put("is_dir", isDir);
                if (isDir == 0) {
                    d.put("dentry_id", in.get("object_id"));
                    d.put("file_type", fileType(String.valueOf(in.get("name"))));
                }
                d.put("create_time", now());
                d.put("update_time", d.get("create_time"));
                dentries.put((Long) d.get("id"), d);
                LocalServer.send(ex, 201, JSON.writeValueAsString(d));
            } else {
                list(ex, query);
            }
            return;
        }
        Map<String, Object> d = dentries.get(Long.parseLong(path[1]));
        if (d == null || ((Number) d.get("is_dir")).intValue() != isDir) {
            LocalServer.send(ex, 404, "{\"code\":\"NETDISK/DENTRY_NOT_FOUND\",\"message\":\"no such " + path[0] + "\"}");
            return;
        }
        if ("DELETE".equals(method)) {
            dentries.remove(Long.parseLong(path[1]));
        } else if ("PATCH".equals(method)) {
            if (path.length == 4) {
                d.put("parent_id", ((Number) in.get("parent_id")).longValue());
            } else {
                d.put("name", in.get("name"));
            }
            d.put("update_time", now());
        }
        LocalServer.send(ex, 200, JSON.writeValueAsString(d));
    }

    private void list(HttpExchange ex, Map<String, String> query) throws IOException, ParseException {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : dentries.values()) {
            if (((Number) d.get("is_dir")).intValue() == 0 && (!query.containsKey("parent_id")
                    || query.get("parent_id").equals(String.valueOf(d.get("parent_id"))))) {
                found.add(d);
            }
        }
        String order = query.getOrDefault("$order", "update_time");
        Comparator<Map<String, Object>> by = "name".equals(order)
                ? Comparator.comparing(d -> String.valueOf(d.get("name")))
                : Comparator.comparing(d -> String.valueOf(d.get(order)));
        found.sort("desc".equals(query.get("$sort")) ? by.reversed() : by);
        int offset = Math.min(Integer.parseInt(query.getOrDefault("$offset", "0")), found.size());
        int limit = Integer.parseInt(query.getOrDefault("$limit", query.getOrDefault("limit", "20")));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", found.size());
        page.put("items", found.subList(offset, Math.min(found.size(), offset + limit)));
        LocalServer.send(ex, 200, JSON.writeValueAsString(page));
    }

    private void search(HttpExchange ex, Map<String, String> query) throws IOException, ParseException {
        String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        String after = query.get("update_time");
        long since = after == null || after.isEmpty() ? Long.MIN_VALUE : time(after);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : dentries.values()) {
            if (((Number) d.get("is_dir")).intValue() == 0 && String.valueOf(d.get("name")).toLowerCase(Locale.ROOT).contains(keyword)
                    && time(d.get("update_time")) > since) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparing(d -> String.valueOf(d.get("update_time"))));
        int limit = Integer.parseInt(query.getOrDefault("$limit", "20"));
        LocalServer.send(ex, 200, JSON.writeValueAsString(
                java.util.Collections.singletonMap("items", found.subList(0, Math.min(limit, found.size())))));
    }

    private static String fileType(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
