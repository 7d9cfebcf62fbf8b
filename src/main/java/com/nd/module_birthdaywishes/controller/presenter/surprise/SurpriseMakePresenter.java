/*
 * Drives the surprise-making screen: it sends a surprise, loads the task for a user and surprise
 * type, and then loads the matching sent-surprise list. loadSurpriseTask fetches on the io
 * scheduler. Once the task reaches the main thread, it shows the task and then calls
 * loadSentSurprises with the same userId and type, so the view gets showSurpriseTask before
 * showSurprises. Sending is delegated to RedenvelopeHelper. The Subscription it returns joins the
 * same CompositeSubscription as both loads, and unsubscribe() hands that composite to RxUtil2.
 */
package com.nd.module_birthdaywishes.controller.presenter.surprise;

import android.content.Context;
import android.util.Log;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseMakeContract;
import com.nd.module_birthdaywishes.controller.service.remote.SurpriseRemoteApi;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.view.utils.RedenvelopeHelper;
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
 * 实现: 制作特效功能 Use Case
 *
 */
public class SurpriseMakePresenter implements SurpriseMakeContract {

    /**
     * subscriptions is null until the helper's return value is assigned, because the field has no
     * initializer.
     */
    public SurpriseMakePresenter(View2 view2) {
        view = view2;
        subscriptions = RxUtil2.ensureCompositeSubscription(subscriptions);
    }

    /**
     * Final, so the view is fixed for the presenter's lifetime.
     */
    private final  View2 view;
    private CompositeSubscription subscriptions;

    @Override
    public void unsubscribe() {
        RxUtil2.unsubscribeQuietly(subscriptions);
    }


    @Override
    public void sendSurprise(Context context,BirthdayWishesSurprise surprise) {
        // The send runs inside RedenvelopeHelper; this presenter gets no result callback and does
        // not itself tell the view about loading or errors for the send.
        Subscription subscription = RedenvelopeHelper.sendSurprise(context,surprise);
        // Joins the same composite as the loads, so unsubscribe() also covers the send's
        // Subscription.
        subscriptions.add(subscription);
    }

    /**
     * 加载发送特效的列表
     * @param userId
     * @param surpriseType
     */
    public void loadSentSurprises(String userId,int surpriseType) {
        // Also reached from loadSurpriseTask's onNext, so the loading indicator is shown again for
        // the chained request.
        view.showLoading();
        Observable<BirthdayWishesSurprises> observable = Observable.create(new Observable.OnSubscribe<BirthdayWishesSurprises>() {
            @Override
            public void call(Subscriber<? super BirthdayWishesSurprises> subscriber) {

                try {
                    // Only the type (as text) and userId carry values; the other positions are
                    // null or empty, and all are forwarded in order to
                    // BirthdayWishesRestApi.getSentSurprises.
                    BirthdayWishesSurprises temp = new SurpriseRemoteApi().getSentSurprises(null, "", String.valueOf(surpriseType),
                            userId, null,null);
                    subscriber.onNext(temp);
                } catch (ResourceException e) {
                    Log.e("BWSurpriseMakePI", "loadBirthdayWishesSentBlessList: ", e);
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
                        // Unlike loadSurpriseTask's handler, this one shows no retry prompt after
                        // the error message.
                        String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance()
                                .getApplicationContext(), e, R.string.birthdaywishes_surprise_make_loading_data_failed);
                        view.showError(errorMsg);
                    }

                    @Override
                    public void onNext(BirthdayWishesSurprises bWSurprises) {
                        // Loading is hidden here and again in onCompleted, so the view must
                        // tolerate hideLoading being called twice.
                        view.hideLoading();
                        view.showSurprises(bWSurprises);
                    }
                });

        subscriptions.add(subscription);
    }

    /*
     *获取祝福任务
     * @param userId
     * @param type
     * @param extra
     */
    @Override
    public void loadSurpriseTask(String userId, int type, String extra) {

        view.showLoading();

        Observable<BirthdayWishesSurpriseTask> observable = Observable.create(
                new Observable.OnSubscribe<BirthdayWishesSurpriseTask>() {
                    @Override
                    public void call(Subscriber<? super BirthdayWishesSurpriseTask> subscriber) {
                        try {
                            // The extra string is passed as the API's modifiedDate argument; type
                            // goes through as an int.
                            BirthdayWishesSurpriseTask task = new SurpriseRemoteApi().getSurpriseTask(userId, type, extra);
                            subscriber.onNext(task);
                        } catch (ResourceException e) {
                            Log.e("BWSurpriseMakePI", "loadBirthdayWishesTask: ", e);
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
        });
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesSurpriseTask>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // Both the error text and the retry prompt depend on a non-null throwable;
                        // with null, only loading is hidden.
                        if (e != null) {
                            String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance().getApplicationContext(), e, R.string.birthdaywishes_surprise_make_loading_data_failed);
                            view.showError(errorMsg);
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onNext(BirthdayWishesSurpriseTask bwSurpriseTask) {
                        view.showSurpriseTask(bwSurpriseTask);
                        // onNext comes before this request's onCompleted, so the chained load's
                        // showLoading runs first and this request's hideLoading follows it; the
                        // sent list's own onNext then hides loading again.
                        loadSentSurprises(userId, type);
                    }
                });

        // Added after subscribe returns; the chained load adds its own Subscription to the same
        // composite.
        subscriptions.add(subscription);
    }
}
