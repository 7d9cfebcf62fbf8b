/*
 * Wraps an AlarmBean as a created alarm and gives subclasses the shared in-memory cache of created
 * alarms, which they update after server calls.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCache;
import com.nd.sdp.imapp.fix.Hack;

public class BaseCreateAlarm extends BaseAlarm implements ICreateAlarm {
	/**
	 * 构造函数，由Bean转换为IAlarm对象的构造函数
	 *
	 * @param pData
	 */
	public BaseCreateAlarm(AlarmBean pData) {
		super(pData);
		// never executed; keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public BaseCreateAlarm(){
		super();
	}

    /**
     * 获得Alarm的内存Cache
     *
     * @return alarm的内存Cache
     */
    public CreateAlarmCache getAlarmCache() {
        // Every call returns the same process-wide singleton, so all created alarms read and
        // change one cache.
        return CreateAlarmCache.getInstance();
    }
}
