// Replacement for the servers of the settings component:
// - page server (/page/): GET /page/pages/<name>?biz_type=..&scope_type=..&scope_id=..&cache_key=..
//   answers the page kept under <name> (404 SETTING/PAGE_NOT_FOUND when none); POST to the same
//   address keeps the posted page. It starts with the root setting page and the shortcut page (its
//   items' icons are served by the content-service replacement).
// - log server (/setting/maflog/): POST cssession keeps the device info and opens a session (CS path,
//   session id, file name); POST feedback keeps {msg_id, dentry_id}, success only for an open session.
// - update server (/update/): GET latest?package=P answers the kept latest version code (0 when
//   none); POST latest?package=P&version_code=N keeps it.
package settingserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import localserver.LocalServer;

public class SettingServer implements LocalServer.Replacement {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<String, String> PAGES = new ConcurrentHashMap<>();
    private static final Map<String, ObjectNode> SESSIONS = new ConcurrentHashMap<>();
    private static final List<ObjectNode> FEEDBACKS = Collections.synchronizedList(new ArrayList<ObjectNode>());
    private static final Map<String, Integer> VERSIONS = new ConcurrentHashMap<>();

    static {
        PAGES.put("default_SETTING", "{\"page_title\":\"Settings\",\"locale\":\"en\",\"categories\":["
                + "{\"category_name\":\"\",\"items\":["
                + item("s1", "Account and security", 3, "cmp://com.nd.social.appsetting/account_security", null)
                + "," + item("s2", "General settings", 3, "cmp://com.nd.social.appsetting/general_settings", null)
                + "]},{\"category_name\":\"\",\"items\":["
                + item("s3", "Check for updates", 5, "handler_app_update_event", "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME")
                + "," + item("s4", "Clear cache", 5, "event_appsettting_get_cache_info", "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE")
                + "," + item("s5", "About us", 2, "cmp://com.nd.social.appsetting/aboutUs", null)
                + "]},{\"category_name\":\"More\",\"items\":["
                + item("s6", "Help and feedback", 3, "cmp://com.nd.social.appsetting/help_feedback", null)
                + "]}]}");
        PAGES.put("default_SHORTCUT", "{\"page_title\":\"Shortcuts\",\"categories\":[{\"category_name\":\"\",\"items\":["
                + shortcut("h1", "Settings", "cmp://com.nd.social.appsetting/appsetting", "shortcut-settings")
                + "," + shortcut("h2", "About us", "cmp://com.nd.social.appsetting/aboutUs", "shortcut-about")
                + "]}]}");
    }

    private static String item(String id, String name, int type, String target, String statusEvent) {
        String addition = statusEvent == null ? "" : "{\\\"status_evt_name\\\":\\\"" + statusEvent + "\\\"}";
        return "{\"item_id\":\"" + id + "\",\"item_name\":\"" + name + "\",\"type\":" + type + ",\"target_uri\":\""
                + target + "\",\"addition\":\"" + addition + "\",\"version\":1}";
    }

    /** a redirection item whose icon is the content service's dentry icon */
    private static String shortcut(String id, String name, String target, String icon) {
        return "{\"item_icon\":\"" + icon + "\"," + item(id, name, 2, target, null).substring(1);
    }

    /** the feedback entries posted to the log server, in order */
    public static List<ObjectNode> feedbacks() {
        return new ArrayList<>(FEEDBACKS);
    }

    @Override
    public void register(LocalServer server) {
        server.route("/page/", this::page);
        server.route("/setting/", this::log);
        server.route("/update/", this::update);
    }

    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/page/pages/")) {
            LocalServer.send(ex, 404, "{\"code\":\"SETTING/PAGE_NOT_FOUND\",\"message\":\"no such page\"}");
            return;
        }
        String name = path.substring("/page/pages/".length());
        if ("POST".equals(ex.getRequestMethod())) {
            String body = LocalServer.body(ex);
            MAPPER.readTree(body);
            PAGES.put(name, body);
            LocalServer.send(ex, 200, body);
            return;
        }
        String page = PAGES.get(name);
        if (page == null) {
            LocalServer.send(ex, 404, "{\"code\":\"SETTING/PAGE_NOT_FOUND\",\"message\":\"no page " + name + "\"}");
        } else {
            LocalServer.send(ex, 200, page);
        }
    }

    private void log(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!"POST".equals(ex.getRequestMethod())) {
            LocalServer.send(ex, 405, "{\"code\":\"MAFLOG/METHOD_NOT_ALLOWED\"}");
            return;
        }
        ObjectNode body = (ObjectNode) MAPPER.readTree(LocalServer.body(ex));
        if (path.equals("/setting/maflog/cssession")) {
            String msgId = body.path("msg_id").asText(UUID.randomUUID().toString());
            ObjectNode session = MAPPER.createObjectNode();
            session.put("msg_id", msgId);
            session.put("path", "/maflog/" + msgId);
            session.put("session", UUID.randomUUID().toString());
            session.put("file_name", body.path("model").asText("device") + "_" + System.currentTimeMillis() + ".log");
            session.set("device", body);
            SESSIONS.put(msgId, session);
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(session));
        } else if (path.equals("/setting/maflog/feedback")) {
            String msgId = body.path("msg_id").asText("");
            boolean known = SESSIONS.containsKey(msgId) && !body.path("dentry_id").asText("").isEmpty();
            if (known) {
                FEEDBACKS.add(body);
            }
            body.put("success", known);
            body.put("msg", known ? "received" : "no such session or file");
            LocalServer.send(ex, 200, MAPPER.writeValueAsString(body));
        } else {
            LocalServer.send(ex, 404, "{\"code\":\"MAFLOG/NOT_FOUND\"}");
        }
    }

    private void update(HttpExchange ex) throws IOException {
        String pkg = query(ex, "package");
        if ("POST".equals(ex.getRequestMethod())) {
            VERSIONS.put(pkg, Integer.parseInt(query(ex, "version_code")));
        }
        Integer code = VERSIONS.get(pkg);
        LocalServer.send(ex, 200, "{\"package\":\"" + pkg + "\",\"version_code\":" + (code == null ? 0 : code) + "}");
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        return LocalServer.query(ex).getOrDefault(name, "");
    }
}
