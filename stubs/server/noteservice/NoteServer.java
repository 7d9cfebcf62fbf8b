// Replacement for the note service: keeps the notes posted to it with their praises and excerpts,
// and answers a user's notes of a target and the open notes of a target, a page at a time, with the
// asking user's praise/excerpt state (routes under /note/{version}/notes).
package noteservice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;

public class NoteServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final AtomicLong ids = new AtomicLong(3000);
    /** newest first */
    private final List<Map<String, Object>> notes = new ArrayList<>();
    private final Map<String, Set<String>> praises = new LinkedHashMap<>();
    private final Map<String, Set<String>> excerpts = new LinkedHashMap<>();

    @Override
    public void register(LocalServer server) {
        server.route("/note/", ex -> {
            synchronized (this) {
                handle(ex);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        // /note/{version}/notes[/...]
        String[] p = ex.getRequestURI().getPath().split("/");
        Map<String, String> q = LocalServer.query(ex);
        String uid = q.getOrDefault("uid", "0");
        String method = ex.getRequestMethod();
        if (p.length < 4 || !p[3].equals("notes")) {
            notFound(ex);
        } else if (p.length == 4 && method.equals("POST")) {
            Map<String, Object> note = JSON.readValue(LocalServer.body(ex), Map.class);
            send(ex, 201, view(add(note), uid));
        } else if (p.length == 5 && (p[4].equals("mine") || p[4].equals("search"))) {
            boolean mine = p[4].equals("mine");
            String keyword = q.getOrDefault("keyword", "");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> n : notes) {
                if (!String.valueOf(n.get("target_id")).equals(q.get("target_id"))) {
                    continue;
                }
                if (mine ? !uid.equals(String.valueOf(n.get("user_id"))) : !String.valueOf(n.get("content")).contains(keyword)) {
                    continue;
                }
                found.add(view(n, uid));
            }
            int page = Integer.parseInt(q.getOrDefault("page", "0"));
            int size = Integer.parseInt(q.getOrDefault("size", "10"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("items", found.subList(Math.min(page * size, found.size()), Math.min((page + 1) * size, found.size())));
            result.put("count", found.size());
            send(ex, 200, result);
        } else if (p.length == 6 && find(p[4]) != null) {
            Map<String, Object> note = find(p[4]);
            if (p[5].equals("praise")) {
                Set<String> by = praises.computeIfAbsent(p[4], k -> new LinkedHashSet<>());
                if (method.equals("DELETE")) {
                    by.remove(uid);
                } else {
                    by.add(uid);
                }
                send(ex, 200, view(note, uid));
            } else if (p[5].equals("excerpt") && method.equals("POST")) {
                if (excerpts.computeIfAbsent(p[4], k -> new LinkedHashSet<>()).add(uid)) {
                    Map<String, Object> copy = new LinkedHashMap<>();
                    copy.put("target_id", note.get("target_id"));
                    copy.put("user_id", Long.parseLong(uid));
                    copy.put("content", note.get("content"));
                    copy.put("excerpt_note_id", p[4]);
                    add(copy);
                }
                send(ex, 200, view(note, uid));
            } else {
                notFound(ex);
            }
        } else {
            notFound(ex);
        }
    }

    private Map<String, Object> add(Map<String, Object> note) {
        note.put("id", String.valueOf(ids.incrementAndGet()));
        note.put("create_time", System.currentTimeMillis());
        notes.add(0, note);
        return note;
    }

    private Map<String, Object> find(String id) {
        for (Map<String, Object> n : notes) {
            if (id.equals(n.get("id"))) {
                return n;
            }
        }
        return null;
    }

    private Map<String, Object> view(Map<String, Object> note, String uid) {
        Map<String, Object> v = new LinkedHashMap<>(note);
        Set<String> by = praises.getOrDefault(String.valueOf(note.get("id")), new LinkedHashSet<>());
        v.put("praise_count", by.size());
        v.put("i_praised", by.contains(uid));
        v.put("i_excerpted", excerpts.getOrDefault(String.valueOf(note.get("id")), new LinkedHashSet<>()).contains(uid));
        return v;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        LocalServer.send(ex, status, JSON.writeValueAsString(body));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        LocalServer.send(ex, 404, "{\"code\":\"NOTE/NOT_FOUND\",\"message\":\"not found\"}");
    }
}
