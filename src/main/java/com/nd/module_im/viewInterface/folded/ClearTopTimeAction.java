/*
 * On subscription, removes the folded conversation's top time from the store's preferences and
 * pushes 0 to the store's topTimeSubject. It then asks the conversation manager to refresh its
 * list and completes.
 */
package com.nd.module_im.viewInterface.folded;

import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.IMSDKInstanceHolder;

import rx.Observable;
import rx.Subscriber;

class ClearTopTimeAction implements Observable.OnSubscribe<Void> {
    final FoldedConversationStore store;

    ClearTopTimeAction(FoldedConversationStore store) {
        this.store = store;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        SharedPreferences.Editor edit = store.getPrefs().edit();
        edit.remove("KEY_FOLDED_TOP_TIME_" + store.conversationId);
        edit.apply();
        // 0 is also what getTopTime returns for a missing key, so live observers and later reads
        // agree on "not pinned".
        store.topTimeSubject.onNext(0L);
        IMSDKInstanceHolder.INSTANCE.getConversationManager().triggerChangeList();
        subscriber.onCompleted();
    }
}
