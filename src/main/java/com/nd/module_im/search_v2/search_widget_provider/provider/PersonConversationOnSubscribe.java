/*
 * Observable source that looks up the one-to-one conversation for a contact, keyed by the
 * contact's uid as a string, and emits it once before completing.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.ContactFactory;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;

class PersonConversationOnSubscribe implements Observable.OnSubscribe<IConversation> {

    private PersonProvider provider;
    private ContactFactory item;

    PersonConversationOnSubscribe(PersonProvider provider, ContactFactory item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public void call(Subscriber<? super IConversation> subscriber) {
        emitP2PConversation(subscriber);
    }

    public void emitP2PConversation(Subscriber<? super IConversation> subscriber) {
        // Whatever getConversation returns is passed on unchecked, and this method never calls
        // onError.
        subscriber.onNext(_IMManager.instance.getConversation(String.valueOf(item.getUid()), EntityGroupType.P2P));
        subscriber.onCompleted();
    }
}
