// Replacement for the collection (favourites) service: POST /collection/favorites adds a source
// ({"source_type", "source_id", "title", "image", "source_name"}) and answers {"fav_id", "favorite":true};
// GET /collection/favorites?source_type=&source_id= answers the source's state ({"fav_id":0,
// "favorite":false} when it is not collected); DELETE /collection/favorites/{fav_id} removes it.
package collection;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;

/**
 * Favourites and the id counter are static, so every instance and every test run in one JVM share
 * the same store until entries are removed.
 */
public class CollectionServer implements LocalServer.Replacement {
    /** fav_id -> the posted favourite */
    private static final Map<Long, JSONObject> FAVORITES = new ConcurrentHashMap<>();
    /**
     * Ids start at 1, so the fav_id of 0 that GET answers for an uncollected source never matches
     * a stored favourite.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** the favourites kept, for tests */
    public static Map<Long, JSONObject> favorites() {
        // The live map itself is returned, so a test that puts or removes entries changes what the
        // server answers next.
        return FAVORITES;
    }

    @Override
    public void register(LocalServer server) {
        // Every path under /collection/ comes here, and any method or path that handle does not
        // match gets the 404 at the end.
        server.route("/collection/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/collection/favorites")) {
                JSONObject fav = new JSONObject(LocalServer.body(ex));
                // Posting a source that is already collected reuses its id and replaces the stored
                // body: posting type "blog", id "7" twice answers fav_id 1 both times and keeps
                // one entry.
                Long existing = find(fav.optString("source_type"), fav.optString("source_id"));
                long id = existing != null ? existing : NEXT_ID.getAndIncrement();
                FAVORITES.put(id, fav);
                LocalServer.send(ex, 200, "{\"fav_id\":" + id + ",\"favorite\":true}");
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/collection/favorites")) {
                Long id = find(query(ex, "source_type"), query(ex, "source_id"));
                LocalServer.send(ex, 200, "{\"fav_id\":" + (id == null ? 0 : id) + ",\"favorite\":" + (id != null) + "}");
            } else if ("DELETE".equals(ex.getRequestMethod()) && path.startsWith("/collection/favorites/")) {
                // A non-numeric tail such as /collection/favorites/abc makes parseLong throw,
                // which the catch below turns into a 400.
                JSONObject removed = FAVORITES.remove(Long.parseLong(path.substring("/collection/favorites/".length())));
                LocalServer.send(ex, removed == null ? 404 : 200,
                        removed == null ? "{\"code\":\"COLLECTION/NOT_FOUND\",\"message\":\"no such favourite\"}" : "{}");
            } else {
                LocalServer.send(ex, 404, "{\"code\":\"COLLECTION/NOT_FOUND\"}");
            }
        } catch (JSONException | NumberFormatException e) {
            // This also catches a POST body that is not a JSON object, answered with the parser's
            // message.
            LocalServer.send(ex, 400, "{\"code\":\"COLLECTION/BAD_REQUEST\",\"message\":\"" + e.getMessage() + "\"}");
        }
    }

    /**
     * The scan is linear over all favourites and returns the first match. optString gives "" for
     * an absent field, so a source posted without source_id matches a lookup with an empty id.
     */
    private static Long find(String type, String sourceId) {
        for (Map.Entry<Long, JSONObject> e : FAVORITES.entrySet()) {
            if (type.equals(e.getValue().optString("source_type")) && sourceId.equals(e.getValue().optString("source_id"))) {
                return e.getKey();
            }
        }
        return null;
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        // A missing parameter becomes "", so find never receives null.
        return LocalServer.query(ex).getOrDefault(name, "");
    }
}
