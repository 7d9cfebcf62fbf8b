/*
 * Picks an RxJava transformer that ties an Observable to the lifetime of the given object. A View
 * ends the stream when it is detached, and a NetdiskBaseActivity hands over its lifecycle
 * provider's binding. Any other object, including null, gets a pass-through transformer.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.sdp.netdisk.ui.activity.NetdiskBaseActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;

public class LifecycleTransformers {

    /**
     * 绑定到View或Activity的生命周期，其他对象原样返回Observable
     */
    public static <E,T> Observable.Transformer<T, T> bindLifecycle(E object){
        if(object instanceof View){
            return RxLifecycle.bindView(RxView.detaches((View)object));
        }else if(object instanceof NetdiskBaseActivity){
            return ((NetdiskBaseActivity)object).getLifecycleProvider().bindToLifecycle();
        }else{
            return new Observable.Transformer<T, T>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public Observable<T> call(Observable<T> observable) {
                    // Returning the stream unchanged lets callers apply compose without checking
                    // the object type first.
                    return observable;
                }
            };
        }

    }

}
