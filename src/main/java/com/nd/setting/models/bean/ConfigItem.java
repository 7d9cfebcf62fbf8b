package com.nd.setting.models.bean;

/**
 * A row of the older setting views: its title, the event that gives its state and the page it
 * opens.
 */
public class ConfigItem {
    private final String name;
    private final String event;
    private final String url;

    public ConfigItem(String name, String event, String url) {
        this.name = name;
        this.event = event;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getEvent() {
        return event;
    }

    public String getUrl() {
        return url;
    }
}
