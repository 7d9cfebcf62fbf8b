/*
 * Lists the reminds the current user received, either from the server or from the local DB, using
 * the services and biz code held by BaseRemindList. Server reads fetch a page, cache each record
 * that converts into the DB and wrap it as a RecvRemind. DB reads select rows by receiver and
 * convert entities to beans, then to RecvRemind. The async methods wrap the sync ones in
 * Observable.create, so the work runs only on subscription.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RecvRemind;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 我收到的提醒
 */
public class MyRecvRemindList extends BaseRemindList implements IRecvRemindList {

    public MyRecvRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pBizCode, pHttpService, pDbService);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<Boolean> delete(String pRemindID) {
        // Deletion is the same shared base-class path used by the created list.
        return super.deleteRemind(pRemindID);
    }

    @Override
    public Observable<List<IRecvRemind>> getFromServer(final int pOffset, final int pLimit) {
        // Exceptions from the sync server read, including network failures, are sent to onError
        // instead of being thrown to the caller.
        return Observable.create(new Observable.OnSubscribe<List<IRecvRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<IRecvRemind>> pSubscriber) {

                try {
                    List<IRecvRemind> list = MyRecvRemindList.this.getFromServerSync(pOffset, pLimit);
                    pSubscriber.onNext(list);
                    pSubscriber.onCompleted();

                } catch (Exception e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<IRecvRemind>> getFromDb(final int pOffset, final int pLimit) {
        return Observable.create(new Observable.OnSubscribe<List<IRecvRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<IRecvRemind>> pSubscriber) {

                // There is no catch on this path, and a null from the DB query reaches onNext
                // unchanged.
                List<IRecvRemind> recvReminds = MyRecvRemindList.this.getFromDbSync(pOffset, pLimit);
                pSubscriber.onNext(recvReminds);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public List<IRecvRemind> getFromDbSync(int pOffset, int pLimit) {

        // Filtered by biz code and by receiver equal to getUid(), so the rows are the reminds
        // addressed to the current user, paged by offset and limit.
        List<RemindEntity> dbEntities = mDbService.getByReceiver(mBizCode, getUid(), pOffset, pLimit);
        // Null is propagated rather than turned into an empty list.
        if (dbEntities == null) {
            return null;
        }

        List<RemindBean> result = new ArrayList<>();
        for (RemindEntity entity : dbEntities) {
            result.add(RemindDataConverter.getFromEntity(entity));
        }

        List<IRecvRemind> listRecved = new ArrayList<>();
        for (RemindBean bean : result) {
            // Each bean is wrapped with this list's HTTP and DB services, so operations on the
            // RecvRemind reach the same backends.
            IRecvRemind remind = new RecvRemind(bean, mHttpService, mDbService);
            listRecved.add(remind);
        }
        return listRecved;
    }

    @Override
    public List<IRecvRemind> getFromServerSync(int pOffset, int pLimit) throws Exception {

        // The server returns the received page for this biz code; a null page is returned as null.
        List<RemindBean> list = mHttpService.getReceived(mBizCode, pOffset, pLimit);
        if (list == null) {
            return null;
        }

        List<IRecvRemind> listRecved = new ArrayList<>();

        for (RemindBean bean : list) {

            // Beans that fail conversion are left out, so the list can be shorter than pLimit.
            RemindEntity entity = RemindDataConverter.getFromBean(bean);
            if (entity == null) {
                continue;
            }

            // Saved like the created list does, so a later getFromDb returns the fetched records.
            mDbService.saveOrUpdate(entity);

            IRecvRemind remind = new RecvRemind(bean, mHttpService, mDbService);
            listRecved.add(remind);
        }

        return listRecved;
    }
}
