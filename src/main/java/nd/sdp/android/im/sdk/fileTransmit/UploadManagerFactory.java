/*
 * Keeps one listener registry per conversation id, created on first request and never removed;
 * callers add or remove upload listeners on a conversation's manager and read them back through
 * getListeners.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One upload manager per conversation: the listeners of its file uploads.
 */
public enum UploadManagerFactory {
    INSTANCE;

    private final Map<String, UploadManager> managers = new ConcurrentHashMap<>();

    /**
     * Synchronized so the check and the put happen as one step; two threads asking for the same
     * new id get the same manager, not two.
     */
    public synchronized UploadManager getUploadManager(String conversationId) {
        UploadManager manager = managers.get(conversationId);
        if (manager == null) {
            manager = new UploadManager();
            managers.put(conversationId, manager);
        }
        return manager;
    }

    public static class UploadManager {
        /**
         * The copy-on-write set drops duplicate listeners and can be iterated while listeners are
         * added or removed.
         */
        private final Set<ICSFileUploadListener> listeners = new CopyOnWriteArraySet<>();

        public void addUploadListener(ICSFileUploadListener listener) {
            listeners.add(listener);
        }

        public void removeUploadListener(ICSFileUploadListener listener) {
            listeners.remove(listener);
        }

        public Set<ICSFileUploadListener> getListeners() {
            return listeners;
        }
    }
}
