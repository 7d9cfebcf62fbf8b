// Stand-in for the maker's commons event bus: events are posted by name; each posted event is kept
// as the latest of its name, and the receivers registered for the name get it.
package com.nd.android.commons.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventBus {
    /** a receiver of the events of one name */
    public interface EventReceiver {
        void onEvent(String name, Object data);
    }

    private static final Map<String, Object> LATEST = new HashMap<>();
    private static final Map<String, List<EventReceiver>> RECEIVERS = new HashMap<>();

    private EventBus() {
    }

    public static synchronized void registerReceiver(EventReceiver receiver, String name) {
        List<EventReceiver> list = RECEIVERS.get(name);
        if (list == null) {
            list = new ArrayList<>();
            RECEIVERS.put(name, list);
        }
        list.add(receiver);
    }

    public static void postEvent(String name, Object data) {
        List<EventReceiver> receivers;
        synchronized (EventBus.class) {
            LATEST.put(name, data);
            List<EventReceiver> list = RECEIVERS.get(name);
            receivers = list == null ? new ArrayList<EventReceiver>() : new ArrayList<>(list);
        }
        for (EventReceiver receiver : receivers) {
            receiver.onEvent(name, data);
        }
    }

    /** the latest event posted under the name, or null */
    public static synchronized Object getLatestEvent(String name) {
        return LATEST.get(name);
    }
}
