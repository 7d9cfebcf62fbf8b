/*
 * Fetches one page of emotion categories for the management screen from a category id, an offset
 * and a page size, and passes either the result or an error message to the view. A network check
 * runs first on the calling thread; only then is the blocking request started on the io scheduler
 * with delivery on the Android main thread. Its subscription joins the composite created in the
 * constructor, which onDestroy releases.
 */
package com.nd.module_emotionmall.ui.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.ui.presenter.EmotionManagementPresenter;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ExceptionUtils;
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
 * 表情管理界面 实现类
 */
public class EmotionManagementPresenterImpl implements EmotionManagementPresenter {

    private final View pView;
    private static final String TAG = "ManagementPresenterImpl";
    private CompositeSubscription mCompositeSubscription;

    public EmotionManagementPresenterImpl(View mPView) {
        this.pView = mPView;
        // The field is still null here, so RxUtil is handed null and its return becomes the shared
        // composite.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void getCategoryList(final String category_id, final int offset, final int limit) {
        final Context context = pView.getContext();
        // With no connection no request is made at all; the view gets the network error text
        // immediately and the method returns.
        if (!CommonUtils.isNetworkConnected(context)) {
            pView.gotCategoryListError(context.getResources().getString(R.string.emotinomall_network_error));
            return;
        }
        Subscription getEmotionSubscription = Observable.create(new Observable.OnSubscribe<ResultGetCategories>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ResultGetCategories> subscriber) {
                try {
                    // category_id, offset and limit are passed through unchanged; the presenter
                    // does no paging arithmetic of its own.
                    ResultGetCategories resultGetCategories = EmotionMallHttpCom.getEmotionCategories(category_id, offset, limit);
                    subscriber.onNext(resultGetCategories);
                } catch (ResourceException e) {
                    Log.e(TAG, "call: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultGetCategories>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // Passes the category failure string to ExceptionUtils as the fallback
                        // text for the view's error callback.
                        String message = ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_category_get_failure);
                        pView.gotCategoryListError(message);
                    }

                    @Override
                    public void onNext(ResultGetCategories resultGetCategories) {
                        pView.setCategoryList(resultGetCategories);
                    }
                });
        // Kept so onDestroy can stop a page that arrives after the screen is gone.
        mCompositeSubscription.add(getEmotionSubscription);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

}
