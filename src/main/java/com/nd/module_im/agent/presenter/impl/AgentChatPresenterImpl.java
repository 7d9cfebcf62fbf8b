/*
 * Specialises the one-to-one chat presenter for agents. The title comes from the agent's display
 * name in the contact cache. Both the detail action and an added menu entry open the agent info
 * screen, and the burn option and online status are switched off. It can also adopt a conversation
 * found by another screen if the chat has none yet.
 */
package com.nd.module_im.agent.presenter.impl;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.module_im.agent.presenter.AgentChatPresenter;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Chat with an agent: titled with the agent's name; its detail is the agent info screen.
 */
public class AgentChatPresenterImpl extends ChatFragment_P2PPresenter implements AgentChatPresenter {
    @Override
    public void getChatName() {
        // The cached name is looked up on an io thread and applied on the main thread, where the
        // title view may be touched.
        ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.AGENT, mContactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence name) {
                        // toChatUsername is set first so that getChatNameString can build the
                        // title from it.
                        toChatUsername = name.toString();
                        getView().getTvTitle().setText(getChatNameString());
                    }
                });
    }

    @Override
    public void gotoDetail() {
        AgentInfoActivity.start(getView().getHostActivity(), mContactId);
    }

    @Override
    public void createOptionsMenu(Menu menu) {
        // The entry opens the same screen as gotoDetail; returning true marks the click as
        // handled.
        menu.add(R.string.im_chat_agent_info_title).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                gotoDetail();
                return true;
            }
        });
    }

    @Override
    public void handleConversationId(Intent intent) {
        String conversationId = intent.getStringExtra("conversationId");
        // A missing extra gives null without asking the IM manager.
        IConversation conversation = conversationId == null ? null : _IMManager.instance.getConversation(conversationId);
        // A conversation that is already set is kept and the intent is ignored; only a newly
        // adopted one triggers afterInitConversation.
        if (conversation != null && mConversation == null) {
            mConversation = conversation;
            afterInitConversation();
        }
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
        // Name lookups for this chat use the agent contact cache, matching getChatName.
        return ContactCacheType.AGENT;
    }
}
