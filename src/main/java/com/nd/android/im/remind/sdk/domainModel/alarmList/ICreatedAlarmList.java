package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

/**
 * <pre>
 *     功能：Created AlarmList 的接口类
 * </pre>
 */

public interface ICreatedAlarmList extends Serializable {
	/**
	 * 获得进行中的列表
	 *
	 * @return
	 */
	Observable<List<ICreateRunningAlarm>> getRunning();

	/**
	 * 获得已经完成的列表
	 *
	 * @return
	 */
	Observable<List<ICreateFinishedAlarm>> getFinished();

	/**
	 * 根据id 来获得ICreatedAlarm
	 *
	 * @param pAlarmID
	 * @return
	 */
	Observable<ICreateAlarm> get(String pAlarmID);

	/**
	 * 删除ICreatedAlarm
	 *
	 * @param pAlarm
	 * @return true or flase
	 */
	Boolean delete(ICreateAlarm pAlarm);

	/**
	 * 添加ICreatedAlarm
	 *
	 * @param pAlarm
	 * @return true or false
	 */
	Boolean add(ICreateAlarm pAlarm);

	/**
	 * 清除所有的Cache
	 */
	void clear();
}
