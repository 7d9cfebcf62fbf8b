/*
 * Drives the emotion detail screen: it loads a package's details and tags them with an
 * availability code, adds a single emotion to the user's favourites, and checks a package before
 * forwarding an emotion from it. Each action runs its blocking request on a background scheduler
 * and hands the outcome to the view on the Android main thread, as data or as a toast. All
 * subscriptions join the one composite created in the constructor, and onDestroy releases that
 * composite, so it should be called when the screen goes away to keep late results from reaching
 * the view.
 */
package com.nd.module_emotionmall.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpComRx;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.operators.EmotionCollectorOperator;
import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.sdk.util.EmotionForwardHelper;
import com.nd.module_emotionmall.ui.presenter.EmotionMallShowPresenter;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Show表情详情界面  实现类
 */
public class EmotionMallShowPresenterImpl implements EmotionMallShowPresenter {

    /**
     * Screen callback target; every result, toast and loading dialog in this presenter goes
     * through it, and its context is also used for strings and toasts.
     */
    private final View pView;
    private CompositeSubscription mCompositeSubscription;
    private static final String TAG = "ShowPresenterImpl";

    public EmotionMallShowPresenterImpl(View mPView) {
        this.pView = mPView;
        // The field is still null at this point, so RxUtil receives null and the returned
        // composite becomes the container every request below adds itself to.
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
                    // Blocking network fetch; it runs on the io scheduler chosen below, not on the
                    // main thread.
                    Package packageInfo = EmotionMallHttpCom.getEmotionPackageInfo(pkg_id);
                    subscriber.onNext(packageInfo);
                } catch (ResourceException e) {
                    Log.e(TAG, "getEmotionPackageInfo: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).map(new Func1<Package, Package>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Package call(Package mPackage) {
                // The availability check is skipped for a null package or one without an id, and
                // the package then passes through unchanged.
                if (mPackage != null && !TextUtils.isEmpty(mPackage.getPkgId())) {
                    try {
                        // Second blocking request in the same background chain, made only after
                        // the details have arrived.
                        ResultPostCheckEmotionAvailable result = EmotionMallHttpCom.postCheckEmotion(mPackage.getPkgId());
                        if (result != null) {
                            // The availability code is stored only when
                            // EmotionMallOperator.checkEmotionErrorCode accepts the returned
                            // error; otherwise the package keeps whatever code it already had.
                            if (EmotionMallOperator.checkEmotionErrorCode(result.getError())) {
                                mPackage.setAvailableCode(result.getError());
                            }
                        }
                    } catch (ResourceException e) {
                        // A failed availability check is only logged, so the details still reach
                        // the view instead of the whole load failing.
                        Log.e(TAG, "getEmotionPackageInfo: ", e);
                    }
                }
                return mPackage;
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
                        pView.errorToast(ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_packages_get_failure));
                    }

                    @Override
                    public void onNext(Package packageInfo) {
                        // Runs on the main thread, so the view may touch its widgets directly.
                        pView.setEmotionPackageInfo(packageInfo);
                    }
                });
        // Tracked so onDestroy can stop delivery to the view.
        mCompositeSubscription.add(getEmotionSubscription);
    }

    @Override
    public void postCollectEmotion(final String code) {
        // Read once on the calling thread; the same context is later used on the main thread to
        // look up messages for server error codes.
        final Context context = pView.getContext();
        Subscription postCollectSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Blocking collect call on the io scheduler; both ResourceException and
                    // JSONException become an error for the subscriber below.
                    String result = EmotionCollectorOperator.collectEmotionByEmotCode(context, code);
                    subscriber.onNext(result);
                } catch (ResourceException | JSONException e) {
                    Log.e(TAG, "postCollectEmotion: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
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
                        // Default text, used whenever the error is not a ResourceException, has no
                        // extra info, or carries a code not listed in the switch.
                        String message = ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_collect_failed);
                        ResourceException resourceException;
                        if (e != null && e instanceof ResourceException) {
                            resourceException = (ResourceException) e;
                            if (resourceException.getExtraErrorInfo() != null) {
                                String code = resourceException.getExtraErrorInfo().getCode();
                                if (!TextUtils.isEmpty(code)) {
                                    // Known server codes replace the default with a specific
                                    // message; for example a ResourceException whose extra code is
                                    // IME/FAV_EMOT_DUPLICATE produces the duplicate-emotion
                                    // string, while an unlisted code falls through and keeps the
                                    // default.
                                    switch (code) {
                                        case "IME/FAV_EMOT_DUPLICATE":
                                            message = context.getString(R.string.emotionmall_collect_emot_duplicate);
                                            break;
                                        case "IME/PACKAGE_NOT_FOUND":
                                            message = context.getString(R.string.emotionmall_collect_pack_not_found);
                                            break;
                                        case "IME/BILL_REQUIRED":
                                            message = context.getString(R.string.emotionmall_collect_bill_required);
                                            break;
                                        case "IME/VIP_REQUIRED":
                                            message = context.getString(R.string.emotionmall_collect_vip_required);
                                            break;
                                        case "IME/VIP_RANK_REQUIRED":
                                            message = context.getString(R.string.emotionmall_collect_vip_rank_required);
                                            break;
                                        case "IME/RANK_REQUIRED":
                                            message = context.getString(R.string.emotionmall_collect_rank_required);
                                            break;
                                        case "IME/FAV_EMOT_EXCEED":
                                            message = context.getString(R.string.emotionmall_collect_emot_exceed);
                                            break;
                                    }
                                }
                            }
                        }
                        pView.errorToast(message);
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty or null result string is treated as a failed collect even
                        // though no error was raised.
                        if (TextUtils.isEmpty(s)) {
                            pView.toast(R.string.emotionmall_collect_failed);
                        } else {
                            pView.toast(R.string.emotionmall_collect_success);
                        }
                    }
                });
        mCompositeSubscription.add(postCollectSubscription);
    }

    @Override
    public void forwardEmotion(String pkg_id, final String expressionId) {
        final Context context = pView.getContext();
        // Shown before the request starts; onError and onNext both dismiss it.
        pView.showLoadingDialog();
        Subscriber<ResultPostCheckEmotionAvailable> subscriber = new Subscriber<ResultPostCheckEmotionAvailable>() {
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
                pView.dismissLoadingDialog();
                // Forward failures are shown with a plain Toast on the captured context rather
                // than through the view's errorToast.
                Toast.makeText(context, R.string.emotionmall_emotion_transpond_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResultPostCheckEmotionAvailable result) {
                pView.dismissLoadingDialog();
                // Forwarding happens only for a non-null result marked available; a null result or
                // an unavailable one takes the failure branch.
                if (result != null && result.available) {
                    EmotionForwardHelper.INSTANCE.forwardEmotion(context, expressionId);
                } else {
                    String errMsg = context.getString(R.string.emotionmall_emotion_transpond_failure);
                    String reason = "";
                    // A reason is looked up only when the package is unavailable and the server
                    // sent an error string; a null result keeps the reason empty.
                    if (result != null && !result.available && !TextUtils.isEmpty(result.error)) {
                        reason = EmotionMallOperator.getUseEmotionErrorReason(context, result.error);
                    }
                    if (!TextUtils.isEmpty(reason)) {
                        // The reason is appended in parentheses with no space, so failure text F
                        // and reason R show as F(R); with no reason the toast is just F.
                        errMsg += "(" + reason + ")";
                    }
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Threading comes from the RxUtil transformer here instead of explicit subscribeOn and
        // observeOn calls.
        EmotionMallHttpComRx.postCheckEmotion(pkg_id)
                .compose(RxUtil.<ResultPostCheckEmotionAvailable>subscribeOnNewThreadAndObserveOnAndroidMainThread())
                .subscribe(subscriber);
        // The subscriber itself is a Subscription, so adding it lets onDestroy stop these
        // callbacks.
        mCompositeSubscription.add(subscriber);
    }

    @Override
    public void onDestroy() {
        // Releases every request this presenter added to the composite.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

}
