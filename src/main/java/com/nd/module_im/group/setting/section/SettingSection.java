/*
 * Collects setting rows in insertion order and stacks their views in a new vertical LinearLayout;
 * add returns the section so calls can chain.
 */
package com.nd.module_im.group.setting.section;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.module_im.group.setting.item.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of rows of the group settings screen.
 */
public class SettingSection {
    private final Context context;
    private final List<SettingItem> items = new ArrayList<>();

    public SettingSection(Context context) {
        this.context = context;
    }

    public SettingSection add(SettingItem item) {
        items.add(item);
        return this;
    }

    /**
     * Returns the internal list itself, so changes through it change the section.
     */
    public List<SettingItem> getItems() {
        return items;
    }

    /**
     * Builds a new layout on each call; addView throws for a child that already has a parent, so
     * item views must not already sit in another layout.
     */
    public View getView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (SettingItem item : items) {
            layout.addView(item.getView());
        }
        return layout;
    }
}
