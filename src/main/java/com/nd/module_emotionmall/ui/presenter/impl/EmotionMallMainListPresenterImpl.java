/*
 * Loads a page of emotion packages for the list screen and marks packages with availability error
 * codes before showing them. One Rx chain fetches the page by offset and category id on an IO
 * thread. A map step then sends all package ids in one availability request and copies accepted
 * codes onto the matching packages, and the main thread hands the list to the view. A failed
 * availability request is only logged, so the page still shows, while a failed page fetch reaches
 * errorToast and getEmotionPackagesError.
 */
package com.nd.module_emotionmall.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.ui.presenter.EmotionMallMainListPresenter;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @brief 表情列表界面的业务实现
 */
public class EmotionMallMainListPresenterImpl implements EmotionMallMainListPresenter {
    /**
     * Holds this presenter's chain subscriptions; onDestroy passes it to
     * RxUtil.unsubscribeIfNotNull.
     */
    private CompositeSubscription mCompositeSubscription;
    private static final String TAG = "MainListPresenterImpl";

    private View pView;

    public EmotionMallMainListPresenterImpl(final View pView) {
        this.pView = pView;
        this.mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(this.mCompositeSubscription);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(this.mCompositeSubscription);
    }

    @Override
    public void getEmotionPackageList(final int offset, final String categoryId) {
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<List<Package>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<Package>> subscriber) {
                try {
                    List<Package> albumList = EmotionMallHttpCom.getEmotionPackagesListItems(offset, categoryId);
                    subscriber.onNext(albumList);
                } catch (ResourceException e) {
                    Log.e(TAG, "getEmotionPackageList call: ", e);
                    // A ResourceException ends the stream in onError before the map step runs.
                    subscriber.onError(e);
                }
            }
        }).map(new Func1<List<Package>, List<Package>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public List<Package> call(List<Package> packages) {

                // A null or empty page is returned as it is, skipping the availability request,
                // and the view receives that same null or empty list.
                if(packages == null || packages.isEmpty()){
                    return packages;
                }

                // Ids are collected in page order, one per package, so that availability is asked
                // for in a single batch request.
                List<String> ids = new ArrayList<>();

                for (int i = 0; i < packages.size(); i++) {
                    ids.add(packages.get(i).getPkgId());
                }

                try {
                    Map map = EmotionMallHttpCom.postCheckPackagesAvailable(ids);

                    // Nothing is marked when the reply map is null or has no keys.
                    if(map!=null && map.keySet()!=null && !map.keySet().isEmpty()){
                        Iterator iterator = map.keySet().iterator();

                        String id;
                        String code;

                        while (iterator.hasNext()) {

                            // The key and the looked-up value are both turned into strings by
                            // concatenation, and the string key is what is used for the lookup.
                            id = iterator.next()+"";
                            code = map.get(id)+"";

                            //判断当前是否是合法的
                            if(!TextUtils.isEmpty(id)){

                                // Every package whose id equals the key is checked. For example, a
                                // reply of {p1: c1} for a page [p1, p2] sets c1 on p1 only, and
                                // only if checkEmotionErrorCode(c1) is true; p2 is left unchanged.
                                for (Package pkg: packages) {
                                    if(pkg!=null && pkg.getPkgId().equals(id)){
                                        if(EmotionMallOperator.checkEmotionErrorCode(code)){
                                            pkg.setAvailableCode(code);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }catch (ResourceException e){
                    // Logged only; the packages are returned without codes from this request, so
                    // the list still reaches the view.
                    Log.e(TAG, "call: ",e );
                }
                return packages;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Package>>() {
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
                        // The message is built from the error with the package-fetch-failure
                        // resource. The view receives both the toast text and a separate error
                        // signal that takes no arguments.
                        String message = ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_packages_get_failure);
                        pView.errorToast(message);
                        pView.getEmotionPackagesError();
                    }

                    @Override
                    public void onNext(List<Package> list) {
                        pView.setEmotionPackageList(list);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }
}
