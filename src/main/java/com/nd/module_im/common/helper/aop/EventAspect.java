package com.nd.module_im.common.helper.aop;

import com.nd.module_im.IMGlobalVariable;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Usage statistics of the IM module: each user action goes out as the App Factory event
 * "social_statistics_event" {eventId, label} for a statistics component to record.
 */
public final class EventAspect {
    public static final String EVENT_STATISTICS = "social_statistics_event";

    private EventAspect() {
    }

    public static void triggerEvent(String eventId, String label) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("eventId", eventId);
        param.put("label", label);
        AppFactory.instance().triggerEvent(IMGlobalVariable.getContext(), EVENT_STATISTICS, param);
    }
}
