// Replacement for the weibo service (/weibo/v0.1/...): microblogs and users put in by tests
// (putMicroblog, putUser; a first microblog "1" is there at start), their forwards, comments (by time or heat, paged by the last row's id),
// praises, treads, shares, counters, reports, read marks, friendships, user timelines, rewarders
// and the screens' configuration. The caller is the X-Uid header. What is posted is kept. A
// microblog's hidden part is sent enciphered as the protocol does: Base64 of its JSON text, each
// byte XOR-ed with the bytes of the microblog's id in turn.
package weibo;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;

public class WeiboServer implements LocalServer.Replacement {
    private static final Map<String, JSONObject> MICROBLOGS = new ConcurrentHashMap<>();
    private static final Map<Long, JSONObject> USERS = new ConcurrentHashMap<>();
    private static final List<JSONObject> COMMENTS = new CopyOnWriteArrayList<>();
    /** microblog id -> praises {irt_id, uid, object_id, timestamp} */
    private static final Map<String, List<JSONObject>> PRAISES = new ConcurrentHashMap<>();
    /** comment id -> praise count */
    private static final Map<String, Integer> COMMENT_PRAISES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> TREADS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SHARES = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Long>> FOLLOWINGS = new ConcurrentHashMap<>();
    private static final List<JSONObject> REPORTS = new CopyOnWriteArrayList<>();
    private static final Set<String> READ = ConcurrentHashMap.newKeySet();
    private static final Map<String, JSONObject> CONFIGS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(100000);

    public static synchronized void clear() {
        MICROBLOGS.clear();
        USERS.clear();
        COMMENTS.clear();
        PRAISES.clear();
        COMMENT_PRAISES.clear();
        TREADS.clear();
        SHARES.clear();
        FOLLOWINGS.clear();
        REPORTS.clear();
        READ.clear();
        CONFIGS.clear();
    }

    public static void putUser(long uid, String nickname) {
        try {
            USERS.put(uid, new JSONObject().put("uid", uid).put("nickname", nickname));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** keeps a microblog (JSON with "id", "mid", "uid", ...); a non-null hidden part is enciphered into "cipher" */
    public static void putMicroblog(String json, String hiddenJson) {
        try {
            JSONObject blog = new JSONObject(json);
            if (hiddenJson != null) {
                blog.put("cipher", encipher(hiddenJson, blog.getString("id")));
            }
            MICROBLOGS.put(blog.getString("id"), blog);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** a comment by uid on the microblog; answers its id */
    public static String addComment(String microblogId, long uid, String content, int praises) {
        try {
            long cmtId = NEXT.incrementAndGet();
            JSONObject c = new JSONObject().put("id", "c" + cmtId).put("cmt_id", cmtId).put("uid", uid)
                    .put("object_id", microblogId).put("content", content).put("created_at", System.currentTimeMillis());
            COMMENTS.add(c);
            COMMENT_PRAISES.put("c" + cmtId, praises);
            return "c" + cmtId;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void putConfig(String key, String json) {
        try {
            CONFIGS.put(key, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static List<JSONObject> comments() {
        return COMMENTS;
    }

    public static List<JSONObject> reports() {
        return REPORTS;
    }

    public static Set<String> readMarks() {
        return READ;
    }

    public static Set<Long> followings(long uid) {
        Set<Long> set = FOLLOWINGS.get(uid);
        return set == null ? new HashSet<Long>() : set;
    }

    static String encipher(String text, String id) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] key = id.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        return Base64.getEncoder().encodeToString(data);
    }

    @Override
    public void register(LocalServer server) {
        server.route("/weibo/", this::handle);
        // what the launcher's weibo page (tweet_id=1) shows when the program is started
        putUser(10001, "Local User");
        putUser(10002, "Second User");
        putUser(10003, "Third User");
        putMicroblog("{\"id\":\"1\",\"mid\":1,\"uid\":10002,\"content\":\"Welcome to the weibo\",\"created_at\":"
                + System.currentTimeMillis() + "}", null);
        addComment("1", 10003, "Nice to be here", 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().substring("/weibo/v0.1/".length()).split("/");
            Map<String, String> q = LocalServer.query(ex);
            String uidHeader = ex.getRequestHeaders().getFirst("X-Uid");
            long me = uidHeader == null ? 0 : Long.parseLong(uidHeader);
            String method = ex.getRequestMethod();
            Object answer = route(method, p, q, me, "GET".equals(method) || "DELETE".equals(method) ? "" : LocalServer.body(ex));
            if (answer == null) {
                LocalServer.send(ex, 404, "{\"code\":\"WB/NOT_FOUND\",\"message\":\"not found\"}");
            } else {
                LocalServer.send(ex, 200, answer.toString());
            }
        } catch (JSONException | RuntimeException e) {
            LocalServer.send(ex, 400, "{\"code\":\"WB/BAD_REQUEST\",\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    private Object route(String method, String[] p, Map<String, String> q, long me, String body) throws JSONException {
        String top = p[0];
        if (top.equals("microblogs") && p.length >= 2) {
            JSONObject blog = MICROBLOGS.get(p[1]);
            if (blog == null) {
                return null;
            }
            String id = p[1];
            String sub = p.length > 2 ? p[2] : "";
            switch (sub) {
                case "":
                    return detail(blog, me);
                case "forwards":
                    if (method.equals("POST")) {
                        long mid = NEXT.incrementAndGet();
                        JSONObject f = new JSONObject().put("id", "f" + mid).put("mid", mid).put("uid", me)
                                .put("content", new JSONObject(body).optString("content")).put("forward_of", id)
                                .put("created_at", System.currentTimeMillis());
                        MICROBLOGS.put("f" + mid, f);
                        return detail(f, me);
                    }
                    return page(forwardsOf(id), "mid", q, true, me);
                case "comments":
                    if (p.length > 3 && p[3].equals("hot")) {
                        List<JSONObject> hot = commentsOf(id);
                        hot.sort(Comparator.comparingInt((JSONObject c) -> -COMMENT_PRAISES.getOrDefault(c.optString("id"), 0))
                                .thenComparing(c -> -c.optLong("cmt_id")));
                        return cursorPage(hot, "cmt_id", q, me);
                    }
                    if (method.equals("POST")) {
                        JSONObject posted = new JSONObject(body);
                        String cid = addComment(id, me, posted.optString("content"), 0);
                        JSONObject c = find(COMMENTS, "id", cid);
                        c.put("reply_id", posted.opt("reply_id"));
                        return withUser(new JSONObject(c.toString()));
                    }
                    boolean asc = "asc".equals(q.get("sequence"));
                    List<JSONObject> list = commentsOf(id);
                    list.sort(Comparator.comparingLong(c -> asc ? c.optLong("cmt_id") : -c.optLong("cmt_id")));
                    return page(list, "cmt_id", q, !asc, me);
                case "praises":
                    List<JSONObject> praises = PRAISES.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
                    if (method.equals("POST")) {
                        if (find(praises, "uid", me) == null) {
                            praises.add(new JSONObject().put("irt_id", NEXT.incrementAndGet()).put("uid", me)
                                    .put("object_id", id).put("timestamp", System.currentTimeMillis()));
                        }
                        return counter(id, me);
                    }
                    if (method.equals("DELETE")) {
                        praises.removeIf(x -> x.optLong("uid") == me);
                        return counter(id, me);
                    }
                    List<JSONObject> sorted = new ArrayList<>(praises);
                    sorted.sort(Comparator.comparingLong(x -> -x.optLong("irt_id")));
                    return page(sorted, "irt_id", q, true, me);
                case "treads":
                    TREADS.merge(id, 1, Integer::sum);
                    return counter(id, me);
                case "shares":
                    SHARES.merge(id, 1, Integer::sum);
                    return counter(id, me);
                case "counter":
                    return counter(id, me);
                case "read":
                    READ.add(me + "/" + id);
                    return new JSONObject();
                case "rewards":
                    return new JSONObject().put("items", blog.optJSONArray("reward_uids") == null ? new JSONArray() : blog.getJSONArray("reward_uids"));
                default:
                    return null;
            }
        }
        if (top.equals("comments") && p.length >= 2) {
            JSONObject c = find(COMMENTS, "id", p[1]);
            if (c == null) {
                return null;
            }
            if (p.length > 2 && p[2].equals("reports")) {
                REPORTS.add(new JSONObject(body).put("reporter", me));
                return new JSONObject();
            }
            if (method.equals("DELETE")) {
                if (c.optLong("uid") != me) {
                    return null;
                }
                COMMENTS.remove(c);
                return new JSONObject();
            }
            return null;
        }
        if (top.equals("counters")) {
            JSONArray items = new JSONArray();
            for (String id : q.getOrDefault("ids", "").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if ("COMMENT".equals(q.get("biz_type"))) {
                    items.put(new JSONObject().put("object_id", id).put("praise", COMMENT_PRAISES.getOrDefault(id, 0)));
                } else if (MICROBLOGS.containsKey(id)) {
                    items.put(counter(id, me));
                }
            }
            return new JSONObject().put("items", items);
        }
        if (top.equals("users") && p.length == 1) {
            JSONArray items = new JSONArray();
            for (String uid : q.getOrDefault("uids", "").split(",")) {
                JSONObject u = uid.isEmpty() ? null : USERS.get(Long.parseLong(uid));
                if (u != null) {
                    items.put(new JSONObject(u.toString()).put("followed", followings(me).contains(u.getLong("uid"))));
                }
            }
            return new JSONObject().put("items", items);
        }
        if (top.equals("users") && p.length == 3 && p[2].equals("microblogs")) {
            long uid = Long.parseLong(p[1]);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : MICROBLOGS.values()) {
                if (b.optLong("uid") == uid) {
                    list.add(b);
                }
            }
            list.sort(Comparator.comparingLong(b -> -b.optLong("mid")));
            return page(list, "mid", q, true, me);
        }
        if (top.equals("friendships")) {
            Set<Long> mine = FOLLOWINGS.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            if (p.length == 1) {
                return new JSONObject().put("items", new JSONArray(mine));
            }
            long uid = Long.parseLong(p[1]);
            if (method.equals("POST")) {
                mine.add(uid);
            } else if (method.equals("DELETE")) {
                mine.remove(uid);
            }
            return new JSONObject();
        }
        if (top.equals("configs") && p.length == 2) {
            JSONObject config = CONFIGS.get(p[1]);
            return config != null ? config : new JSONObject();
        }
        return null;
    }

    private static JSONObject detail(JSONObject blog, long me) throws JSONException {
        JSONObject out = withUser(new JSONObject(blog.toString()));
        out.put("retweet_num", forwardsOf(blog.getString("id")).size());
        out.put("object_count", counter(blog.getString("id"), me));
        out.put("truncated", false);
        return out;
    }

    private static JSONObject withUser(JSONObject item) throws JSONException {
        JSONObject user = USERS.get(item.optLong("uid"));
        if (user != null) {
            item.put("user", user);
        }
        return item;
    }

    private static JSONObject counter(String id, long me) throws JSONException {
        List<JSONObject> praises = PRAISES.getOrDefault(id, new ArrayList<>());
        boolean praised = find(praises, "uid", me) != null;
        return new JSONObject().put("object_id", id).put("praise", praises.size()).put("praised", praised)
                .put("praised_already", praised ? 1 : 0).put("praised_remain", praised ? 0 : 1)
                .put("comment", commentsOf(id).size()).put("tread", TREADS.getOrDefault(id, 0))
                .put("shared", SHARES.getOrDefault(id, 0));
    }

    private static List<JSONObject> forwardsOf(String id) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : MICROBLOGS.values()) {
            if (id.equals(b.optString("forward_of"))) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingLong(b -> -b.optLong("mid")));
        return list;
    }

    private static List<JSONObject> commentsOf(String id) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : COMMENTS) {
            if (id.equals(c.optString("object_id"))) {
                list.add(c);
            }
        }
        return list;
    }

    private static JSONObject find(List<JSONObject> list, String key, Object value) {
        for (JSONObject o : list) {
            if (String.valueOf(value).equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    /** the rows after the cursor row of a sorted list: with descending keys those below max_id, else above */
    private static JSONObject page(List<JSONObject> sorted, String key, Map<String, String> q, boolean descending, long me)
            throws JSONException {
        long maxId = Long.parseLong(q.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        List<JSONObject> after = new ArrayList<>();
        for (JSONObject o : sorted) {
            if (descending ? o.optLong(key) < maxId : o.optLong(key) > maxId) {
                after.add(o);
            }
        }
        return slice(after, sorted.size(), q, me);
    }

    /** the rows after the row whose key is max_id (Long.MAX_VALUE: from the first row) */
    private static JSONObject cursorPage(List<JSONObject> sorted, String key, Map<String, String> q, long me) throws JSONException {
        long maxId = Long.parseLong(q.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        int start = 0;
        for (int i = 0; maxId != Long.MAX_VALUE && i < sorted.size(); i++) {
            if (sorted.get(i).optLong(key) == maxId) {
                start = i + 1;
            }
        }
        return slice(sorted.subList(start, sorted.size()), sorted.size(), q, me);
    }

    private static JSONObject slice(List<JSONObject> rows, int total, Map<String, String> q, long me) throws JSONException {
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < rows.size() && i < limit; i++) {
            JSONObject row = rows.get(i);
            items.put(row.has("mid") ? detail(row, me) : withUser(new JSONObject(row.toString())));
        }
        return new JSONObject().put("items", items).put("count", total).put("finished", rows.size() <= limit);
    }
}
