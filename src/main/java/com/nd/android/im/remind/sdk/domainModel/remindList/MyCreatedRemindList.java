/*
 * Creates reminds and lists the ones the current user sent, using the HTTP and DB services and the
 * biz code held by BaseRemindList. createRemind checks its parameter, posts it, reads the stored
 * record back, saves it to the local DB and wraps it as a CreatedRemind. Server reads fetch a
 * page, save each record that converts to an entity and wrap it. DB reads query by sender and
 * convert entities back to beans before wrapping. Each async method runs its sync counterpart
 * inside Observable.create, so no work starts until subscription.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.domainModel.remind.CreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 我创建的提醒列表
 */
public class MyCreatedRemindList extends BaseRemindList implements ICreatedRemindList {

    public MyCreatedRemindList(String pBizID, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pBizID, pHttpService, pDbService);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<ICreatedRemind> createRemind(final CreateRemindParam pParam) {

        // Any empty string, a sender or receiver id of zero or below, or a null or empty list
        // fails the whole call. For example, sender 0 gives an error Observable and no request is
        // sent. The failure is delivered through onError rather than thrown.
        if (TextUtils.isEmpty(pParam.getBizCode())
                || TextUtils.isEmpty(pParam.getBizOrderNo())
                || pParam.getSender() <= 0
                || pParam.getRecver() <= 0
                || pParam.getModalities() == null
                || pParam.getModalities().size() <= 0
                || TextUtils.isEmpty(pParam.getTitle())
                || pParam.getContents() == null
                || pParam.getContents().size() <= 0
                || pParam.getStrategies() == null
                || pParam.getStrategies().size() <= 0) {
            return Observable.error(new IllegalArgumentException("create remind error with invalid argument"));
        }

        // The body runs once for each subscription, so subscribing twice posts two reminds.
        return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ICreatedRemind> pSubscriber) {

                try {
                    //创建新的提醒
                    CreateRemindBean bean = new CreateRemindBean();
                    bean.setBizCode(pParam.getBizCode());
                    bean.setBizOrderNo(pParam.getBizOrderNo());
                    bean.setSender(pParam.getSender());
                    bean.setReceiver(pParam.getRecver());
                    bean.setRemindType(pParam.getModalities());
                    bean.setTitle(pParam.getTitle());
                    bean.setContents(pParam.getContents());
                    bean.setStrategies(pParam.getStrategies());
                    // Only the remind ID from the create result is used here; the full record is
                    // read back with get, so the cached entity and the returned object both come
                    // from the server's copy.
                    RemindResult result = mHttpService.create(bean);

                    //查询提醒，入本地DB，返回提醒对象
                    RemindBean newBean = mHttpService.get(result.getRemindID());
                    RemindEntity entity = RemindDataConverter.getFromBean(newBean);
                    // The entity is saved before onNext, so a subscriber that reacts by calling
                    // getFromDb already finds the new remind.
                    mDbService.saveOrUpdate(entity);

                    ICreatedRemind remind = new CreatedRemind(newBean, mHttpService, mDbService);
                    pSubscriber.onNext(remind);
                    pSubscriber.onCompleted();

                } catch (Exception pE) {
                    // Any failure in create, get, conversion or save ends up here. If create
                    // succeeded but a later step threw, the remind exists on the server but is not
                    // cached locally.
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> delete(String pRemindID) {
        // Deletion logic is shared with the received list in the base class.
        return super.deleteRemind(pRemindID);
    }

    @Override
    public Observable<List<ICreatedRemind>> getFromServer(final int pOffset, final int pLimit) {
        return Observable.create(new Observable.OnSubscribe<List<ICreatedRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ICreatedRemind>> pSubscriber) {

                try {
                    List<ICreatedRemind> list = getFromServerSync(pOffset, pLimit);
                    pSubscriber.onNext(list);
                    pSubscriber.onCompleted();

                } catch (Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    @Override
    public Observable<List<ICreatedRemind>> getFromDb(final int pOffset, final int pLimit) {
        return Observable.create(new Observable.OnSubscribe<List<ICreatedRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ICreatedRemind>> pSubscriber) {
                // Unlike getFromServer there is no catch here, and a null result from the DB is
                // emitted as is.
                List<ICreatedRemind> list = getFromDbSync(pOffset, pLimit);
                pSubscriber.onNext(list);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public List<ICreatedRemind> getFromDbSync(int pOffset, int pLimit) {

        // Rows are filtered by biz code and by sender equal to getUid(), so only reminds the
        // current user sent come back; offset and limit go straight to the DB query.
        List<RemindEntity> list = mDbService.getBySender(mBizCode, getUid(), pOffset, pLimit);
        // A null query result is returned as null rather than as an empty list, so callers must
        // check for both.
        if (list == null) {
            return null;
        }

        // The conversion has two passes: entities become beans, then beans become CreatedRemind
        // objects that share this list's HTTP and DB services.
        List<RemindBean> result = new ArrayList<>();
        for (RemindEntity entity : list) {
            result.add(RemindDataConverter.getFromEntity(entity));
        }

        List<ICreatedRemind> listCreated = new ArrayList<>();
        for (RemindBean bean : result) {

            ICreatedRemind remind = new CreatedRemind(bean, mHttpService, mDbService);
            listCreated.add(remind);
        }
        return listCreated;
    }

    @Override
    public List<ICreatedRemind> getFromServerSync(int pOffset, int pLimit) throws Exception {

        // The page is picked only by biz code, offset and limit.
        List<RemindBean> list = mHttpService.getCreated(mBizCode, pOffset, pLimit);
        if (list == null) {
            return null;
        }

        List<ICreatedRemind> listCreated = new ArrayList<>();
        for (RemindBean bean : list) {

            RemindEntity entity = RemindDataConverter.getFromBean(bean);
            // Beans that do not convert are skipped, so with a limit of 20 and 2 failures the
            // result holds 18 items.
            if (entity == null) {
                continue;
            }

            // Each kept record is upserted, so the local DB follows the server page and later
            // getFromDb calls can return it.
            mDbService.saveOrUpdate(entity);

            ICreatedRemind remind = new CreatedRemind(bean, mHttpService, mDbService);
            listCreated.add(remind);
        }
        return listCreated;
    }
}
