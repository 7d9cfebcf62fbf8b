package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

/**
 * A received alarm; as such (neither running nor finished) it is one its sender took back.
 */
public class BaseReceiveAlarm extends BaseAlarm implements IReceiveAlarm {
    public BaseReceiveAlarm(AlarmBean pData) {
        super(pData);
    }

    @Override
    public long getRemindDelay() {
        return mData.getRemindDelay();
    }
}
