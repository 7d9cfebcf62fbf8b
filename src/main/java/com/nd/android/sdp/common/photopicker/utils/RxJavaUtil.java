/*
 * Turns a view's taps into an Observable that emits the tapped view. Subscribing sets the view's
 * click listener, replacing any earlier listener, including one from an earlier subscription.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

/**
 * A view's clicks as an Observable.
 */
public final class RxJavaUtil {
    private RxJavaUtil() {
    }

    public static Observable<Object> clicks(final View view) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After unsubscribing, the listener stays on the view but drops taps; the
                        // stream never completes on its own.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(v);
                        }
                    }
                });
            }
        });
    }
}
