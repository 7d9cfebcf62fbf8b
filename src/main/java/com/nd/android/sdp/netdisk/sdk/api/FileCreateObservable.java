/*
 * Wraps the blocking NetDiskRemoteApi.createFile call in an RxJava Observable. On each
 * subscription it issues the request on a new thread and delivers the outcome on the Android main
 * thread: one result followed by completion, or an error.
 */
package com.nd.android.sdp.netdisk.sdk.api;

import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultPostCreateFile;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileCreateObservable {


    public static Observable<ResultPostCreateFile> createFileObservable(final String objectId, final long parentId, final String name) {
        return Observable.create(new Observable.OnSubscribe<ResultPostCreateFile>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // Only JSONException and ResourceException become onError here, and after onError no
            // onCompleted is sent.
            public void createAndEmit(Subscriber<? super ResultPostCreateFile> subscriber) {
                try {
                    subscriber.onNext(NetDiskRemoteApi.createFile(objectId, parentId, name));
                    subscriber.onCompleted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super ResultPostCreateFile> subscriber) {
                createAndEmit(subscriber);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
