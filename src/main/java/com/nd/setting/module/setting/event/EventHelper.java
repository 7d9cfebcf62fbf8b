/*
 * Process-wide registry that binds UI subscribers to setting items and routes their status queries
 * and clicks to the matching event handlers. post() records a subscriber's callback and item, then
 * either replays a cached status result or runs a StatusEventHandler. handleOnClickEvent picks a
 * page, switch or event handler from the item type. Status results are cached per status event
 * name, and a per-name refresh flag decides whether the cache may be reused. EventBus events,
 * received once register() has been called, set those flags so that later posts, or an immediate
 * rerun, fetch fresh status.
 */
package com.nd.setting.module.setting.event;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.setting.module.setting.event.entity.RefreshAllEvent;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EventHelper {
    INSTANCE;

    /**
     * Maps each subscriber to the item it was last posted with; validItem compares against this to
     * drop results for stale bindings.
     */
    private Map<Object, SettingCategoryItem> mSubscriberItems;
    private Map<Object, OnEventCallback> mSubscriberCallbacks;
    /**
     * Last non-null status result per status event name, shared by every subscriber whose item
     * uses that event.
     */
    private Map<String, EventResultInfo> mStatusEventResults;
    /**
     * true means the cached result must not be reused; a missing entry counts the same as true.
     */
    private Map<String, Boolean> mStatusEventRefresh;


    EventHelper() {
        mSubscriberItems = new ConcurrentHashMap<>();
        mSubscriberCallbacks = new ConcurrentHashMap<>();
        mStatusEventResults = new ConcurrentHashMap<>();
        mStatusEventRefresh = new ConcurrentHashMap<>();
    }

    public void register() {
        // Guarded because EventBus rejects registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    public void register(Object subscriber, OnEventCallback callback) {
        mSubscriberCallbacks.put(subscriber, callback);
    }

    public void unRegister(Object subscriber) {
        mSubscriberCallbacks.remove(subscriber);
        mSubscriberItems.remove(subscriber);
    }

    public void post(Object subscriber, OnEventCallback callback, SettingCategoryItem item){
        // The callback is stored before doAutoOnEvent so that the status path can find it by
        // subscriber.
        if (subscriber == null || item == null) return;

        register(subscriber, callback);
        mSubscriberItems.put(subscriber, item);
        doAutoOnEvent(subscriber, item);
    }

    private void doAutoOnEvent(Object subscriber, SettingCategoryItem item) {
        if (item == null) return;

        String event = item.getStatusEvent();
        if (TextUtils.isEmpty(event)) return;

        EventResultInfo data = getEventInfo(event);
        OnEventCallback callback = getCallback(subscriber);

        // Cache hit example: once a status run for event "x" has stored data and set the flag to
        // false, a second post for "x" gets that data at once without another event call.
        if (data != null && callback != null && !isForceRefresh(event)) {
            callback.onStatusEventResult(data);
        } else {
            handleOnStatusEvent(subscriber, item);
        }
    }

    private boolean isForceRefresh(String event) {
        // Example: an event name never fetched has no entry, so this returns true and the first
        // post always runs the handler.
        return !mStatusEventRefresh.containsKey(event) || mStatusEventRefresh.get(event);
    }

    public EventResultInfo queryStatus(SettingCategoryItem item) {
        // Reads only the cache; it never triggers an event.
        return (item == null || TextUtils.isEmpty(item.getStatusEvent())) ? null : mStatusEventResults.get(item.getStatusEvent());
    }

    public void handleOnClickEvent(Object subscriber) {
        if (subscriber == null) return;

        SettingCategoryItem item = mSubscriberItems.get(subscriber);
        // Clicks need a posted item with a non-empty target; item types not listed below do
        // nothing.
        if (item == null || TextUtils.isEmpty(item.getTarget())) return;

        OnEventCallback callback = getCallback(subscriber);
        if (callback != null) {
            SettingCategoryItem.ItemType type = item.getType();
            switch (type) {
                case WEB:
                case REDIRECTION:
                case SUBPAGE:
                    handleOnGoPage(subscriber, item);
                    break;
                case SWITCH:
                    handleOnSwitchEvent(subscriber, item);
                    break;
                case EVENT:
                    handleOnEvent(subscriber, item);
                    break;
            }
        }
    }

    private void handleOnGoPage(Object subscriber, SettingCategoryItem item) {
        final OnEventCallback callback = getCallback(subscriber);
        final String url = item.getTarget();
        final String title = item.getName();
        String uri = url;
        if(ComponentPageFactory.INSTANCE.isSettingPage(url)) {
            uri = Uri.parse(url).buildUpon().appendQueryParameter("title", title).build().toString();
        }
        if (callback != null) {
            callback.onGoPage(uri);
        }
    }

    private void handleOnSwitchEvent(Object subscriber, SettingCategoryItem item) {
        final OnEventCallback callback = getCallback(subscriber);
        if (callback != null) {
            // The switch handler receives the current switch state from the subscriber's callback;
            // its result goes to onEventResult and is not cached.
            SwitchEventHandler handler = new SwitchEventHandler(item, new BaseEventHandler.OnEventCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onSetData(EventResultInfo data) {
                    if (callback != null && validItem(subscriber, item)) {
                        callback.onEventResult(data);
                    }
                }
            }, callback.isSwitchOn());

            handler.doTrigger();
        }
    }

    private void handleOnEvent(Object subscriber, SettingCategoryItem item) {
        final OnEventCallback callback = getCallback(subscriber);
        // Unlike the switch and status paths, this handler is created even when no callback is
        // registered; onSetData then checks for one.
        EventHandler handler = new EventHandler(item, new BaseEventHandler.OnEventCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSetData(EventResultInfo data) {
                if (callback != null && validItem(subscriber, item)) {
                    callback.onEventResult(data);
                }
            }
        });
        handler.doTrigger();
    }

    private void handleOnStatusEvent(Object subscriber, SettingCategoryItem item) {
        final OnEventCallback callback = mSubscriberCallbacks.get(subscriber);
        if (callback != null && item != null) {
            StatusEventHandler handler = new StatusEventHandler(item, new BaseEventHandler.OnEventCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onSetData(EventResultInfo data) {
                    // The flag is cleared even for a null result, but setEventInfo skips null, so
                    // the next post finds no data and runs the event again.
                    mStatusEventRefresh.put(item.getStatusEvent(), false);
                    setEventInfo(item.getStatusEvent(), data);
                    // Results are dropped if the subscriber was reposted with another item or
                    // unregistered while the event ran.
                    if (callback != null && validItem(subscriber, item)) {
                        callback.onStatusEventResult(data);
                    }
                }
            });
            handler.doTrigger();
        }
    }

    private OnEventCallback getCallback(Object subscriber) {
        OnEventCallback callback = null;
        // ConcurrentHashMap.get throws on a null key; the catch turns that into a null callback.
        try {
            callback = mSubscriberCallbacks.get(subscriber);
        } catch (Exception e) { }

        return callback;
    }

    private EventResultInfo getEventInfo(String event) {
        return mStatusEventResults.get(event);
    }

    private void setEventInfo(String event, EventResultInfo info) {
        if (info != null) {
            mStatusEventResults.put(event, info);
        }
    }

    // Checks that the subscriber is still bound to the same item
    private boolean validItem(Object subscriber, SettingCategoryItem item) {
        try {
            SettingCategoryItem curSubscriberItem = mSubscriberItems.get(subscriber);
            // Items are matched by id, not identity; a missing current item throws inside the try
            // and counts as invalid.
            if (curSubscriberItem.getId().equals(item.getId())) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void onEventMainThread(RefreshAllEvent event) {
        try {
            // Only marks each bound status event as stale; nothing reruns until the next post for
            // that item.
            for(Object subscriber : mSubscriberItems.keySet()) {
                SettingCategoryItem item = mSubscriberItems.get(subscriber);
                if (item != null && !TextUtils.isEmpty(item.getStatusEvent())) {
                    mStatusEventRefresh.put(item.getStatusEvent(), true);
                }
            }
        } catch (Exception e) {
        }
    }

    public void onEventMainThread(StatusRefreshEvent event) {
        String eventName = event.getEventName();
        if (TextUtils.isEmpty(eventName)) return;

        for(Object subscriber : mSubscriberItems.keySet()) {
            SettingCategoryItem item = mSubscriberItems.get(subscriber);
            if (item == null) continue;
            String statusEvent = item.getStatusEvent();
            if (!TextUtils.isEmpty(statusEvent) && eventName.equals(statusEvent)) {
                // Each subscriber bound to this event reruns at once; since the flag is cleared
                // only when a result arrives, every matching subscriber starts its own handler.
                mStatusEventRefresh.put(eventName, true);
                doAutoOnEvent(subscriber, item);
            }
        }
    }

    /**
     * Implemented by the UI side: status results, click results, navigation and the current switch
     * state.
     */
    public interface OnEventCallback {
        void onStatusEventResult(EventResultInfo data);
        void onEventResult(EventResultInfo data);
        void onGoPage(String url);
        boolean isSwitchOn();
    }
}
