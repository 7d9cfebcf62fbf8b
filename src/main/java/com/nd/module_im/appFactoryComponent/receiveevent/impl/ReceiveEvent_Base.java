package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * An App Factory event the IM component handles: its name, the handler name it is registered
 * with, and whether callers wait for its answer.
 */
public abstract class ReceiveEvent_Base {
    private final String eventName;
    private final String handlerName;
    private final boolean sync;

    public ReceiveEvent_Base(String eventName, String handlerName, boolean sync) {
        this.eventName = eventName;
        this.handlerName = handlerName;
        this.sync = sync;
    }

    public String getEventName() {
        return eventName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public boolean isSync() {
        return sync;
    }

    /** handles the event; the answer goes back to a caller that waits, null for none */
    public abstract MapScriptable onRecieveEvent(Context context, MapScriptable data);
}
