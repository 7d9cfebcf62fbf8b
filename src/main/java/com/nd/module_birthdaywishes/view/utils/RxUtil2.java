/*
 * Small RxJava 1 helpers: transformers that run subscription work off the main thread and deliver
 * results on it, and null-tolerant subscription housekeeping.
 */
package com.nd.module_birthdaywishes.view.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RxUtil2 {
   public static <T>Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // Apply with compose; the io pool reuses threads, while newThreadToMainTransformer
                // starts a new thread for each subscription.
                return tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T>Observable.Transformer<T, T> newThreadToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    public static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public static CompositeSubscription ensureCompositeSubscription(CompositeSubscription compositeSubscription) {
        // Returns the same container while it is still usable; an unsubscribed
        // CompositeSubscription at once unsubscribes anything added later, so callers must keep
        // the returned object.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }


}
