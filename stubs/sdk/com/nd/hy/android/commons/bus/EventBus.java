// Stand-in for the hy commons event bus (com.nd.hy.android.commons.bus.EventBus): named events
// delivered on the main thread to the @ReceiveEvents methods of registered receivers; sticky
// events are kept and delivered to receivers that register later, until cleared.
package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventBus {
    private static final List<Object> RECEIVERS = new ArrayList<>();
    private static final Map<String, Object> STICKY = new LinkedHashMap<>();
    private static final Map<EventReceiver, List<String>> NAMED = new LinkedHashMap<>();

    private EventBus() {
    }

    public static void postEvent(String name) {
        postEvent(name, null);
    }

    public static void postEvent(final String name, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(name, data);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(name, data);
                }
            });
        }
    }

    public static void postEventSticky(String name, Object data) {
        synchronized (STICKY) {
            STICKY.put(name, data);
        }
        postEvent(name, data);
    }

    public static void clearStickyEvents(String... names) {
        synchronized (STICKY) {
            STICKY.keySet().removeAll(Arrays.asList(names));
        }
    }

    public static void registerReceiver(Object receiver) {
        synchronized (RECEIVERS) {
            if (!RECEIVERS.contains(receiver)) {
                RECEIVERS.add(receiver);
            }
        }
        Map<String, Object> sticky;
        synchronized (STICKY) {
            sticky = new LinkedHashMap<>(STICKY);
        }
        for (Map.Entry<String, Object> e : sticky.entrySet()) {
            deliverTo(receiver, e.getKey(), e.getValue());
        }
    }

    /** registers a listener for the named events (sticky ones among them are delivered at once) */
    public static void registerReceiver(EventReceiver receiver, String... names) {
        synchronized (RECEIVERS) {
            NAMED.put(receiver, Arrays.asList(names));
        }
        Map<String, Object> sticky;
        synchronized (STICKY) {
            sticky = new LinkedHashMap<>(STICKY);
        }
        for (Map.Entry<String, Object> e : sticky.entrySet()) {
            if (Arrays.asList(names).contains(e.getKey())) {
                receiver.onEvent(e.getKey(), e.getValue());
            }
        }
    }

    public static void unregisterReceiver(Object receiver) {
        synchronized (RECEIVERS) {
            RECEIVERS.remove(receiver);
            NAMED.remove(receiver);
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(String name, Object data) {
        List<Object> receivers;
        Map<EventReceiver, List<String>> named;
        synchronized (RECEIVERS) {
            receivers = new ArrayList<>(RECEIVERS);
            named = new LinkedHashMap<>(NAMED);
        }
        for (Map.Entry<EventReceiver, List<String>> e : named.entrySet()) {
            if (e.getValue().contains(name)) {
                e.getKey().onEvent(name, data);
            }
        }
        for (Object receiver : receivers) {
            deliverTo(receiver, name, data);
        }
    }

    private static void deliverTo(Object receiver, String name, Object data) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ReceiveEvents ann = m.getAnnotation(ReceiveEvents.class);
                if (ann == null || !Arrays.asList(ann.name()).contains(name)) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    if (m.getParameterTypes().length == 0) {
                        m.invoke(receiver);
                    } else {
                        m.invoke(receiver, data);
                    }
                } catch (Exception e) {
                    Log.w("EventBus", "receiver failed for " + name, e);
                }
            }
        }
    }
}
