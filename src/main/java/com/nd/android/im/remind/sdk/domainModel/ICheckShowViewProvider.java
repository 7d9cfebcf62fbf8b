package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

/**
 * A view provider that decides whether a firing alarm is shown at all.
 */
public interface ICheckShowViewProvider extends IAlarmViewProvider {
    boolean isNeedShowSync(IReceiveAlarm pAlarm) throws Exception;
}
