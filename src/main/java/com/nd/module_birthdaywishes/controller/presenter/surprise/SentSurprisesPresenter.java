/*
 * Fetches a user's sent surprises and received surprises for a view. Each load runs a blocking
 * SurpriseRemoteApi call on the io scheduler and delivers the result on the Android main thread.
 * Both follow the same path: showLoading, the remote call, then showSentSurprises or
 * showReceivedSurprises with the raw result, and hideLoading on completion or error. Their
 * Subscriptions share one CompositeSubscription that unsubscribe() hands to RxUtil2. A failure
 * only shows an error message; unlike ReceivedSurprisesPresenter, no retry is offered.
 */
package com.nd.module_birthdaywishes.controller.presenter.surprise;

import android.util.Log;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.controller.presenter.SentSurprisesContract;
import com.nd.module_birthdaywishes.controller.service.remote.SurpriseRemoteApi;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.view.utils.RxUtil2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 实现: 发送&接收特效列表 Use Case
 *
 */
public class SentSurprisesPresenter implements SentSurprisesContract {

    /**
     * subscriptions is still null here because the field has no initializer; the helper's return
     * value becomes the shared composite.
     */
    public SentSurprisesPresenter(View2 view2) {
        view = view2;
        subscriptions = RxUtil2.ensureCompositeSubscription(subscriptions);
    }

    /**
     * Receives every callback; subscriber callbacks arrive on the main thread.
     */
    private  View2 view;
    private CompositeSubscription subscriptions;


    @Override
    public void unsubscribe() {
        RxUtil2.unsubscribeQuietly(subscriptions);
    }

    /**
     * 加载发送特效列表
     * @param uid
     * @param types
     * @param begin
     * @param end
     * @param keyword
     */
    public void loadSentSurprises(String uid, String types, String begin, String end, String keyword) {
        // Nothing prevents overlapping calls, so a second call starts another request and both may
        // call back into the view.
        view.showLoading();

        Observable<BirthdayWishesSurprises> observable = Observable.create(new Observable.OnSubscribe<BirthdayWishesSurprises>() {
            @Override
            public void call(Subscriber<? super BirthdayWishesSurprises> subscriber) {
                try {
                    // The status argument is always sent as an empty string; uid, types, begin,
                    // end and keyword pass through unchanged.
                    BirthdayWishesSurprises weixinSurprises = new SurpriseRemoteApi().getSentSurprises(uid, types, "", begin, end, keyword);
                    subscriber.onNext(weixinSurprises);
                } catch (ResourceException e) {
                    Log.e("BWSurprisePresenterI", "getSentSurprises: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });

        Subscription subscribe = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesSurprises>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // With a null throwable only loading is hidden and no message is shown.
                        if (e != null) {
                            String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance()
                                    .getApplicationContext(), e, R.string.birthdaywishes_get_sent_surprises_failed);
                            view.showError(errorMsg);
                        }
                    }

                    @Override
                    public void onNext(BirthdayWishesSurprises bWSurprises) {
                        // The result is handed on without a null check, so the view decides how to
                        // present an empty response.
                        view.showSentSurprises(bWSurprises);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 获取特效数据
     * @param uid
     * @param surpriseStatus
     * @param surpriseType
     * @param begin
     * @param end
     * @param keyword
     */
    public void loadReceivedSurprises(String uid, String surpriseStatus, String surpriseType, String begin, String end, String keyword ) {
        view.showLoading();

        Observable<BirthdayWishesSurprises> observable = Observable.create(new Observable.OnSubscribe<BirthdayWishesSurprises>() {
            @Override
            public void call(Subscriber<? super BirthdayWishesSurprises> subscriber) {

                try {
                    // All six values are forwarded in the order given, without checks, to
                    // SurpriseRemoteApi, which passes them straight to
                    // BirthdayWishesRestApi.getReceivedSurprises.
                    BirthdayWishesSurprises temp = new SurpriseRemoteApi().getReceivedSurprises(uid,surpriseStatus, surpriseType, begin, end, keyword);
                    subscriber.onNext(temp);
                } catch (ResourceException e) {
                    Log.e("BWSurprisePresenterI", "getReceivedSurprises: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });

        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesSurprises>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        if (e != null) {
                            // Uses the same received-surprises failure string resource as
                            // ReceivedSurprisesPresenter.loadSurpriseStats.
                            String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance()
                                    .getApplicationContext(), e, R.string.birthdaywishes_get_receuved_surprises_failed);
                            view.showError(errorMsg);
                        }
                    }

                    @Override
                    public void onNext(BirthdayWishesSurprises surprises) {
                        view.showReceivedSurprises(surprises);
                    }
                });
        // Tracked in the shared composite, like the sent-list load, so unsubscribe() covers both.
        subscriptions.add(subscription);
    }

}
