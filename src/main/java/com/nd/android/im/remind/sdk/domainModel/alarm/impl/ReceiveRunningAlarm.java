/*
 * A received, still-running alarm that can be snoozed.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * A received alarm still to fire.
 */
public class ReceiveRunningAlarm extends BaseReceiveAlarm implements IRecvRunningAlarm {
    public ReceiveRunningAlarm(AlarmBean pData) {
        super(pData);
    }

    @Override
    public Observable<Boolean> remindMeLater(final Context pContext, final int pSeconds) {
        // Nothing runs until subscription. Then the new fire time goes into the bean, the alarm is
        // saved to the local store (replacing its row) and registered for firing; for example, 300
        // seconds at now = 1,000,000 ms gives a delay of 1,300,000.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    // 1000L makes the product a long, so a large pSeconds cannot overflow int.
                    mData.setRemindDelay(System.currentTimeMillis() + pSeconds * 1000L);
                    RemindServiceFactory.getInstance().getAlarmStorageService().add(ReceiveRunningAlarm.this);
                    AlarmEventFactory.INSTANCE.registerAlarm(pContext, ReceiveRunningAlarm.this);
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    // Steps already done are not undone; the bean keeps its new delay even if
                    // saving or registering fails.
                    pSubscriber.onError(e);
                }
            }
        });
    }
}
