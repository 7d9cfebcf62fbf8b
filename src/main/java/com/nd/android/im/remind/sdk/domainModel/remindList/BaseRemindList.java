/*
 * Base of a remind list for one business, holding the HTTP and database services given at
 * construction for subclasses to use. The user ID is read from the config on each call, so it
 * follows a change of user.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;

import rx.Observable;
import rx.Subscriber;

/**
 * A remind list of one business, on the remind server and the local database.
 */
public abstract class BaseRemindList {
    protected String mBizCode;
    protected IRemindHttpService mHttpService;
    protected IRemindDbService mDbService;

    public BaseRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        mBizCode = pBizCode;
        mHttpService = pHttpService;
        mDbService = pDbService;
    }

    /** deletes the remind on the server, then from the local database */
    protected Observable<Boolean> deleteRemind(final String pRemindID) {
        // Runs on subscription. If the server delete throws, the local row is kept and onError
        // fires. The emitted value reports only whether a local row existed, so false still means
        // the server delete succeeded.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    mHttpService.delete(pRemindID);
                    pSubscriber.onNext(mDbService.delete(pRemindID));
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    pSubscriber.onError(e);
                }
            }
        });
    }

    protected long getUid() {
        return BusinessConfig.getInstance().getUserID();
    }
}
