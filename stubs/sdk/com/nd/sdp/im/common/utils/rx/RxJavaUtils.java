// Stand-in for the IM common utils library: RxJava 1 helpers (default schedulers, subscription state).
package com.nd.sdp.im.common.utils.rx;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxJavaUtils {
    /** work on the io scheduler, results on the main thread */
    public static <T> Observable.Transformer<T, T> applyDefaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    /** subscribes to the observable; its error is logged instead of thrown */
    public static <T> Subscription safeSubscribe(Observable<T> observable) {
        return observable.subscribe(new rx.functions.Action1<T>() {
            @Override
            public void call(T t) {
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                android.util.Log.w("RxJavaUtils", "subscription failed", throwable);
            }
        });
    }
}
