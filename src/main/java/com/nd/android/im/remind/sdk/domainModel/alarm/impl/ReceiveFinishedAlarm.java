/*
 * A received alarm whose bean status is Finished; it adds no behaviour, and its type alone marks
 * it as over.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;

/**
 * A received alarm that is over.
 */
public class ReceiveFinishedAlarm extends BaseReceiveAlarm implements IRecvFinishedAlarm {
    public ReceiveFinishedAlarm(AlarmBean pData) {
        super(pData);
    }
}
