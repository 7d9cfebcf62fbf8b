/*
 * Keeps the pinned (top) time of one folded conversation in per-user SharedPreferences, under a
 * key built from the conversation id. Writes and clears run on the io scheduler through
 * SaveTopTimeAction and ClearTopTimeAction, which also push the new value into topTimeSubject.
 * Reads go through getTopTime or ReadTopTimeAction, and observeTopTimeChanges joins the stored
 * value with later pushes.
 */
package com.nd.module_im.viewInterface.folded;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 折叠消息item的辅助逻辑实现
 */
public class FoldedConversationStore {
    /**
     * Shared with the package-private actions; a PublishSubject only delivers values emitted after
     * a subscriber attaches, hence the merge with a fresh read.
     */
    PublishSubject<Long> topTimeSubject = PublishSubject.create();
    String conversationId;
    private SharedPreferences prefs;

    public FoldedConversationStore(String conversationId) {
        this.conversationId = conversationId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Opened lazily on first use and then cached; the file name carries the current uid, so each
     * user's settings are kept apart.
     */
    final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = IMSDKGlobalVariable.getContext().getSharedPreferences("SP_FOLDED_RECENT_CONVERSATION_CONFIG_" + IMSDKGlobalVariable.getCurrentUid(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void saveTopTime(final long topTime) {
        RxJavaUtils.safeSubscribe(Observable.create(new SaveTopTimeAction(this, topTime))
                .subscribeOn(Schedulers.io()));
    }

    public void clearTopTime() {
        RxJavaUtils.safeSubscribe(Observable.create(new ClearTopTimeAction(this))
                .subscribeOn(Schedulers.io()));
    }

    public long getTopTime() {
        // Returns 0 when nothing is stored; callers here treat 0 or less as not pinned.
        return getPrefs().getLong("KEY_FOLDED_TOP_TIME_" + conversationId, 0);
    }

    public Observable<Long> observeTopTime() {
        return Observable.create(new ReadTopTimeAction(this)).subscribeOn(Schedulers.io());
    }

    public Observable<Long> observeTopTimeChanges() {
        // Emits the stored value once, then each value saved or cleared afterwards for as long as
        // the subject emits.
        return observeTopTime().mergeWith(topTimeSubject.asObservable()).subscribeOn(Schedulers.io());
    }
}
