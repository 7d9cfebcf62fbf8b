/*
 * Deletes every message of the activity's conversation and emits the boolean result once, then
 * completes; deleteChatMessages puts this work on the io scheduler.
 */
package com.nd.module_im.agent.activity;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

/**
 * 删除消息事件
 */
class DeleteMessagesOnSubscribe implements Observable.OnSubscribe<Boolean> {

    final AgentInfoActivity activity;

    DeleteMessagesOnSubscribe(AgentInfoActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        emitDeleteResult(subscriber);

    }

    void emitDeleteResult(Subscriber<? super Boolean> subscriber) {
        // One value and then completion, so DeleteMessagesSubscriber handles exactly one result
        // per clear.
        subscriber.onNext(activity.conversation.deleteAllMessages());
        subscriber.onCompleted();
    }
}
