// Replacement for the forum server: keeps the sections, posts, praises, flags and reports posted to
// it and answers the forum SDK's calls from them (routes under /forum/v0.1/).
package forumservice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;

public class ForumServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    /** post id -> uid -> praise time */
    private final Map<String, Map<Long, Long>> praises = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();

    @Override
    public void register(LocalServer server) {
        server.route("/forum/v0.1/", ex -> {
            synchronized (this) {
                handle(ex);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().substring("/forum/v0.1/".length()).split("/");
        Map<String, String> q = LocalServer.query(ex);
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        if (p[0].equals("sections")) {
            if (p.length == 1 && method.equals("POST")) {
                Map<String, Object> s = JSON.readValue(LocalServer.body(ex), Map.class);
                s.put("id", String.valueOf(ids.incrementAndGet()));
                sections.put((String) s.get("id"), s);
                send(ex, 201, s);
            } else if (p.length == 3 && p[1].equals("actions") && p[2].equals("search")) {
                String key = q.getOrDefault("key", "");
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> s : sections.values()) {
                    if (contains(s.get("name"), key) || contains(s.get("intro"), key)) {
                        found.add(s);
                    }
                }
                send(ex, 200, page(found, offset, limit));
            } else if (p.length == 2 && sections.containsKey(p[1])) {
                send(ex, 200, sections.get(p[1]));
            } else if (p.length == 3 && p[2].equals("posts") && sections.containsKey(p[1])) {
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> post : posts.values()) {
                    if (p[1].equals(post.get("sectionId"))) {
                        found.add(item(post));
                    }
                }
                send(ex, 200, page(found, offset, limit));
            } else {
                notFound(ex);
            }
            return;
        }
        if (!p[0].equals("posts")) {
            notFound(ex);
            return;
        }
        if (p.length == 1 && method.equals("POST")) {
            Map<String, Object> post = JSON.readValue(LocalServer.body(ex), Map.class);
            post.put("id", String.valueOf(ids.incrementAndGet()));
            post.put("createdAt", System.currentTimeMillis());
            post.put("praiseCount", 0);
            posts.put((String) post.get("id"), post);
            send(ex, 201, post);
        } else if (p.length == 3 && p[1].equals("actions") && p[2].equals("search")) {
            String key = q.getOrDefault("key", "");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> post : posts.values()) {
                if (contains(post.get("article"), key)) {
                    found.add(item(post));
                }
            }
            send(ex, 200, page(found, offset, limit));
        } else if (p.length >= 2 && !posts.containsKey(p[1])) {
            notFound(ex);
        } else if (p.length == 2 && method.equals("GET")) {
            send(ex, 200, posts.get(p[1]));
        } else if (p.length == 2 && method.equals("DELETE")) {
            posts.remove(p[1]);
            praises.remove(p[1]);
            send(ex, 200, new LinkedHashMap<>());
        } else if (p.length == 3 && p[2].equals("praises")) {
            Map<Long, Long> byUser = praises.computeIfAbsent(p[1], k -> new LinkedHashMap<>());
            if (method.equals("POST")) {
                byUser.put(Long.parseLong(q.get("uid")), System.currentTimeMillis());
            } else if (method.equals("DELETE")) {
                byUser.remove(Long.parseLong(q.get("uid")));
            }
            posts.get(p[1]).put("praiseCount", byUser.size());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : byUser.entrySet()) {
                Map<String, Object> praise = new LinkedHashMap<>();
                praise.put("uid", e.getKey());
                praise.put("opTime", e.getValue());
                list.add(praise);
            }
            send(ex, 200, page(list, offset, limit));
        } else if (p.length == 3 && (p[2].equals("top") || p[2].equals("recommend")) && method.equals("PUT")) {
            posts.get(p[1]).put(p[2], Boolean.parseBoolean(q.get("value")));
            send(ex, 200, posts.get(p[1]));
        } else if (p.length == 3 && p[2].equals("reports") && method.equals("POST")) {
            Map<String, Object> report = JSON.readValue(LocalServer.body(ex), Map.class);
            report.put("postId", p[1]);
            report.put("uid", q.get("uid"));
            reports.add(report);
            send(ex, 201, report);
        } else {
            notFound(ex);
        }
    }

    private static boolean contains(Object text, String key) {
        return text != null && text.toString().contains(key);
    }

    private static Map<String, Object> item(Map<String, Object> post) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("post", post);
        return item;
    }

    private static Map<String, Object> page(List<Object> all, int offset, int limit) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        page.put("count", all.size());
        return page;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        LocalServer.send(ex, status, JSON.writeValueAsString(body));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        LocalServer.send(ex, 404, "{\"code\":\"FORUM/NOT_FOUND\",\"message\":\"not found\"}");
    }
}
