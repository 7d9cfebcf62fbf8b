/*
 * Contract for the local store of received alarms, keyed by alarm id. AlarmSynchronizer adds to it
 * from the server and deletes alarms the server no longer lists.
 */
package com.nd.android.im.remind.sdk.basicService.dao;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

import java.util.List;

/**
 * The local store of the alarms addressed to the current user.
 */
public interface IAlarmStoreService {
    List<IRecvRunningAlarm> getRunnings(String pBizCode);

    List<IRecvFinishedAlarm> getFinished(String pBizCode);

    List<IReceiveAlarm> getAll();

    /**
     * AlarmSynchronizer treats null as "no stored alarm with this id".
     */
    IReceiveAlarm getByAlarmID(String pAlarmID);

    void add(IReceiveAlarm pAlarm);

    void delete(IReceiveAlarm pAlarm);
}
