/*
 * startAddFriend wraps the SDK's add call in an Observable, subscribes it on the io scheduler and
 * reports through OnAddFriendListener on the main thread.
 */
package com.nd.module_im.friend.utils;

import android.content.Context;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.friend.Friend;
import nd.sdp.android.im.sdk.friend.ImFriendSDK;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Adds a friend through the IM server; the outcome arrives on the main thread.
 */
public final class AddFriendManager {
    private AddFriendManager() {
    }

    /**
     * Callbacks of an add; startAddFriend calls only onSuccess or onFaild, once per request.
     */
    public interface OnAddFriendListener {
        void onSuccess();

        void onFaild(Exception e);

        void onCancel();
    }

    /**
     * The listener must not be null, since both callbacks use it unchecked; the Friend the server
     * returns is ignored.
     */
    public static void startAddFriend(Context context, final String uid, final String name, final OnAddFriendListener listener) {
        Observable.fromCallable(new Callable<Friend>() {
            @Override
            public Friend call() throws Exception {
                return ImFriendSDK.getInstance().addFriend(uid, name);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Friend>() {
            @Override
            public void call(Friend friend) {
                listener.onSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Throwables that are not Exceptions, such as Errors, are wrapped so onFaild
                // always receives an Exception.
                listener.onFaild(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
            }
        });
    }
}
