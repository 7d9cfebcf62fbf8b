package com.nd.module_im.group.setting.view;

import android.content.Context;

import java.util.Map;

/**
 * The group settings screen as its presenter sees it.
 */
public interface GroupSettingView {
    Context getContext();

    void showLoading();

    void hideLoading();

    /** the group cannot be shown: close the screen */
    void exit();

    /** the data of the screen: "group_member" (GroupMember) and "group_member_role_info" (RoleInfo) */
    void onDataLoaded(Map<String, Object> data);
}
