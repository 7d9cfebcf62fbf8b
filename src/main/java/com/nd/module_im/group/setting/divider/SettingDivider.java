package com.nd.module_im.group.setting.divider;

import android.view.View;

/**
 * The space between two sections of the group settings screen.
 */
public interface SettingDivider {
    View getView();
}
