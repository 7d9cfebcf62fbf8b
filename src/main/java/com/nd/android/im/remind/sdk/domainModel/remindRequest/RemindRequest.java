/*
 * Wraps one remind authorization request and lets the user accept or refuse it through the request
 * HTTP service, which is fetched from RemindServiceFactory on each call. accept and refuse send
 * the call when subscribed. Only a non-null reply whose request ID matches the remind ID, ignoring
 * case, updates the auth status in the bean and emits true; any other reply emits false. The
 * remaining getters read fields of the wrapped bean, turning millisecond times into Date and
 * remind type strings into RemindType values.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.sdk.utils.UserCenterUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 查询授权申请
 */
public class RemindRequest implements IRemindRequest, Serializable {

    /**
     * Stays null when the no-arg constructor is used. accept and refuse check for that and emit
     * false, but the getters read it directly.
     */
    private RemindRequestBean mData = null;

    public RemindRequest() {
    }

    public RemindRequest(RemindRequestBean pData) {
        mData = pData;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private RemindRequestCache getCacheService() {
        return RemindRequestCache.getInstance();
    }

    private IRemindRequestHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getRemindRequestHttpService();
    }

    @Override
    public boolean isExpired() {
        // Times are compared in milliseconds. With remind time T and delay D the request counts as
        // expired from T + D + 1 onward; at exactly T + D it is not yet expired.
        return System.currentTimeMillis() > (getRemindTime().getTime() + BusinessConfig.Alarm_EXPIRE_DELAY);
    }

    @Override
    public Observable<Boolean> accept() {

        if (mData == null) {
            return Observable.just(false);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    RemindRequestResult result = getHttpService().AcceptRequest(mData.getRemindID());
                    // A null reply or an ID mismatch yields false and leaves the auth status
                    // unchanged.
                    if (result == null || !result.getRequestID().equalsIgnoreCase(mData.getRemindID())) {
                        pSubscriber.onNext(false);
                        pSubscriber.onCompleted();
                        return;
                    }

                    // Only the in-memory bean changes, so getAuthStatus returns the new value
                    // afterwards.
                    mData.setAuthStatus(RemindAuthStatus.Accept.getValue());
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();

                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * Same flow as accept, but it calls RefuseRequest and sets the Refuse status on success.
     */
    @Override
    public Observable<Boolean> refuse() {

        if (mData == null) {
            return Observable.just(false);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try {
                    RemindRequestResult result = getHttpService().RefuseRequest(mData.getRemindID());
                    if (result == null || !result.getRequestID().equalsIgnoreCase(mData.getRemindID())) {
                        pSubscriber.onNext(false);
                        pSubscriber.onCompleted();
                        return;
                    }

                    mData.setAuthStatus(RemindAuthStatus.Refuse.getValue());
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();

                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    public RemindRequestBean getData() {
        return mData;
    }

    @Override
    public String getBizCode() {
        return mData.getBizCode();
    }

    @Override
    public String getRemindID() {
        return mData.getRemindID();
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public long getSender() {
        return mData.getSender();
    }

    @Override
    public Observable<User> getSenderInfo() {
        // Looks up the sender's user profile from the numeric id through UserCenterUtils.
        return UserCenterUtils.getUserInfo(this.getSender());
    }

    @Override
    public long getReceiver() {
        return mData.getReceiver();
    }

    @Override
    public Observable<User> getReceiverInfo() {
        return UserCenterUtils.getUserInfo(this.getReceiver());
    }

    @Override
    public Date getCreateTime() {
        // The bean stores epoch milliseconds, and a new Date is built on each call, so changing
        // the returned Date does not touch the bean.
        return new Date(mData.getCreateTime());
    }

    @Override
    public Date getUpdateTime() {
        return new Date(mData.getUpdateTime());
    }

    @Override
    public Date getRemindTime() {
        return new Date(mData.getRemindTime());
    }

    @Override
    public List<RemindType> getRemindType() {

        // A null type list gives an empty result. Strings with no RemindType match are dropped, so
        // three strings with one unknown give a list of two.
        List<RemindType> list = new ArrayList<>();
        if (mData.getRemindType() == null) {
            return list;
        }

        for (String s : mData.getRemindType()) {
            RemindType type = RemindType.getType(s);
            if (type != null) {
                list.add(type);
            }
        }
        return list;
    }

    @Override
    public List<AlarmContentText> getContentText() {
        return mData.getContentText();
    }

    @Override
    public List<BaseAlarmContent> getContentOthers() {
        return mData.getContentOthers();
    }

    @Override
    public List<BaseRemindStrategy> getStrategies() {
        return mData.getStrategies();
    }

    @Override
    public boolean isCyclic() {
        // Always false for a request, whatever strategies the bean holds.
        return false;
    }

    @Override
    public String getAuthStatus() {
        return mData.getAuthStatus();
    }
}
