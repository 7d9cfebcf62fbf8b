/*
 * Fetches one emotion package's details and its emotion list for the package screen, each as a
 * separate Rx chain that does network work on an IO thread and calls the view on the Android main
 * thread. The details chain adds a second step that checks the package's availability and records
 * an error code on the Package before display. If that check fails, the failure is logged and the
 * package is shown anyway. Both chains report fetch failures through errorToast and errorNetWord
 * with the same message, and their subscriptions go into one CompositeSubscription that onDestroy
 * passes to RxUtil.unsubscribeIfNotNull.
 */
package com.nd.module_emotionmall.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.ui.presenter.EmotionMallInfoPresenter;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @brief 单个表情画面的业务实现
 */
public class EmotionMallInfoPresenterImpl implements EmotionMallInfoPresenter {
    private final View pView;
    /**
     * Shared by both fetch methods; it is created once in the constructor from a null field, so
     * each presenter instance has exactly one composite.
     */
    private CompositeSubscription mCompositeSubscription;
    private static final String TAG = "InfoPresenterImpl";

    public EmotionMallInfoPresenterImpl(final View pView) {
        this.pView = pView;
        this.mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(this.mCompositeSubscription);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @param pkg_id
     *                订阅的表情包ID
     */
    @Override
    public void getEmotionPackageInfo(final String pkg_id) {
        // Two network calls run in sequence on the IO thread: first the package fetch here, then
        // the availability check in map. The check runs only if the fetch emitted a value.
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
                    Log.e(TAG, "getEmotionPackageInfo call: ",e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .map(new Func1<Package, Package>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Package call(Package pkg) {
                        // A null package, or one with an empty id, skips the availability check
                        // and passes through unchanged, so the view can receive null from
                        // setEmotionPackageInfo.
                        if(pkg!=null && !TextUtils.isEmpty(pkg.getPkgId())){
                            try{
                                ResultPostCheckEmotionAvailable result = EmotionMallHttpCom.postCheckEmotion(pkg.getPkgId());

                                // The error returned by postCheckEmotion is stored only when
                                // EmotionMallOperator.checkEmotionErrorCode accepts it; otherwise
                                // setAvailableCode is not called.
                                if ((result != null) && EmotionMallOperator.checkEmotionErrorCode(result.getError())){
                                    pkg.setAvailableCode(result.getError());
                                }
                            }catch (ResourceException e){
                                // A failed check is only logged, unlike a failed info fetch, so
                                // the package still reaches the view without an availability code
                                // from this step.
                                Log.e(TAG, "getEmotionPackageInfo call: ",e);
                            }
                        }
                        return pkg;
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

                    // Errors from the info request are reported to the view.
                    @Override
                    public void onError(Throwable e) {
                        // The same text goes to both errorToast and errorNetWord; it is built by
                        // ExceptionUtils.getExceptionMessage with the package-fetch-failure string
                        // resource.
                        String message = ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_packages_get_failure);
                        pView.errorToast(message);
                        pView.errorNetWord(message);
                    }

                    @Override
                    public void onNext(Package packageInfo) {
                        pView.setEmotionPackageInfo(packageInfo);
                    }
                });
        mCompositeSubscription.add(getEmotionSubscription);
    }

    /**
     * @param pkg_id
     *                订阅的表情包ID
     */
    @Override
    public void getEmotionPackageEmotions(final String pkg_id) {
        // Fetches one package's emotions as a list of strings; unlike the info chain, there is no
        // availability step.
        Subscription getEmotionSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                try {
                    List<String> packageInfo = EmotionMallHttpCom.getEmotionPackageEmotionsItems(pkg_id);
                    subscriber.onNext(packageInfo);
                } catch (ResourceException e) {
                    Log.e(TAG, "getEmotionPackageEmotions call: ",e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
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
                        String message = ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_packages_get_failure);
                        pView.errorToast(message);
                        pView.errorNetWord(message);
                    }

                    @Override
                    public void onNext(List<String> packageInfo) {
                        // The list is set before loadingSuc is called, so the view already holds
                        // it when it is told loading succeeded; a failure calls neither method.
                        pView.setEmotionPackageEmotions(packageInfo);
                        pView.loadingSuc();
                    }
                });
        mCompositeSubscription.add(getEmotionSubscription);
    }

    @Override
    public void download(String localUri, UUID dentryId, String md5, IDataProcessListener listener) {
    }

    @Override
    public void onDestroy() {
        // Passes the composite holding both fetch chains to RxUtil.unsubscribeIfNotNull.
        RxUtil.unsubscribeIfNotNull(this.mCompositeSubscription);
    }

}
