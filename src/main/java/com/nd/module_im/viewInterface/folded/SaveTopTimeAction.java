/*
 * On subscription, writes the given top time for the store's conversation and pushes the same
 * value to topTimeSubject. It then asks the conversation manager to refresh its list and
 * completes; saveTopTime runs it on io.
 */
package com.nd.module_im.viewInterface.folded;

import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.IMSDKInstanceHolder;

import rx.Observable;
import rx.Subscriber;

class SaveTopTimeAction implements Observable.OnSubscribe<Void> {
    final FoldedConversationStore store;

    final long topTime;

    SaveTopTimeAction(FoldedConversationStore store, long topTime) {
        this.store = store;
        this.topTime = topTime;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public void call(Subscriber<? super Void> subscriber) {
        SharedPreferences.Editor edit = store.getPrefs().edit();
        edit.putLong("KEY_FOLDED_TOP_TIME_" + store.conversationId, topTime);
        // apply updates the in-memory preferences before writing to disk, so a getTopTime right
        // after the subject fires already sees the new value.
        edit.apply();
        store.topTimeSubject.onNext(topTime);
        IMSDKInstanceHolder.INSTANCE.getConversationManager().triggerChangeList();
        subscriber.onCompleted();
    }
}
