/*
 * Loads and deletes the user's favourite emotion codes for the collection screen, running the work
 * on an Rx IO thread and delivering results to the view on the Android main thread. Loading
 * chooses between a locally stored list and the remote favourites depending on the network type.
 * If the remote fetch fails, it falls back to the local list, so that failure still ends in
 * setEmotionFavList rather than an error message. Each request's Subscription is added to one
 * CompositeSubscription created in the constructor, and onDestroy passes that set to
 * RxUtil.unsubscribeIfNotNull.
 */
package com.nd.module_emotionmall.ui.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.operators.EmotionCollectorOperator;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.presenter.EmotionMallCollectionPresenter;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @brief 收藏种表情画面的业务实现
 */
public class EmotionMallCollectionPresenterImpl implements EmotionMallCollectionPresenter {
    private final EmotionMallCollectionPresenter.View pView;
    /**
     * Collects each request's Subscription so that onDestroy can hand them all to
     * RxUtil.unsubscribeIfNotNull at once; it is assigned only in the constructor.
     */
    private CompositeSubscription mCompositeSubscription;
    private static final String TAG = "CollectionPresenterImpl";

    public EmotionMallCollectionPresenterImpl(final EmotionMallCollectionPresenter.View pView) {
        this.pView = pView;
        // The field is still null at this point, so the helper is called with null, and its return
        // value becomes the composite used by both request methods.
        this.mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(this.mCompositeSubscription);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @param context                Android上下文
     */
    @Override
    public void getEmotionFavList(final Context context) {
        // The subscribeOn and observeOn calls further down the chain make this body run on
        // Schedulers.io() and the Subscriber callbacks run on the main thread. This keeps the
        // storage and network calls off the UI thread while the view calls happen on it.
        Subscription getEmotionSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                try {
                    // A network type of 0 selects the local list, read through SmileyManager's
                    // collector service for the current uid and environment; any other value asks
                    // EmotionCollectorOperator for the remote favourites.
                    if (CommonUtils.getNetworkType(context) == 0) {
                        // 无网络
                        List<String> result = SmileyManager.getInstance().getCollectorSerivce()
                                .resumeAllCollectedEmotCodes(context, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
                        subscriber.onNext(result);
                    } else {
                        List<String> favourEmotionCodes = EmotionCollectorOperator.getFavourEmotionCodes(context);
                        subscriber.onNext(favourEmotionCodes);
                    }
                } catch (ResourceException e) {
                    // Only ResourceException is caught here, and it goes to the subscriber's
                    // onError, which rereads the local list instead of showing an error.
                    Log.e(TAG, "getEmotionFavList call: ",e);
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
                        // This fallback repeats the local read, but it runs on the main thread
                        // because observeOn delivers onError there; the error itself is only
                        // logged above and never shown.
                        List<String> result = SmileyManager.getInstance().getCollectorSerivce()
                                .resumeAllCollectedEmotCodes(context, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
                        pView.setEmotionFavList(result);
                    }

                    @Override
                    public void onNext(List<String> packageInfo) {
                        // Successful results, whether local or remote, reach the view through the
                        // same setter that the fallback uses.
                        pView.setEmotionFavList(packageInfo);
                    }
                });
        mCompositeSubscription.add(getEmotionSubscription);

    }

    /**
     * @param context                Android上下文
     * @param favList       收藏的表情的emotCode
     */
    @Override
    public void deleteEmotionFav(final Context context, final List<String> favList) {
        // Removal runs on the IO thread, and success is signalled by a single null item because
        // the stream carries no data.
        Subscription deleteSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    EmotionCollectorOperator.removeCollectedEmotionsByEmotCodes(context,favList);
                    // This is reached only if removeCollectedEmotionsByEmotCodes returns without
                    // throwing a ResourceException.
                    subscriber.onNext(null);
                } catch (ResourceException e) {
                    Log.e(TAG, "deleteEmotionFav call: ",e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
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
                        // The toast text is built by ExceptionUtils.getExceptionMessage from the
                        // error and the delete-failed string resource; deleteEmotionFavSuccess is
                        // not called on this path.
                        String message = ExceptionUtils.getExceptionMessage(e, R.string.emotionmall_delete_failed);
                        pView.errorToast(message);
                    }

                    @Override
                    public void onNext(String packageInfo) {
                        // The caller's own favList is handed back rather than any server reply;
                        // for example, deleting [a, b] reports [a, b] after one successful remove
                        // call.
                        pView.deleteEmotionFavSuccess(favList);
                    }
                });
        mCompositeSubscription.add(deleteSubscription);
    }

    @Override
    public void onDestroy() {
        // The shared composite holds every request issued so far, and this is the only place it is
        // passed to RxUtil.unsubscribeIfNotNull.
        RxUtil.unsubscribeIfNotNull(this.mCompositeSubscription);
    }
}
