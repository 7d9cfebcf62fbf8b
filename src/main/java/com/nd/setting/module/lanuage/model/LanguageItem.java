package com.nd.setting.module.lanuage.model;

/**
 * A language row of the older language page: its type and its name.
 */
public class LanguageItem {
    private final String type;
    private final String description;

    public LanguageItem(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
