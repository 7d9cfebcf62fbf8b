package com.nd.setting.models.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items on a setting page; the name, when there is one, heads the group.
 */
public class SettingCategory {
    private String name;
    private final List<SettingCategoryItem> items = new ArrayList<>();

    public SettingCategory() {
    }

    public SettingCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SettingCategory addItem(SettingCategoryItem item) {
        items.add(item);
        return this;
    }

    public List<SettingCategoryItem> getItems() {
        return items;
    }
}
