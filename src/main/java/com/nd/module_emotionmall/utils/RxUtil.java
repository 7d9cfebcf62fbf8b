/*
 * Holds RxJava 1 helpers for running work off the main thread and for keeping a
 * CompositeSubscription usable after it has been unsubscribed.
 */
package com.nd.module_emotionmall.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx 线程切换与订阅管理
 */
public final class RxUtil {

    private RxUtil() {
    }

    /**
     * 在新线程执行，在 Android 主线程回调
     */
    public static <T> Observable.Transformer<T, T> subscribeOnNewThreadAndObserveOnAndroidMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Schedulers.newThread starts a fresh thread for each subscription, and results
                // are delivered on the Android main thread.
                return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 已取消（或为空）时返回一个新的 CompositeSubscription，否则返回原来的
     */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so it
        // is replaced rather than reused.
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    public static void unsubscribeIfNotNull(Subscription subscription) {
        // A null subscription is ignored.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
