/*
 * Alarm view over the server's bean: every getter reads the bean held in mData, so the no-argument
 * constructor needs mData set before any getter is used. Times are stored as epoch milliseconds
 * and wrapped in a new Date on each call. Subclasses reach the alarm HTTP service through the
 * service factory.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.Date;

/**
 * An alarm backed by the bean the remind server sent.
 */
public class BaseAlarm implements IAlarm {
    /**
     * Shared with subclasses, which change it in place; for example, ReceiveRunningAlarm sets its
     * remind delay.
     */
    protected AlarmBean mData;

    public BaseAlarm(AlarmBean pData) {
        mData = pData;
    }

    public BaseAlarm() {
    }

    protected IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    @Override
    public AlarmBean getData() {
        return mData;
    }

    @Override
    public String getAlarmID() {
        return mData.getAlarmID();
    }

    @Override
    public String getBizCode() {
        return mData.getBizCode();
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public String getStatus() {
        return mData.getStatus();
    }

    @Override
    public Date getRemindTime() {
        return new Date(mData.getRemindTime());
    }

    @Override
    public Date getUpdateTime() {
        return new Date(mData.getUpdateTime());
    }
}
