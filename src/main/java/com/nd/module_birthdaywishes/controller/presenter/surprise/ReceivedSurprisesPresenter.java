/*
 * Loads two kinds of received-wish data for a view: bless logs for one surprise type and per-type
 * surprise stats for a user. Each load method shows loading, builds an Observable that runs the
 * blocking remote call on the io scheduler, and delivers results to View2 on the Android main
 * thread. Every resulting Subscription goes into one shared CompositeSubscription, which
 * unsubscribe() hands to RxUtil2. On a failure, each load hides loading, shows a localized error
 * when a throwable is present, and then always offers a retry.
 */
package com.nd.module_birthdaywishes.controller.presenter.surprise;

import android.util.Log;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesFactory;
import com.nd.module_birthdaywishes.controller.presenter.ReceivedSurprisesContract;
import com.nd.module_birthdaywishes.controller.service.remote.SurpriseRemoteApi;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.model.ResultGetSurpriseStats;
import com.nd.module_birthdaywishes.view.utils.RxUtil2;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 实现: 收到的祝福和统计列表 Use Case
 *
 */
public class ReceivedSurprisesPresenter implements ReceivedSurprisesContract{


    /**
     * The fields have no initializers, so subscriptions is still null when passed to
     * RxUtil2.ensureCompositeSubscription; the returned value is the composite every load adds to.
     */
    public ReceivedSurprisesPresenter(View2 view2) {
        view = view2;
        subscriptions = RxUtil2.ensureCompositeSubscription(subscriptions);
    }

    /**
     * Callbacks from the subscribers reach this view on the main thread, but showLoading is called
     * on whatever thread invokes a load method.
     */
    private View2 view;
    private CompositeSubscription subscriptions;

    @Override
    public void unsubscribe() {
        // Hands the composite holding every load's Subscription, including loads still in flight,
        // to RxUtil2 for release.
        RxUtil2.unsubscribeQuietly(subscriptions);
    }

    public void loadBlessLogs(String surpriseType) {

        // Shown before the request is built; hideLoading comes later from onCompleted or onError.
        view.showLoading();
        Observable<BirthdayWishesBlessLogs> observable = Observable
                .create(new Observable.OnSubscribe<BirthdayWishesBlessLogs>() {
                    @Override
                    public void call(Subscriber<? super BirthdayWishesBlessLogs> subscriber) {
                        // Stays 0 if the current account cannot be read, so the request then goes
                        // out with uid "0" instead of failing.
                        long uid = 0;
                        try {
                            uid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
                        } catch (AccountException e) {
                            Log.e("BWReceivedSurprisesPI", "getBirthdayWishesBlessLogs: ", e);
                        }

                        try {
                            // Blocking call on the io thread with start 0 and size 20;
                            // surpriseType must be a decimal integer string for Integer.valueOf,
                            // e.g. "3" becomes 3.
                            BirthdayWishesBlessLogs blessLogs = BirthdayWishesFactory.INSTANCE.getTaskBirthdayOperator().getBlessLogs(String.valueOf(uid), Integer.valueOf(surpriseType), 0, 20);
                            subscriber.onNext(blessLogs);
                        } catch (ResourceException e) {
                            Log.e("BWReceivedSurprisesPI", "getBirthdayWishesBlessLogs: ", e);
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                });

        Subscription subscribe = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<BirthdayWishesBlessLogs>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // With a null throwable no message is shown, but the retry prompt below appears
                // either way.
                if (e != null) {
                    // The bless-logs failure string resource is passed to ErrorMessages together
                    // with the exception.
                    String errorMessage = ErrorMessages.getErrorMessage(AppFactory.instance().getApplicationContext(), e, R.string.birthdaywishes_get_bless_logs_failed);
                    view.showError(errorMessage);
                }
                view.showRetry();
            }

            @Override
            public void onNext(BirthdayWishesBlessLogs birthdayWishesBlessLogs) {
                view.showBlessLogs(birthdayWishesBlessLogs);
            }
        });
        // Joins the shared composite; an earlier load of the same kind is not cancelled first, so
        // overlapping calls can both reach the view.
        subscriptions.add(subscribe);
    }

    public void loadSurpriseStats(String uid) {

        view.showLoading();

        Observable<ResultGetSurpriseStats> observable = Observable.create(new Observable.OnSubscribe<ResultGetSurpriseStats>() {
            @Override
            public void call(Subscriber<? super ResultGetSurpriseStats> subscriber) {
                try {
                    // A fresh SurpriseRemoteApi is created for each request; it holds no state.
                    ResultGetSurpriseStats stats = new SurpriseRemoteApi().getSurpriseStats(uid);
                    subscriber.onNext(stats);
                } catch (ResourceException e) {
                    Log.e("BWReceivedSurprisesPI", "getBirthdayWishesSurprisesStat: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();

            }
        });

        Subscription subscribe = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultGetSurpriseStats>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        if (e != null) {
                            String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance()
                                    .getApplicationContext(), e, R.string.birthdaywishes_get_receuved_surprises_failed);
                            view.showError(errorMsg);
                        }
                        view.showRetry();
                    }

                    @Override
                    public void onNext(ResultGetSurpriseStats stats) {
                        // A null result, a null item list and an empty item list all reach the
                        // view as null; for example, an item list of size 0 leads to
                        // showSurpriseStats(null).
                        if (stats != null && stats.getItems() != null && !stats.getItems()
                                .isEmpty()) {
                            view.showSurpriseStats(stats.getItems());
                        } else {
                            view.showSurpriseStats(null);
                        }
                    }
                });

        subscriptions.add(subscribe);
    }
}
