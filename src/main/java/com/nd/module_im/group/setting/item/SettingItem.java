package com.nd.module_im.group.setting.item;

import android.view.View;

/**
 * A row of the group settings screen.
 */
public interface SettingItem {
    View getView();

    void release();
}
