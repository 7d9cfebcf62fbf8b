/*
 * Rx subscriber that opens a group chat screen for a searched group once a cache lookup emits. If
 * the lookup fails, it shows the group-not-exist toast instead. The emitted cache value is not
 * read: the chat target comes from the GroupItem given at construction.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.im.contactscache.CacheValue;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.model.GroupItem;

import rx.Subscriber;

class GroupChatOpener extends Subscriber<CacheValue<Object>> {

    private GroupProvider provider;
    private View view;
    private GroupItem item;

    GroupChatOpener(GroupProvider provider, View view, GroupItem item) {
        this.provider = provider;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onNext(CacheValue<Object> objectCacheValue) {
        openGroupChat(objectCacheValue);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.display(view.getContext(), R.string.im_chat_group_is_not_exist);
    }

    /**
     * Each onNext opens the screen again, so a source that emits more than once opens more than
     * one chat.
     */
    public void openGroupChat(CacheValue<Object> cacheValue) {
        ActivityUtil.goChatActivity(view.getContext(), item.getGroupId(), item.getConversationId(), item.getName(), true);
    }
}
