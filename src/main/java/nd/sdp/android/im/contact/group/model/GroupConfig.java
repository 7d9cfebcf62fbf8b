package nd.sdp.android.im.contact.group.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Group settings read from the server for the signed-in user; cleared at logout.
 */
public class GroupConfig {
    private static final GroupConfig INSTANCE = new GroupConfig();

    private final Map<String, String> values = new HashMap<>();

    public static GroupConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized void logout() {
        values.clear();
    }
}
