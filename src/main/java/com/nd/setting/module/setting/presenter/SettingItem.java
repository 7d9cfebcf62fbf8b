package com.nd.setting.module.setting.presenter;

import com.nd.setting.models.bean.SettingCategoryItem;

/**
 * A row of a setting page: a group heading (view type 1, data a SettingCategory) or an item
 * (view type 2, data a SettingCategoryItem), with where it stands in its group.
 */
public class SettingItem {
    public static final int VIEW_TYPE_CATEGORY = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    private final int viewType;
    private final Object data;
    private boolean firstItem;
    private boolean lastItem;
    private boolean showLeftIcon;

    public SettingItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public boolean isShowLeftIcon() {
        return showLeftIcon;
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
    }

    private SettingCategoryItem.ItemType itemType() {
        return data instanceof SettingCategoryItem ? ((SettingCategoryItem) data).getType() : null;
    }

    /** rows that open a page show an arrow */
    public boolean isShowArrow() {
        SettingCategoryItem.ItemType type = itemType();
        return type == SettingCategoryItem.ItemType.WEB || type == SettingCategoryItem.ItemType.REDIRECTION
                || type == SettingCategoryItem.ItemType.SUBPAGE;
    }

    public boolean isShowSwitch() {
        return itemType() == SettingCategoryItem.ItemType.SWITCH;
    }

    /** a second line under the title; the page items carry no such text */
    public boolean isShowSecondary() {
        return getSecondaryText() != null;
    }

    public String getSecondaryText() {
        return null;
    }

    /** every item row but a switch can carry a badge */
    public boolean isShowBadge() {
        return itemType() != null && !isShowSwitch();
    }
}
