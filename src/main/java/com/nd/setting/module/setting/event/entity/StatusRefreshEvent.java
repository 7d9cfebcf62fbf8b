package com.nd.setting.module.setting.event.entity;

/**
 * Asks the rows whose status comes from this event to fetch it again now.
 */
public class StatusRefreshEvent {
    private final String eventName;

    public StatusRefreshEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
