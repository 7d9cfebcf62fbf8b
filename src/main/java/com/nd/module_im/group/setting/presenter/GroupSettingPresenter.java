package com.nd.module_im.group.setting.presenter;

import com.nd.module_im.group.setting.item.SettingItem;

/**
 * Loads the data of the group settings screen.
 */
public interface GroupSettingPresenter {
    /** told when an item changed something the screen depends on */
    interface GroupSettingViewCallback {
        void onItemChanged(SettingItem currentItem);
    }

    void loadData(boolean showLoading);

    void release();
}
