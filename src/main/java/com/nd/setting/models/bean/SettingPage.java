/*
 * Mutable model of a setting page filled by the page loaders. Groups are appended in display
 * order, and each add returns the group so items can be chained onto it with addItem.
 */
package com.nd.setting.models.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A setting page: its groups in order, plus what the page server says about it.
 */
public class SettingPage {
    private String name;
    private String title;
    private String createdAt;
    private String updatedAt;
    private String description;
    private String locale;
    /**
     * getCategories hands out this same list, so changes made by a caller show on the page itself.
     */
    private final List<SettingCategory> categories = new ArrayList<>();

    public SettingCategory addEmptyCategory() {
        return addCategory(new SettingCategory());
    }

    public SettingCategory addCategory(SettingCategory category) {
        categories.add(category);
        // Returns the argument itself, so a caller can write addCategory(c).addItem(i).
        return category;
    }

    /** the last group; a page with none gets an empty one first */
    public SettingCategory lastCategory() {
        if (categories.isEmpty()) {
            return addEmptyCategory();
        }
        // Groups are never removed here, so the last added group is the one returned.
        return categories.get(categories.size() - 1);
    }

    public List<SettingCategory> getCategories() {
        return categories;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
