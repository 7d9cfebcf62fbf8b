/*
 * Rx subscriber that opens a one-to-one chat screen with the searched contact when a conversation
 * is emitted. The emitted conversation is not read: the chat is addressed by the contact's uid and
 * name, with no conversation id. Errors and completion produce no feedback.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.search_v2.model.ContactFactory;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscriber;

class PersonChatSubscriber extends Subscriber<IConversation> {

    private PersonProvider provider;
    private View view;
    private ContactFactory item;

    PersonChatSubscriber(PersonProvider provider, View view, ContactFactory item) {
        this.provider = provider;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(IConversation iConversation) {
        openChat(iConversation);
    }

    public void openChat(IConversation conversation) {
        ActivityUtil.goChatActivity(view.getContext(), String.valueOf(item.getUid()), null, item.getName(), false);
    }
}
