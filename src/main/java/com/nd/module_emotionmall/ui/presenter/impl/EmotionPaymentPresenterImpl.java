/*
 * Loads a package's details for the payment screen and hands them to the view on the Android main
 * thread after a blocking fetch on the io scheduler. Unlike the other presenters, a failed fetch
 * produces no view callback; the exception is only written to the log. The one subscription joins
 * the composite made in the constructor and is released by onDestroy.
 */
package com.nd.module_emotionmall.ui.presenter.impl;

import android.util.Log;

import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.ui.presenter.EmotionPaymentPresenter;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 表情支付界面  实现类
 */
public class EmotionPaymentPresenterImpl implements EmotionPaymentPresenter {

    private static final String TAG = "PaymentPresenterImpl";
    private final View pView;
    private CompositeSubscription mCompositeSubscription;

    public EmotionPaymentPresenterImpl(View mPView) {
        this.pView = mPView;
        // The field is still null here; RxUtil's return becomes the composite that
        // getEmotionPackageInfo joins.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void getEmotionPackageInfo(final String pkg_id) {
        Subscription getEmotionSubscription = Observable.create(new Observable.OnSubscribe<Package>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Package> subscriber) {
                try {
                    Package packageInfo = EmotionMallHttpCom.getEmotionPackageInfo(pkg_id);
                    subscriber.onNext(packageInfo);
                } catch (ResourceException e) {
                    // This log line is the only record of a failed fetch, since the subscriber's
                    // onError below does nothing.
                    Log.e(TAG, "call: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Package>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Left empty, so on failure no view method is called.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Package packageInfo) {
                        pView.setEmotionPackageInfo(packageInfo);
                    }
                });
        // Tracked so onDestroy can stop the callback after the screen is gone.
        mCompositeSubscription.add(getEmotionSubscription);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

}
