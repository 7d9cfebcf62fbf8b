/*
 * Runs group chats by reusing the one-to-one presenter with the group entity type. Conversation
 * lookup, loading and sending work as in the one-to-one presenter, while the title, detail screen
 * and flags come from the group.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Group chat: the conversation of a group the user is in, titled with the group's name.
 */
public class ChatFragment_GroupPresenter extends ChatFragment_P2PPresenter {
    @Override
    protected EntityGroupType getEntityGroupType() {
        return EntityGroupType.GROUP;
    }

    @Override
    public void getChatName() {
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(mContactId));
        // A gid not found locally leaves toChatUsername null, and the title falls back to a
        // generic group string.
        toChatUsername = group != null ? group.getGroupName() : null;
        getView().getTvTitle().setText(toChatUsername != null ? toChatUsername
                : getView().getHostActivity().getString(R.string.im_chat_group));
    }

    /** the group's settings */
    @Override
    public void gotoDetail() {
        // Opens the group's settings by its gid without needing a loaded conversation, unlike the
        // one-to-one detail.
        com.nd.module_im.group.setting.activity.GroupSettingActivity.start(getView().getHostActivity(), StringUtils.getLong(mContactId));
    }

    @Override
    public boolean isBurnEnabled() {
        return false;
    }

    @Override
    public boolean showOnlineStatus() {
        return false;
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.GROUP;
    }
}
