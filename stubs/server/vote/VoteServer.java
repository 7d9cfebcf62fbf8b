// Replacement for the vote service: votes put in by tests (put; vote "1" is there at start) are answered as the
// service would: GET /vote/v0.1/votes/{id} gives the vote, GET /vote/v0.1/votes/{id}/items/{itemId}
// one of its items; an unknown vote or item answers 404 with an error body.
package vote;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import localserver.LocalServer;

public class VoteServer implements LocalServer.Replacement {
    private static final Map<String, String> VOTES = new ConcurrentHashMap<>();

    /** keeps a vote (JSON with "id", "title", "content", "cover_images", "items":[{"id", ...}]) */
    public static void put(String voteJson) {
        try {
            VOTES.put(new JSONObject(voteJson).getString("id"), voteJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void register(LocalServer server) {
        server.route("/vote/", this::handle);
        // what the launcher's vote page (vote_id=1) shows when the program is started
        put("{\"id\":\"1\",\"title\":\"Where shall we meet?\",\"content\":\"<p>Pick a place</p>\","
                + "\"items\":[{\"id\":\"1\",\"title\":\"Library\",\"count\":2},{\"id\":\"2\",\"title\":\"Cafe\",\"count\":1}]}");
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/vote/v0.1/votes/".length() - 1).split("/");
        // parts: "", id [, "items", itemId]
        String vote = parts.length > 1 ? VOTES.get(parts[1]) : null;
        if (!ex.getRequestURI().getPath().startsWith("/vote/v0.1/votes/") || vote == null) {
            LocalServer.send(ex, 404, "{\"code\":\"VOTE/NOT_FOUND\",\"message\":\"vote not found\"}");
            return;
        }
        if (parts.length == 2) {
            LocalServer.send(ex, 200, vote);
            return;
        }
        try {
            JSONArray items = new JSONObject(vote).optJSONArray("items");
            for (int i = 0; parts.length == 4 && "items".equals(parts[2]) && items != null && i < items.length(); i++) {
                if (parts[3].equals(items.getJSONObject(i).optString("id"))) {
                    LocalServer.send(ex, 200, items.getJSONObject(i).toString());
                    return;
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        LocalServer.send(ex, 404, "{\"code\":\"VOTE/ITEM_NOT_FOUND\",\"message\":\"item not found\"}");
    }
}
