// Stand-in for the maker's commons event bus: receivers register for event names; a posted event
// reaches each receiver of its name on the main thread (at once when posted from the main thread).
package com.nd.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventBus {
    private static final Map<EventReceiver, List<String>> RECEIVERS = new LinkedHashMap<>();

    private EventBus() {
    }

    public static synchronized void registerReceiver(EventReceiver receiver, String... eventNames) {
        if (receiver != null && eventNames != null) {
            RECEIVERS.put(receiver, new ArrayList<>(Arrays.asList(eventNames)));
        }
    }

    public static synchronized void unregisterReceiver(EventReceiver receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void postEvent(String eventName) {
        postEvent(eventName, null);
    }

    @SuppressWarnings("unchecked")
    public static void postEvent(final String eventName, final Object data) {
        final List<EventReceiver> targets = new ArrayList<>();
        synchronized (EventBus.class) {
            for (Map.Entry<EventReceiver, List<String>> e : RECEIVERS.entrySet()) {
                if (e.getValue().contains(eventName)) {
                    targets.add(e.getKey());
                }
            }
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (EventReceiver receiver : targets) {
                    receiver.onEvent(eventName, data);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }
}
