/*
 * Fills the inherited settings list with three one-item sections: the group's name, the member's
 * role and an entry that opens the group's shared files.
 */
package com.nd.module_im.group.setting.activity;

import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.group.setting.item.impl.GroupRoleItem;
import com.nd.module_im.group.setting.item.impl.TextSettingItem;
import com.nd.module_im.group.setting.section.SettingSection;

import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * The group settings screen: the group's name, the user's role there, and the group's shared
 * files.
 */
public class DefaultGroupSettingActivity extends GroupSettingActivity {
    @Override
    protected void buildItems(Map<String, Object> data) {
        // Only the locally known group list is read; a group missing there shows an empty name.
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(groupId);
        items.add(new SettingSection(this).add(new TextSettingItem(this, group == null ? "" : group.getGroupName(), null)));
        // member and memberRoleInfo are the parent's fields; the item receives this screen as its
        // last argument.
        items.add(new SettingSection(this).add(new GroupRoleItem(this, member, memberRoleInfo, this)));
        items.add(new SettingSection(this).add(new TextSettingItem(this, getString(R.string.im_chat_group_share),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same inherited groupId as the name lookup above.
                        GroupManager.getInstance().goToGroupShare(groupId);
                    }
                })));
    }
}
