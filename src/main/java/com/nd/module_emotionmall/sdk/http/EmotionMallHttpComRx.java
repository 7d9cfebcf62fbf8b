/*
 * Exposes three of the blocking EmotionMallHttpCom calls as RxJava 1 Observables. Each Observable
 * is cold: the request runs inside call on whatever thread subscribes, and again for every new
 * subscriber, so callers choose the thread with subscribeOn. On success one value is emitted,
 * possibly null, followed by onCompleted. A checked exception goes to onError, and the early
 * return keeps onCompleted from also being sent.
 */
package com.nd.module_emotionmall.sdk.http;

import android.util.Log;

import com.nd.module_emotionmall.sdk.bean.UserOrder;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotionOrder;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public final class EmotionMallHttpComRx {

    private static final String TAG = "EmotionMallHttpComRx";
    private EmotionMallHttpComRx(){}

    public static Observable<ResultPostEmotionOrder> postEmotionOrder(String pkg_id, PaymentChannel channel){

        return Observable.create(new Observable.OnSubscribe<ResultPostEmotionOrder>(){

            @Override
            public void call(Subscriber<? super ResultPostEmotionOrder> subscriber) {
                try {
                    ResultPostEmotionOrder result = EmotionMallHttpCom.postEmotionOrder(pkg_id, channel);
                    // A null result from the wrapped call, such as for an empty pkg_id or a null
                    // channel, is passed on as an ordinary item.
                    subscriber.onNext(result);
                } catch (ResourceException | JSONException e) {

                    // A network failure and a JSON failure while building or parsing the body
                    // reach the subscriber the same way.
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    public static Observable<UserOrder> patchSingleEmotionOrder(String pkg_id){

        return Observable.create(new Observable.OnSubscribe<UserOrder>(){

            @Override
            public void call(Subscriber<? super UserOrder> subscriber) {
                try {
                    // Emits null when the server returns no order for the id.
                    UserOrder result = EmotionMallHttpCom.patchSingleEmotionOrder(pkg_id);
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    public static Observable<ResultPostCheckEmotionAvailable> postCheckEmotion(String pkg_id){

        return Observable.create(new Observable.OnSubscribe<ResultPostCheckEmotionAvailable>(){

            @Override
            public void call(Subscriber<? super ResultPostCheckEmotionAvailable> subscriber) {
                try {
                    ResultPostCheckEmotionAvailable result = EmotionMallHttpCom.postCheckEmotion(pkg_id);
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    // Only this wrapper logs the failure before forwarding it.
                    Log.e(TAG, "call: ", e);
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }
}
