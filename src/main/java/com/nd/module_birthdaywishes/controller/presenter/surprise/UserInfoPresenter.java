/*
 * Reads the current account's User on the io scheduler and hands it to the view on the main
 * thread; a failed read is dropped without any view callback.
 */
package com.nd.module_birthdaywishes.controller.presenter.surprise;

import com.nd.module_birthdaywishes.controller.presenter.UserInfoContract;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 实现: 个人信息相关功能 Use Case
 *
 */
public class UserInfoPresenter implements UserInfoContract {

    private UserInfoContract.View2 view;

    /**
     * Holds only the most recent lookup; calling loadUserInfo again overwrites it, so
     * unsubscribe() releases just that last one.
     */
    private Subscription mSubscription;

    /**
     * The lookup subscription is stored, so unsubscribe() can release it.
     */
    public UserInfoPresenter(View2 view2) {
        view = view2;
    }

    @Override
    public void unsubscribe() {
        // Null until loadUserInfo has run at least once.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void loadUserInfo() {
        mSubscription = Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // An AccountException becomes onError, and the finally block still calls
                    // onCompleted afterwards.
                    subscriber.onNext(UCManager.getInstance().getCurrentUser().getUserInfo());
                } catch (AccountException e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<User>() {
            @Override
            public void call(User userInfo) {
                view.showUserInfo(userInfo);
            }
        }, new Action1<Throwable>() {
            // With this empty error action, RxJava does not raise OnErrorNotImplementedException,
            // and the view gets no call on failure.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
