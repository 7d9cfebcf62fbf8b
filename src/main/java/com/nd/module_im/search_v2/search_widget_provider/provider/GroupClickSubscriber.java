/*
 * Rx subscriber that, after a group cache lookup emits, runs the search item's own click handling
 * on the stored view. If the lookup fails, it shows the group-not-exist toast instead. It has the
 * same error path as GroupChatOpener, but it hands the click to GroupItem.onClick rather than
 * opening a chat itself.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.im.contactscache.CacheValue;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.model.GroupItem;

import rx.Subscriber;

class GroupClickSubscriber extends Subscriber<CacheValue<Object>> {
    private GroupProvider provider;
    private View view;
    private GroupItem item;

    GroupClickSubscriber(GroupProvider provider, View view, GroupItem item) {
        this.provider = provider;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onNext(CacheValue<Object> objectCacheValue) {
        clickItem(objectCacheValue);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.display(view.getContext(), R.string.im_chat_group_is_not_exist);
    }

    public void clickItem(CacheValue<Object> cacheValue) {
        item.onClick(view);
    }
}
