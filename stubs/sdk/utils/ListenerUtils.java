// Stand-in for the social common library's login listeners: components register a listener under a
// filter name and hear when a guest signs in (or gives up signing in).
package utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerUtils {
    private ListenerUtils() {
    }

    public interface ISocialLoginListener {
        void onLogin();

        void onLoginCancel();
    }

    public static final class SocialLoginListenerUtils {
        private static final SocialLoginListenerUtils INSTANCE = new SocialLoginListenerUtils();
        private final Map<String, CopyOnWriteArrayList<ISocialLoginListener>> listeners = new ConcurrentHashMap<>();

        public static SocialLoginListenerUtils getInstance() {
            return INSTANCE;
        }

        public void register(String filter, ISocialLoginListener listener) {
            CopyOnWriteArrayList<ISocialLoginListener> list = listeners.get(filter);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(filter, list);
            }
            list.addIfAbsent(listener);
        }

        public void unregister(String filter, ISocialLoginListener listener) {
            CopyOnWriteArrayList<ISocialLoginListener> list = listeners.get(filter);
            if (list != null) {
                list.remove(listener);
            }
        }

        /** the sign-in finished (logged in) or was given up */
        public void notifyLogin(String filter, boolean loggedIn) {
            CopyOnWriteArrayList<ISocialLoginListener> list = listeners.get(filter);
            if (list != null) {
                for (ISocialLoginListener l : list) {
                    if (loggedIn) {
                        l.onLogin();
                    } else {
                        l.onLoginCancel();
                    }
                }
            }
        }
    }
}
