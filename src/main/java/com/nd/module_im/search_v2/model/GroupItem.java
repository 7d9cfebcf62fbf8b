/*
 * Holds one group match from a search as an immutable value. The group id is also the item's id,
 * so two results for the same group are equal under SearchItem's equals and are shown once. The
 * title is emitted at once from the stored name, with no lookup.
 */
package com.nd.module_im.search_v2.model;

import android.content.Context;
import android.view.View;

import com.nd.module_im.viewInterface.common.GroupAvatarManager;

import rx.Observable;

/**
 * A group found by a search: its id, conversation and name. A tap on its avatar opens the group's
 * settings.
 */
public class GroupItem extends SearchItem {
    private final String groupId;
    private final String conversationId;
    private final String name;

    public GroupItem(String groupId, String conversationId, String name) {
        this.groupId = groupId;
        this.conversationId = conversationId;
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return groupId;
    }

    @Override
    public Observable<CharSequence> getTitle(Context context) {
        return Observable.<CharSequence>just(name);
    }

    /**
     * A tap on the avatar hands this group's id and the tapped view's context to a new
     * GroupAvatarManager, created for each tap.
     */
    @Override
    public void onClick(View view) {
        new GroupAvatarManager(0).clickAvatar(view.getContext(), groupId, null);
    }
}
