/*
 * Handles an incoming friend-operation event. It reads an operation code, a uid and an optional
 * username from the event map, then runs a friendship check (0), an add-friend flow (1) or a
 * delete-friend flow (2). Each flow reports back through IMComponent.notifyFriendOpResult with its
 * operation code, a result of 1 or 0, and the uid. onRecieveEvent schedules opFriend on the main
 * thread. The check and the post-add delay run on the IO scheduler and deliver their result back
 * on the main thread.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.friend.utils.AddFriendManager;
import com.nd.module_im.friend.utils.DeleteFriendUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.friend.Friend;
import nd.sdp.android.im.sdk.friend.ImFriendSDK;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveEvent_OpFriend extends ReceiveEvent_Base {


    /**
     * The event name and handler name are passed to the base class; the three keys are read from
     * the incoming map.
     */
    private static final String EVENT_IM_OP_FRIEND = "im_event_operate_friend_request";
    private static final String HANDLE_OP_FRIEND = "opFriend";
    private static final String KEY_OP = "operate";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "username";

    /**
     * Registers this handler with the base class under the event and handler names above.
     */
    public ReceiveEvent_OpFriend() {
        super(EVENT_IM_OP_FRIEND, HANDLE_OP_FRIEND, true);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 检查好友关系
     */
    private void checkFriend(final Context context, final String uid) {
        // The callback that fires later on the main thread captures the application context, not
        // the caller's context.
        final Context applicationContext = context.getApplicationContext();
        //需要异步进行
        Observable.create(new Observable.OnSubscribe<Friend>() {
            @Override
            public void call(Subscriber<? super Friend> subscriber) {
                try {
                    // This runs on the IO scheduler. A null result is reported as 0 below, and any
                    // exception goes to onError.
                    Friend friend = ImFriendSDK.getInstance().checkFriendShip(uid, true, false);
                    subscriber.onNext(friend);
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Friend>() {
                    @Override
                    public void onCompleted() {
                        //不需要处理
                    }

                    // A failed check is dropped here, so no result is posted for op 0 in that
                    // case.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Friend friend) {
                        // Reports op 0 with 1 when a Friend came back and 0 when it was null; for
                        // example, a null lookup posts (0, 0, uid).
                        IMComponent.notifyFriendOpResult(applicationContext,  0, friend != null ? 1 : 0, uid);
                    }
                });

    }

    /**
     * 延迟发送结果消息
     */
    final void delayPostResult(final Context context, final String uid) {
        // Waits two seconds on the IO scheduler, then posts op 1 with result 1 on the main thread.
        // If the sleep is interrupted, nothing is emitted and no result is posted.
        final Context applicationContext = context.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Thread.sleep(2 * 1000);
                    subscriber.onNext(new Object());
                    subscriber.onCompleted();
                } catch (InterruptedException e) { }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(Object o) {
                        IMComponent.notifyFriendOpResult(applicationContext,  1, 1, uid);
                    }
                });
    }





    /**
     * 添加好友
     */
    private void addFriend(final Context context,
                           final String uid, String username) {
        // Success does not post at once but goes through delayPostResult; failure and cancel post
        // op 1 with result 0 right away.
        AddFriendManager.startAddFriend(context, uid, username, new AddFriendManager.OnAddFriendListener() {
            @Override
            public void onSuccess() {
                // 延时后自行发送结果
                delayPostResult(context, uid);
            }
            @Override
            public void onFaild(Exception e) {
                IMComponent.notifyFriendOpResult(context,  1, 0, uid);
            }
            @Override
            public void onCancel() {
                IMComponent.notifyFriendOpResult(context,  1, 0, uid);
            }
        });
    }


    /**
     * 删除好友
     *
     * @param context  上下文
     * @param uid 好友id
     * @param username 好友昵称
     */
    private void deleteFriend(final Context context, final String uid, String username) {
        // Every outcome of the delete flow posts op 2: 1 on success, and 0 on failure or cancel.
        DeleteFriendUtil.deleteFriend(context, uid, username, new DeleteFriendUtil.OnDeleteFriendListener() {
            @Override
            public void onSuccess() {
                IMComponent.notifyFriendOpResult(context,  2, 1, uid);
            }

            @Override
            public void onFaild(Exception e) {
                IMComponent.notifyFriendOpResult(context,  2, 0, uid);
            }

            @Override
            public void onCancel() {
                IMComponent.notifyFriendOpResult(context,  2, 0, uid);
            }
        });
    }

    /**
     * Validates the map and dispatches by operation code. Both keys must be present and the uid
     * must be non-empty; otherwise it logs and returns with no result posted. The username may be
     * absent and is passed on as null.
     */
    final void opFriend(final Context context, MapScriptable data) {
        if (!data.containsKey(KEY_OP)) {
            Logger.e("ReceiveEvent_CheckFriend", "has no uri");
            return;
        }

        if (!data.containsKey(KEY_UID)) {
            Logger.e("ReceiveEvent_CheckFriend", "has no uri");
            return;
        }

        final String uid = (String) data.get(KEY_UID);
        if (TextUtils.isEmpty(uid)) {
            Logger.e("ReceiveEvent_CheckFriend", "uri is empty");
            return;
        }

        final String username = (String) data.get(KEY_NAME);

        // Unboxing assumes the operate value is a non-null Integer. A null or any other type
        // throws, and onRecieveEvent catches and logs that.
        final int op = (Integer) data.get(KEY_OP);

        if (op == 0) {
            checkFriend(context, uid);
        } else if (op == 1){
            addFriend(context, uid, username);
        } else if (op == 2) {
            deleteFriend(context, uid, username);
        } else {
            // Codes other than 0, 1 and 2 are only logged, and no result is posted.
            Logger.e("ReceiveEvent_CheckFriend", "unknow op " + op);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(final Context context, final MapScriptable data) {
        // opFriend runs on the main thread, and any exception from it is logged. The 10 ms
        // sleep only runs after opFriend returns normally.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    opFriend(context, data);
                    Thread.sleep(10);
                } catch (Exception e) {
                    Logger.e("ReceiveEvent_CheckFriend", "opFriend failed: " + e);
                }

                // onNext and onCompleted fire whether or not opFriend threw, so the empty
                // subscriber completes in both cases.
                subscriber.onNext(new Object());
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) { }

                @Override
                public void onNext(Object o) { }
            });
        // Always returns null; results reach the caller only through notifyFriendOpResult.
        return null;
    }
}
