package com.nd.setting.module.setting.event.entity;

/**
 * What an event handler answered for a row: its status text and badge text.
 */
public class EventResultInfo {
    private String statusText;
    private String badgeText;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }
}
