// Replacement for the birthday-wishes server (/birthdaywishes/). The caller is the user named in
// the request's MAC authorization (id="..."). It keeps birthday users (POST /birthday_users adds
// one: {user_id, real_name, node_name, birthday "yyyyMMdd", join_anniversary}; it starts with
// the organisation's users 10002 and 10003 having their birthday today), blessings and surprises:
// - GET /birthday_users[?date=yyyyMMdd]: the users whose birthday is that day (today by default),
//   with the caller's bless info each;
// - POST /birthday_users/{id}/actions/bless: one blessing per caller and birthday (400 IMB/HAS_BLESSED
//   "Already blessed" for a second);
// - GET /birthday_users/{id}/bless_info, /birthday_users/{id}/bless_logs?$offset&$limit[&bless_year];
// - GET /birthday_users/{id}/surprise_task?year&birthday: the task of making a surprise until the
//   birthday's end;
// - POST /surprises keeps a surprise from the caller; GET /surprises/sent (the caller's, filtered by
//   type, bless_year, receive_year, receive_uid), /surprises/received (the caller's or receive_uid's,
//   by type, year, send_uid), /surprises/stats[?year], /surprises/senders, paged by $offset/$limit;
// - GET /session: an upload session of the content service.
package birthdaywishes;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.LocalServer;

public class BirthdayWishesServer implements LocalServer.Replacement {
    private static final String PREFIX = "/birthdaywishes";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Takes the first id="digits" in the Authorization header, so a header such as MAC id="10001",
     * nonce="..." names caller 10001; anything without such an id gives the empty caller.
     */
    private static final Pattern CALLER = Pattern.compile("id=\"(\\d+)\"");
    /**
     * Birthday users keyed by user_id, in the order they were added, so GET /birthday_users lists
     * them in that order. Adding an existing uid again replaces its entry but keeps its place.
     */
    private static final Map<String, ObjectNode> USERS = Collections.synchronizedMap(new LinkedHashMap<String, ObjectNode>());
    /** blessings: {user_id (blessed), sender, real_name (sender's), bless_day, bless_time} */
    private static final List<ObjectNode> BLESSINGS = Collections.synchronizedList(new ArrayList<ObjectNode>());
    /**
     * Each surprise is the posted JSON object plus id, user_id (the sender) and create_time. The
     * fields birth_user_id, type and year are read from the posted body as sent.
     */
    private static final List<ObjectNode> SURPRISES = Collections.synchronizedList(new ArrayList<ObjectNode>());
    /**
     * User id to display name, for blessing and surprise senders; an unknown uid is shown as the
     * uid itself. Unlike the other collections it is not wrapped as synchronized.
     */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("10001", "Local User");
        NAMES.put("10002", "Second User");
        NAMES.put("10003", "Third User");
        // Today is computed once, at class load, so the two seeded users keep that day as their
        // birthday even after midnight passes.
        String today = day(new Date());
        addUser("10002", "Second User", "Sales", today, 3);
        addUser("10003", "Third User", "Support", today, 1);
    }

    /** keeps a birthday user */
    public static void addUser(String uid, String name, String node, String birthday, int joinAnniversary) {
        // node_id is always "1" and merit empty. The birthday is stored exactly as given, and
        // blessings and bless info are keyed on that text.
        ObjectNode user = MAPPER.createObjectNode();
        user.put("user_id", uid);
        user.put("real_name", name);
        user.put("node_id", "1");
        user.put("node_name", node);
        user.put("merit", "");
        user.put("join_anniversary", joinAnniversary);
        user.put("birthday", birthday);
        USERS.put(uid, user);
        NAMES.put(uid, name);
    }

    /** the surprises posted, in order */
    public static List<ObjectNode> surprises() {
        // The copy lets callers walk the list while requests keep adding to it.
        return new ArrayList<>(SURPRISES);
    }

    @Override
    public void register(LocalServer server) {
        // Every path under the prefix reaches handle. A RuntimeException becomes a 500 carrying
        // the exception text. This covers a non-numeric $offset, and a POST /surprises body that
        // is not a JSON object.
        server.route(PREFIX + "/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException e) {
                LocalServer.send(ex, 500, "{\"code\":\"BW/INTERNAL\",\"message\":\"" + e + "\"}");
            }
        });
    }

    private static void handle(HttpExchange ex) throws IOException {
        // A request for /birthdaywishes/birthday_users/10002/bless_info leaves
        // /birthday_users/10002/bless_info here. Splitting that gives "", birthday_users, 10002,
        // bless_info, which is why the part indexes below start at 1 and the user id is parts[2].
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> q = LocalServer.query(ex);
        String caller = caller(ex);
        boolean post = "POST".equals(ex.getRequestMethod());
        String[] parts = path.split("/");
        if (path.equals("/session")) {
            // The upload path is per caller, and the session expires one hour (3600_000 ms) after
            // it is issued.
            LocalServer.send(ex, 200, "{\"path\":\"/birthdaywishes/" + caller + "\",\"session\":\"" + UUID.randomUUID()
                    + "\",\"expire_at\":" + (System.currentTimeMillis() + 3600_000L) + "}");
        } else if (path.equals("/birthday_users") && post) {
            // Fields missing from the body become "" or 0 through path(). The reply reads the
            // stored user back from USERS.
            JsonNode body = MAPPER.readTree(LocalServer.body(ex));
            addUser(body.path("user_id").asText(), body.path("real_name").asText(), body.path("node_name").asText(),
                    body.path("birthday").asText(), body.path("join_anniversary").asInt());
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(USERS.get(body.path("user_id").asText())));
        } else if (path.equals("/birthday_users")) {
            // The default is today as yyyyMMdd. An explicit date= with no value matches every user
            // (see sameDay).
            String date = q.containsKey("date") ? q.get("date") : day(new Date());
            ObjectNode result = MAPPER.createObjectNode();
            result.put("available", true);
            result.put("is_vip", 0);
            ArrayNode items = result.putArray("items");
            // Iterating a synchronizedMap's view must hold the map's own lock.
            synchronized (USERS) {
                for (ObjectNode user : USERS.values()) {
                    if (sameDay(user.path("birthday").asText(), date)) {
                        // A deep copy, so that dropping birthday and adding bless_info leave the
                        // stored user unchanged.
                        ObjectNode item = user.deepCopy();
                        item.remove("birthday");
                        item.set("bless_info", blessInfo(user.path("user_id").asText(), caller));
                        items.add(item);
                    }
                }
            }
            result.put("tip", "");
            result.put("update_time", System.currentTimeMillis());
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(result));
        } else if (parts.length == 5 && parts[1].equals("birthday_users") && parts[3].equals("actions") && parts[4].equals("bless") && post) {
            bless(ex, parts[2], caller);
        } else if (parts.length == 4 && parts[1].equals("birthday_users") && parts[3].equals("bless_info")) {
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(blessInfo(parts[2], caller)));
        } else if (parts.length == 4 && parts[1].equals("birthday_users") && parts[3].equals("bless_logs")) {
            blessLogs(ex, parts[2], q);
        } else if (parts.length == 4 && parts[1].equals("birthday_users") && parts[3].equals("surprise_task")) {
            surpriseTask(ex, parts[2], q);
        } else if (path.equals("/surprises") && post) {
            ObjectNode surprise = (ObjectNode) MAPPER.readTree(LocalServer.body(ex));
            surprise.put("id", UUID.randomUUID().toString());
            surprise.put("user_id", caller);
            surprise.put("create_time", System.currentTimeMillis());
            SURPRISES.add(surprise);
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(surprise));
        } else if (path.equals("/surprises/sent") || path.equals("/surprises/received")) {
            // For sent, the caller is the sender. For received, the birthday user is receive_uid
            // when given, else the caller.
            boolean sent = path.endsWith("sent");
            List<ObjectNode> found = new ArrayList<>();
            synchronized (SURPRISES) {
                for (ObjectNode s : SURPRISES) {
                    String receiver = s.path("birth_user_id").asText();
                    boolean mine = sent ? s.path("user_id").asText().equals(caller)
                            : receiver.equals(q.containsKey("receive_uid") ? q.get("receive_uid") : caller);
                    // Absent or empty filters pass. Sent filters type, bless_year and
                    // receive_year, both against year, and receive_uid against the receiver.
                    // Received filters type, year, and send_uid against the sender. The third
                    // check is a no-op for received because its filter is null.
                    if (mine && matches(q.get("type"), s.path("type").asText())
                            && matches(sent ? q.get("bless_year") : q.get("year"), s.path("year").asText())
                            && matches(sent ? q.get("receive_year") : null, s.path("year").asText())
                            && matches(sent ? q.get("receive_uid") : q.get("send_uid"), sent ? receiver : s.path("user_id").asText())) {
                        found.add(s);
                    }
                }
            }
            // Surprises are stored in post order, so reversing lists the newest first before
            // paging.
            Collections.reverse(found);
            page(ex, found, q.get("$offset"), q.get("$limit"));
        } else if (path.equals("/surprises/stats")) {
            // Groups received surprises by type, in order of first appearance. Each surprise adds
            // one to count and one sender entry. Two flower surprises from 10002 give count 2 and
            // senders [10002, 10002].
            Map<String, ObjectNode> byType = new LinkedHashMap<>();
            for (ObjectNode s : received(caller, q.get("year"))) {
                ObjectNode stats = byType.get(s.path("type").asText());
                if (stats == null) {
                    stats = MAPPER.createObjectNode();
                    stats.put("type", s.path("type").asText());
                    stats.put("count", 0);
                    stats.putArray("senders");
                    byType.put(s.path("type").asText(), stats);
                }
                stats.put("count", stats.path("count").asInt() + 1);
                ((ArrayNode) stats.get("senders")).add(sender(s.path("user_id").asText()));
            }
            ObjectNode result = MAPPER.createObjectNode();
            result.putArray("items").addAll(byType.values());
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(result));
        } else if (path.equals("/surprises/senders")) {
            // Deduplicates senders by uid, keeping the place of each sender's first surprise. This
            // list pages by offset and limit, not $offset and $limit.
            Map<String, ObjectNode> senders = new LinkedHashMap<>();
            for (ObjectNode s : received(caller, q.get("year"))) {
                if (matches(q.get("type"), s.path("type").asText())) {
                    senders.put(s.path("user_id").asText(), sender(s.path("user_id").asText()));
                }
            }
            page(ex, new ArrayList<>(senders.values()), q.get("offset"), q.get("limit"));
        } else {
            LocalServer.send(ex, 404, "{\"code\":\"BW/NOT_FOUND\",\"message\":\"" + path + "\"}");
        }
    }

    /**
     * Answers 404 for a uid not in USERS. A blessing is identified by blessed uid, sender and the
     * user's current birthday text, so re-posting the user with another birthday allows the same
     * caller to bless again.
     */
    private static void bless(HttpExchange ex, String uid, String caller) throws IOException {
        ObjectNode user = USERS.get(uid);
        if (user == null) {
            LocalServer.send(ex, 404, "{\"code\":\"IMB/USER_NOT_FOUND\",\"message\":\"No birthday user " + uid + "\"}");
            return;
        }
        String blessDay = user.path("birthday").asText();
        // The duplicate check and the add run under one lock, so two concurrent blesses from the
        // same caller cannot both be stored.
        synchronized (BLESSINGS) {
            for (ObjectNode b : BLESSINGS) {
                if (b.path("user_id").asText().equals(uid) && b.path("sender").asText().equals(caller)
                        && b.path("bless_day").asText().equals(blessDay)) {
                    LocalServer.send(ex, 400, "{\"code\":\"IMB/HAS_BLESSED\",\"message\":\"Already blessed\"}");
                    return;
                }
            }
            ObjectNode b = MAPPER.createObjectNode();
            b.put("user_id", uid);
            b.put("sender", caller);
            b.put("real_name", NAMES.containsKey(caller) ? NAMES.get(caller) : caller);
            b.put("bless_day", blessDay);
            b.put("bless_time", System.currentTimeMillis());
            BLESSINGS.add(b);
        }
        ObjectNode result = MAPPER.createObjectNode();
        result.put("available", true);
        // bless_count is recounted after the add, so it includes this blessing; it is sent as a
        // string.
        result.put("bless_count", String.valueOf(blessInfo(uid, caller).path("bless_count").asLong()));
        result.put("exp", "1");
        LocalServer.send(ex, 200, MAPPER.writeValueAsString(result));
    }

    /**
     * Counts only the blessings for the user's current birthday and notes whether the caller is
     * among their senders. An unknown uid gives an empty bless_day, count 0 and is_blessed 0 in
     * practice, because bless never stores blessings for unknown users.
     */
    private static ObjectNode blessInfo(String uid, String caller) {
        ObjectNode user = USERS.get(uid);
        String blessDay = user == null ? "" : user.path("birthday").asText();
        long count = 0;
        boolean blessed = false;
        synchronized (BLESSINGS) {
            for (ObjectNode b : BLESSINGS) {
                if (b.path("user_id").asText().equals(uid) && b.path("bless_day").asText().equals(blessDay)) {
                    count++;
                    blessed |= b.path("sender").asText().equals(caller);
                }
            }
        }
        ObjectNode info = MAPPER.createObjectNode();
        info.put("bless_count", count);
        info.put("bless_day", blessDay);
        info.put("is_blessed", blessed ? 1 : 0);
        return info;
    }

    /**
     * Unlike blessInfo, this is not limited to the current birthday: it lists every blessing of
     * the uid, or those whose bless_day starts with bless_year. The list is newest first and
     * bless_time is sent as text.
     */
    private static void blessLogs(HttpExchange ex, String uid, Map<String, String> q) throws IOException {
        List<ObjectNode> found = new ArrayList<>();
        String year = q.get("bless_year");
        synchronized (BLESSINGS) {
            for (ObjectNode b : BLESSINGS) {
                if (b.path("user_id").asText().equals(uid) && (year == null || b.path("bless_day").asText().startsWith(year))) {
                    ObjectNode log = MAPPER.createObjectNode();
                    log.put("user_id", b.path("sender").asText());
                    log.put("real_name", b.path("real_name").asText());
                    log.put("bless_time", b.path("bless_time").asText());
                    found.add(log);
                }
            }
        }
        Collections.reverse(found);
        ObjectNode result = paged(found, q.get("$offset"), q.get("$limit"));
        result.put("available", true);
        ObjectNode user = USERS.get(uid);
        String birthday = user == null ? "" : user.path("birthday").asText();
        // the bless day of the asked year: the birthday's month and day in that year
        result.put("bless_day", year == null || birthday.length() < 4 ? birthday : year + birthday.substring(4));
        LocalServer.send(ex, 200, MAPPER.writeValueAsString(result));
    }

    private static void surpriseTask(HttpExchange ex, String uid, Map<String, String> q) throws IOException {
        ObjectNode user = USERS.get(uid);
        // The query's birthday wins. Otherwise the stored birthday is used, and for an unknown
        // uid, today.
        String birthday = q.containsKey("birthday") ? q.get("birthday") : user == null ? day(new Date()) : user.path("birthday").asText();
        ObjectNode task = MAPPER.createObjectNode();
        task.put("type", "friend");
        task.put("bless_day", birthday);
        // Dashes are dropped so that yyyy-MM-dd and yyyyMMdd both expire at
        // yyyy-MM-ddT23:59:59.000+0000; fewer than eight characters give an empty expiry.
        String d = birthday.replace("-", "");
        task.put("expiry", d.length() >= 8 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8) + "T23:59:59.000+0000" : "");
        task.putObject("extra_data").put("flower_count", "0");
        LocalServer.send(ex, 200, MAPPER.writeValueAsString(task));
    }

    /**
     * Surprises addressed to the caller (birth_user_id), in post order, optionally limited to one
     * year.
     */
    private static List<ObjectNode> received(String caller, String year) {
        List<ObjectNode> found = new ArrayList<>();
        synchronized (SURPRISES) {
            for (ObjectNode s : SURPRISES) {
                if (s.path("birth_user_id").asText().equals(caller) && matches(year, s.path("year").asText())) {
                    found.add(s);
                }
            }
        }
        return found;
    }

    private static ObjectNode sender(String uid) {
        ObjectNode sender = MAPPER.createObjectNode();
        sender.put("user_id", uid);
        sender.put("real_name", NAMES.containsKey(uid) ? NAMES.get(uid) : uid);
        return sender;
    }

    private static void page(HttpExchange ex, List<ObjectNode> items, String offset, String limit) throws IOException {
        LocalServer.send(ex, 200, MAPPER.writeValueAsString(paged(items, offset, limit)));
    }

    /**
     * total is always the full list size. With 5 items, offset 3 and limit 10, items 3 and 4 are
     * returned. An offset past the end gives no items. A negative offset or non-numeric values
     * throw and end as a 500.
     */
    private static ObjectNode paged(List<ObjectNode> items, String offset, String limit) {
        int from = offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset);
        int count = limit == null || limit.isEmpty() ? items.size() : Integer.parseInt(limit);
        ObjectNode result = MAPPER.createObjectNode();
        result.put("total", items.size());
        ArrayNode array = result.putArray("items");
        for (int i = from; i < Math.min(items.size(), from + count); i++) {
            array.add(items.get(i));
        }
        return result;
    }

    /**
     * A missing or empty filter accepts every value.
     */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /**
     * Dashes are ignored and either string may be a prefix of the other. A query of yyyyMM matches
     * every birthday that month, and an empty query matches all. The year is compared too, so a
     * birthday stored with another year does not match a full date of this year.
     */
    private static boolean sameDay(String a, String b) {
        return a.replace("-", "").startsWith(b.replace("-", "")) || b.replace("-", "").startsWith(a.replace("-", ""));
    }

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe and requests run
     * concurrently; the default time zone decides the day.
     */
    private static String day(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    private static String caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Matcher m = CALLER.matcher(auth == null ? "" : auth);
        return m.find() ? m.group(1) : "";
    }
}
