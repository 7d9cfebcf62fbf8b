/*
 * Opens the screen for an agent search result once the agent user is loaded: a valid notify
 * account goes to the URL-switch activity with the item's owner id and the user's URL. Otherwise a
 * chat activity opens, with a fragment picked by contact id. Only onNext acts, so an error or a
 * completion with no value starts nothing.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Context;
import android.view.View;

import com.nd.im.contactscache.CacheValue;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.activity.SwitchAgentUserUrlActivity;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.search_v2.model.AgentItem;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.agent.AgentUser;

import rx.Subscriber;

class AgentChatSubscriber extends Subscriber<CacheValue<AgentUser>> {

    final AgentProvider provider;
    final View view;
    final AgentItem item;

    AgentChatSubscriber(AgentProvider agentProvider, View view, AgentItem agentItem) {
        this.provider = agentProvider;
        this.view = view;
        this.item = agentItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(CacheValue<AgentUser> agentUserCacheValue) {
        // The agent user comes from the cache value's second field. The url is read before the
        // branch but only the notify-account path uses it.
        AgentUser agentUser = agentUserCacheValue.second;
        String url = agentUser.getUrl();
        Context context = view.getContext();
        if (agentUser.isNotifyAccountValid()) {
            SwitchAgentUserUrlActivity.start(context, item.getOwnerId(), url);
        } else {
            // the file assistant opens in its own chat fragment
            Class fragmentClass = item.getContactId().equals("281474976720003")
                    ? ChatFragment_FileAssistant.class : ChatFragment_System.class;
            context.startActivity(ActivityUtil.getChatIntent(context, item.getContactId(), item.getOwnerId(),
                    item.getName(), fragmentClass));
        }
    }
}
