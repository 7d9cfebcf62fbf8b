// Replacement for the study-task servers (service host "eforcelearn2" and gateway host "elemytask",
// both under /eletask/). Answers GETs from the data the test or the host runner put in:
//   /v2/recommend/banners, /v1/user_task_details/{code}, /v1/task_learning_units/{id},
//   /v2/usertask/getstudytasklists?type_value&page_index&page_size (items paged),
//   /v1/user_tasks?task_status&pageindex&pagesize (the items of the user named in the
//   "Authorization: User user_id=<uid>" header, paged);
// keeps the orders POSTed to /v1/orders and answers each with its id, waiting for payment.
// Banners not put in are an empty list; anything else not put in is 404; setFailing(true) makes
// every answer a 500.
package eletask;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

public class EleTaskServer implements LocalServer.Replacement {
    private static final String PREFIX = "/eletask";
    private static final Map<String, String> RESOURCES = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> LISTS = new ConcurrentHashMap<>();
    private static final List<String> ORDERS = new CopyOnWriteArrayList<>();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static volatile boolean failing;

    /** the JSON answered for GET path (e.g. "/v2/recommend/banners"); null removes it */
    public static void put(String path, String json) {
        if (json == null) {
            RESOURCES.remove(path);
        } else {
            RESOURCES.put(path, json);
        }
    }

    /** the user's task rows of one task status */
    public static void putUserTasks(String userId, int taskStatus, String itemsJsonArray) {
        LISTS.put("tasks:" + userId + ":" + taskStatus, array(itemsJsonArray));
    }

    /** the study-task items of one type */
    public static void putStudyTasks(int typeValue, String itemsJsonArray) {
        LISTS.put("study:" + typeValue, array(itemsJsonArray));
    }

    private static JSONArray array(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void setFailing(boolean fail) {
        failing = fail;
    }

    public static void clear() {
        RESOURCES.clear();
        LISTS.clear();
        ORDERS.clear();
        REQUESTS.clear();
        failing = false;
    }

    /** bodies of the orders posted so far */
    public static List<String> orders() {
        return ORDERS;
    }

    /** "METHOD path?query" of each request so far */
    public static List<String> requests() {
        return REQUESTS;
    }

    @Override
    public void register(LocalServer server) {
        server.route(PREFIX + "/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            answer(ex);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length()).replaceAll("/+", "/");
        String query = ex.getRequestURI().getRawQuery();
        REQUESTS.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        if (failing) {
            LocalServer.send(ex, 500, "{\"code\":\"ELE/INTERNAL_ERROR\",\"message\":\"server failure\"}");
            return;
        }
        if ("POST".equals(ex.getRequestMethod()) && path.equals("/v1/orders")) {
            ORDERS.add(LocalServer.body(ex));
            LocalServer.send(ex, 201, new JSONObject().put("id", "order-" + ORDERS.size()).put("status", "WAIT_PAY").toString());
            return;
        }
        if (!"GET".equals(ex.getRequestMethod())) {
            LocalServer.send(ex, 405, "{\"code\":\"ELE/METHOD_NOT_ALLOWED\"}");
            return;
        }
        if (path.equals("/v1/user_tasks")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String prefix = "User user_id=";
            if (auth == null || !auth.startsWith(prefix)) {
                LocalServer.send(ex, 401, "{\"code\":\"ELE/UNAUTHORIZED\"}");
                return;
            }
            String key = "tasks:" + auth.substring(prefix.length()) + ":" + query(ex, "task_status");
            page(ex, LISTS.get(key), query(ex, "pageindex"), query(ex, "pagesize"));
            return;
        }
        if (path.equals("/v2/usertask/getstudytasklists")) {
            page(ex, LISTS.get("study:" + query(ex, "type_value")), query(ex, "page_index"), query(ex, "page_size"));
            return;
        }
        String json = RESOURCES.get(path);
        if (json == null && path.equals("/v2/recommend/banners")) {
            json = "{\"items\":[],\"total\":0}";
        }
        if (json == null) {
            LocalServer.send(ex, 404, "{\"code\":\"ELE/NOT_FOUND\"}");
        } else {
            LocalServer.send(ex, 200, json);
        }
    }

    private static void page(HttpExchange ex, JSONArray all, String index, String size) throws IOException, JSONException {
        JSONArray items = new JSONArray();
        int total = all == null ? 0 : all.length();
        int pageSize = size.isEmpty() ? 20 : Integer.parseInt(size);
        int from = (index.isEmpty() ? 0 : Integer.parseInt(index)) * pageSize;
        for (int i = from; i < Math.min(total, from + pageSize); i++) {
            items.put(all.get(i));
        }
        LocalServer.send(ex, 200, new JSONObject().put("items", items).put("count", total).put("total", total).toString());
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String p : q.split("&")) {
                int i = p.indexOf('=');
                if (i > 0 && p.substring(0, i).equals(name)) {
                    return URLDecoder.decode(p.substring(i + 1), "UTF-8");
                }
            }
        }
        return "";
    }
}
