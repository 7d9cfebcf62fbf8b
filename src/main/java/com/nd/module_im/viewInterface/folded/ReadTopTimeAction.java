/*
 * Emits the store's current top time once and completes, so the preference read happens on
 * whichever scheduler subscribes (io in the store).
 */
package com.nd.module_im.viewInterface.folded;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

class ReadTopTimeAction implements Observable.OnSubscribe<Long> {
    final FoldedConversationStore store;

    ReadTopTimeAction(FoldedConversationStore store) {
        this.store = store;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public void call(Subscriber<? super Long> subscriber) {
        subscriber.onNext(store.getTopTime());
        subscriber.onCompleted();
    }
}
