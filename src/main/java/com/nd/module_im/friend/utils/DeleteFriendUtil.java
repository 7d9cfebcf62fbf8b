/*
 * deleteFriend runs the SDK's delete call on the io scheduler and reports the outcome through
 * OnDeleteFriendListener on the main thread.
 */
package com.nd.module_im.friend.utils;

import android.content.Context;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.friend.ImFriendSDK;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Deletes a friend through the IM server; the outcome arrives on the main thread.
 */
public final class DeleteFriendUtil {
    private DeleteFriendUtil() {
    }

    /** the outcome of a delete */
    public interface OnDeleteFriendListener {
        void onSuccess();

        void onFaild(Exception e);

        void onCancel();
    }

    /**
     * The listener must not be null; only onSuccess or onFaild is called, once per request.
     */
    public static void deleteFriend(Context context, final String uid, String name, final OnDeleteFriendListener listener) {
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ImFriendSDK.getInstance().deleteFriend(uid);
                // The uid is returned only so the callable has a value to emit. Success is
                // signalled by that emission, not by its content.
                return uid;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                listener.onSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Non-Exception throwables are wrapped so onFaild always gets an Exception.
                listener.onFaild(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
            }
        });
    }
}
