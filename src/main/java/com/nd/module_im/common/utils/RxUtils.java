/*
 * Runs fire-and-forget background work: startAction wraps an action in an Observable, subscribes
 * it on the io scheduler and ignores its completion.
 */
package com.nd.module_im.common.utils;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Rx helpers of the IM module.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /** runs the action on an io thread; a failure is logged */
    public static void startAction(final Action0 action) {
        // The action runs inside the subscription, so it runs on an io thread. If it throws,
        // onCompleted is skipped and the exception goes to onError. No subscription is returned,
        // so the work cannot be cancelled.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                action.call();
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.w("RxUtils", "action failed", e);
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }
}
