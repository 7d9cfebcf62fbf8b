// Replacement for the IM server: keeps conversations, their messages, tokens and registered
// files, groups with their list revision, no-disturb settings and official accounts, and hands
// each user the messages others sent him when the client asks (GET /im/inbox). Routes under /im/:
// conversations, conversations/{id}/messages|tokens|files, inbox, forward_messages, groups
// (revision, level_config, role_templates), nodisturb, psp. It starts with one group of the
// organisation's users 10001-10003 (gid 1, "All staff"). And, to set the scene as other users
// and the server's admin would, POST groups (create or change a group), DELETE groups/{gid}
// (dismiss: members get a NTF_GRP_DISMISSED system message); GET messages/search (text messages
// of the user's conversations holding a keyword), DELETE conversations/{id} (the
// server drops a conversation), POST system_messages, POST psp;
// friends: POST friends, GET and DELETE friends/{uid}?uid=; group members' roles:
// GET groups/{gid}/members/{uid}, POST groups/{gid}/members/{uid}/role; agents: POST agents,
// GET agents/{uri}.
package imserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import localserver.LocalServer;

public class ImServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();

    /** conversation id -> {conv_id, members, entity_group_type, gid} */
    private final Map<String, Map<String, Object>> conversations = new LinkedHashMap<>();
    /** every message posted, in order; seq is the position + 1 */
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> tokens = new ArrayList<>();
    private final List<Map<String, Object>> files = new ArrayList<>();
    private final List<Map<String, Object>> forwards = new ArrayList<>();
    /** gid -> group, with its members and the revision it last changed at */
    private final Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
    private long groupRev;
    /** "uid/conv_id" -> policy */
    private final Map<String, Integer> noDisturb = new LinkedHashMap<>();
    private long noDisturbTime;
    /** psp id -> account; "uid" followers in "followers" */
    private final Map<Long, Map<String, Object>> psps = new LinkedHashMap<>();
    private long nextMsgId = 1000;
    /** "uid/friend uid" -> remark, both ways */
    private final Map<String, String> friends = new LinkedHashMap<>();
    /** agent uri -> {uri, name, url, notify_account_valid} */
    private final Map<String, Map<String, Object>> agents = new LinkedHashMap<>();

    @Override
    public void register(LocalServer server) {
        server.route("/im/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/im/".length());
        String method = ex.getRequestMethod();
        Map<String, String> query = LocalServer.query(ex);
        String[] parts = path.split("/");
        try {
            if (path.equals("conversations") && method.equals("POST")) {
                Map<String, Object> body = body(ex);
                TreeSet<String> members = new TreeSet<>(Arrays.asList(str(body.get("uid")), str(body.get("chatter"))));
                String id = "p2p_" + String.join("_", members);
                Map<String, Object> conv = conversations.get(id);
                if (conv == null) {
                    conv = new LinkedHashMap<>();
                    conv.put("conv_id", id);
                    conv.put("members", new ArrayList<>(members));
                    conv.put("entity_group_type", 0);
                    conversations.put(id, conv);
                }
                send(ex, 200, conv);
            } else if (parts.length == 2 && parts[0].equals("conversations") && method.equals("DELETE")) {
                send(ex, conversations.remove(parts[1]) == null ? 404 : 200, map("conv_id", parts[1]));
            } else if (parts.length == 3 && parts[0].equals("conversations") && method.equals("POST")) {
                Map<String, Object> conv = conversations.get(parts[1]);
                if (conv == null) {
                    send(ex, 404, error("IM/CONV_NOT_FOUND", "no conversation " + parts[1]));
                    return;
                }
                Map<String, Object> body = body(ex);
                switch (parts[2]) {
                    case "messages":
                        if (!members(conv).contains(str(body.get("sender")))) {
                            send(ex, 403, error("IM/FORBIDDEN", "not a member"));
                            return;
                        }
                        send(ex, 200, addMessage(parts[1], str(body.get("sender")), str(body.get("content_type")), str(body.get("content")), null));
                        break;
                    case "tokens":
                        body.put("conv_id", parts[1]);
                        tokens.add(body);
                        Map<String, Object> token = new LinkedHashMap<>();
                        token.put("token", "tk-" + parts[1] + "-" + tokens.size());
                        token.put("policy", body.get("type"));
                        token.put("dentry_id", body.get("id"));
                        send(ex, 200, token);
                        break;
                    case "files":
                        body.put("conv_id", parts[1]);
                        files.add(body);
                        send(ex, 200, body);
                        break;
                    default:
                        send(ex, 404, error("IM/NOT_FOUND", path));
                }
            } else if (path.equals("messages/search")) {
                String uid = query.get("uid");
                String keyword = query.getOrDefault("keyword", "");
                List<Map<String, Object>> found = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = messages.get(i);
                    Map<String, Object> conv = conversations.get(str(m.get("conv_id")));
                    if (conv != null && members(conv).contains(uid) && "text/plain".equals(m.get("content_type"))
                            && str(m.get("content")).contains(keyword)
                            && (query.get("conv_id") == null || query.get("conv_id").equals(m.get("conv_id")))) {
                        found.add(m);
                    }
                }
                int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
                int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
                send(ex, 200, map("items", found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))));
            } else if (path.equals("inbox")) {
                String uid = query.get("uid");
                long since = Long.parseLong(query.getOrDefault("since", "0"));
                List<Map<String, Object>> items = new ArrayList<>();
                for (int i = (int) since; i < messages.size(); i++) {
                    Map<String, Object> m = messages.get(i);
                    if (uid.equals(m.get("to")) || (m.get("to") == null && !uid.equals(m.get("sender"))
                            && members(conversations.get(str(m.get("conv_id")))).contains(uid))) {
                        Map<String, Object> item = new LinkedHashMap<>(m);
                        Map<String, Object> conv = conversations.get(str(m.get("conv_id")));
                        if (conv != null) {
                            item.put("entity_group_type", conv.get("entity_group_type"));
                            item.put("chatter", conv.get("gid") != null ? str(conv.get("gid")) : str(m.get("sender")));
                        }
                        items.add(item);
                    }
                }
                send(ex, 200, map("items", items));
            } else if (path.equals("forward_messages")) {
                Map<String, Object> body = body(ex);
                forwards.add(body);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("resource_id", "fwd-" + forwards.size());
                answer.put("count", ((List<?>) body.get("messages")).size());
                send(ex, 200, answer);
            } else if (path.equals("forward_messages/list")) {
                send(ex, 200, map("items", forwards));
            } else if (path.equals("groups") && method.equals("POST")) {
                send(ex, 200, putGroup(body(ex)));
            } else if (parts.length == 2 && parts[0].equals("groups") && method.equals("DELETE")) {
                Map<String, Object> group = groups.get(Long.parseLong(parts[1]));
                if (group == null) {
                    send(ex, 404, error("IM/GROUP_NOT_FOUND", parts[1]));
                    return;
                }
                group.put("dismissed", true);
                group.put("rev", ++groupRev);
                for (Object member : (List<?>) group.get("members")) {
                    addMessage("", "0", "system/json", "{\"command\":\"NTF_GRP_DISMISSED\",\"gid\":" + parts[1] + "}", str(member));
                }
                send(ex, 200, group);
            } else if (parts.length >= 4 && parts[0].equals("groups") && parts[2].equals("members")) {
                Map<String, Object> group = groups.get(Long.parseLong(parts[1]));
                if (group == null || !members(group).contains(parts[3])) {
                    send(ex, 404, error("IM/MEMBER_NOT_FOUND", path));
                    return;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> roles = (Map<String, Object>) group.get("roles");
                if (roles == null) {
                    roles = new LinkedHashMap<>();
                    group.put("roles", roles);
                }
                if (parts.length == 5 && method.equals("POST")) {
                    roles.put(parts[3], body(ex).get("role_id"));
                }
                Map<String, Object> member = map("gid", group.get("gid"));
                member.put("uid", parts[3]);
                member.put("role_id", roles.getOrDefault(parts[3], 3));
                send(ex, 200, member);
            } else if (path.equals("agents") && method.equals("POST")) {
                Map<String, Object> agent = body(ex);
                agents.put(str(agent.get("uri")), agent);
                send(ex, 200, agent);
            } else if (parts.length == 2 && parts[0].equals("agents")) {
                Map<String, Object> agent = agents.get(parts[1]);
                if (agent == null) {
                    send(ex, 404, error("IM/AGENT_NOT_FOUND", parts[1]));
                } else {
                    send(ex, 200, agent);
                }
            } else if (path.equals("groups/revision")) {
                send(ex, 200, map("rev", groupRev));
            } else if (path.equals("groups/level_config")) {
                send(ex, 200, map("enable", false));
            } else if (path.equals("groups/role_templates")) {
                List<Map<String, Object>> items = new ArrayList<>();
                items.add(role(1, "owner"));
                items.add(role(2, "admin"));
                items.add(role(3, "member"));
                send(ex, 200, map("items", items));
            } else if (path.equals("groups")) {
                String uid = query.get("uid");
                String sinceRev = query.get("since_rev");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> g : groups.values()) {
                    boolean member = ((List<?>) g.get("members")).contains(uid) || ((List<?>) g.get("members")).contains(Long.valueOf(uid));
                    if (!member) {
                        continue;
                    }
                    if (sinceRev == null ? !Boolean.TRUE.equals(g.get("dismissed"))
                            : ((Number) g.get("rev")).longValue() > Long.parseLong(sinceRev)) {
                        items.add(g);
                    }
                }
                Map<String, Object> answer = map("items", items);
                answer.put("rev", groupRev);
                answer.put("full", sinceRev == null);
                send(ex, 200, answer);
            } else if (path.equals("friends") && method.equals("POST")) {
                Map<String, Object> body = body(ex);
                friends.put(body.get("uid") + "/" + body.get("friend_uid"), str(body.get("remark")));
                friends.put(body.get("friend_uid") + "/" + body.get("uid"), "");
                send(ex, 200, body);
            } else if (parts.length == 2 && parts[0].equals("friends")) {
                String key = query.get("uid") + "/" + parts[1];
                if (!friends.containsKey(key)) {
                    send(ex, 404, error("IM/FRIEND_NOT_FOUND", parts[1]));
                } else if (method.equals("DELETE")) {
                    friends.remove(key);
                    friends.remove(parts[1] + "/" + query.get("uid"));
                    send(ex, 200, map("friend_uid", parts[1]));
                } else {
                    Map<String, Object> friend = map("friend_uid", parts[1]);
                    friend.put("remark", friends.get(key));
                    send(ex, 200, friend);
                }
            } else if (path.equals("system_messages")) {
                Map<String, Object> body = body(ex);
                send(ex, 200, addMessage("", "0", "system/json", str(body.get("content")), str(body.get("uid"))));
            } else if (path.equals("nodisturb/query")) {
                Map<String, Object> body = body(ex);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object id : (List<?>) body.get("conv_ids")) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("conv_id", id);
                    item.put("policy", noDisturb.getOrDefault(str(body.get("uid")) + "/" + id, 0));
                    items.add(item);
                }
                Map<String, Object> answer = map("items", items);
                answer.put("update_time", noDisturbTime);
                send(ex, 200, answer);
            } else if (path.equals("nodisturb")) {
                Map<String, Object> body = body(ex);
                noDisturb.put(str(body.get("uid")) + "/" + body.get("conv_id"), ((Number) body.get("policy")).intValue());
                noDisturbTime = System.currentTimeMillis();
                send(ex, 200, body);
            } else if (path.equals("psp") && method.equals("POST")) {
                Map<String, Object> psp = body(ex);
                if (psp.get("followers") == null) {
                    psp.put("followers", new ArrayList<>());
                }
                psps.put(((Number) psp.get("psp_id")).longValue(), psp);
                send(ex, 200, psp);
            } else if (path.equals("psp/subscribed")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> p : psps.values()) {
                    if (((List<?>) p.get("followers")).contains(query.get("uid"))) {
                        items.add(p);
                    }
                }
                send(ex, 200, map("items", items));
            } else if (parts.length == 3 && parts[0].equals("psp")) {
                Map<String, Object> psp = psps.get(Long.parseLong(parts[1]));
                if (psp == null) {
                    send(ex, 404, error("IM/PSP_NOT_FOUND", parts[1]));
                    return;
                }
                @SuppressWarnings("unchecked")
                List<Object> followers = (List<Object>) psp.get("followers");
                if (parts[2].equals("follow")) {
                    if (!followers.contains(query.get("uid"))) {
                        followers.add(query.get("uid"));
                    }
                    psp.put("is_visible", 1);
                } else {
                    followers.remove(query.get("uid"));
                    psp.put("is_visible", 0);
                }
                send(ex, 200, psp);
            } else {
                send(ex, 404, error("IM/NOT_FOUND", path));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("IM/BAD_REQUEST", String.valueOf(e)));
        }
    }

    /** starts with one group of the organisation's users (gid 1), as a server in use has groups */
    public ImServer() {
        Map<String, Object> group = map("gid", 1);
        group.put("group_name", "All staff");
        group.put("members", new ArrayList<Object>(Arrays.asList("10001", "10002", "10003")));
        putGroup(group);
    }

    /** creates or changes a group and its conversation */
    private Map<String, Object> putGroup(Map<String, Object> group) {
        long gid = ((Number) group.get("gid")).longValue();
        group.put("rev", ++groupRev);
        group.put("dismissed", false);
        if (group.get("conv_id") == null) {
            group.put("conv_id", "grp_" + gid);
        }
        groups.put(gid, group);
        Map<String, Object> conv = new LinkedHashMap<>();
        conv.put("conv_id", group.get("conv_id"));
        conv.put("members", group.get("members"));
        conv.put("entity_group_type", 1);
        conv.put("gid", gid);
        conversations.put(str(group.get("conv_id")), conv);
        return group;
    }

    private Map<String, Object> addMessage(String convId, String sender, String contentType, String content, String to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", messages.size() + 1);
        m.put("msg_id", ++nextMsgId);
        m.put("conv_id", convId);
        m.put("sender", sender);
        m.put("content_type", contentType);
        m.put("content", content);
        m.put("time", System.currentTimeMillis());
        if (to != null) {
            m.put("to", to);
        }
        messages.add(m);
        return m;
    }

    private static List<String> members(Map<String, Object> conv) {
        List<String> list = new ArrayList<>();
        if (conv != null) {
            for (Object o : (List<?>) conv.get("members")) {
                list.add(str(o));
            }
        }
        return list;
    }

    private static Map<String, Object> role(long id, String name) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("role_id", id);
        r.put("name", name);
        return r;
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> m = map("code", code);
        m.put("message", message);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(HttpExchange ex) throws IOException {
        String text = LocalServer.body(ex);
        return text.isEmpty() ? new LinkedHashMap<String, Object>() : JSON.readValue(text, Map.class);
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        LocalServer.send(ex, status, JSON.writeValueAsString(body));
    }
}
