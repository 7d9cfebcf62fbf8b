/*
 * Models a created alarm that is still running and can be rolled back. rollback() checks the
 * bean's status when called, then on subscribe asks the server to roll back by ID. On a matching
 * reply it marks the bean as rolled back and, in the shared cache, replaces this object with a
 * plain BaseCreateAlarm built from the same bean.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCache;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能：进行中的 Create ICreateAlarm的进行类
 */

public class CreateRunningAlarm extends BaseCreateAlarm implements ICreateRunningAlarm {
	public CreateRunningAlarm(AlarmBean pAlarmBean) {
		super(pAlarmBean);
		// never executed; keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public CreateRunningAlarm(){
		super();
	}

	/**
	 * 进行回滚操作
	 * 如果成功，会回调 onNext/onComplete 如果失败，会回调 onError
	 *
	 * @return 是否回滚成功
	 */
	@Override
	public Observable<Boolean> rollback() {
		// Runs when rollback() is called, not on subscribe: any status other than Created gives an
		// error Observable and no server call.
		if (!mData.getStatus().equals(AlarmStatus.Created.getValue())) {
			return Observable.error(new Exception("can not rollback a not running alarm"));
		}
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			{
				// never executed; keeps a reference to Hack
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					//上传给服务器
					AlarmResult result = getHttpService().rollback(getData().getAlarmID());
					// A reply whose alarm ID does not end with this alarm's ID is reported as
					// false with normal completion, not as an error, and the cache is left
					// unchanged.
					if(!result.getAlarmID().endsWith(getData().getAlarmID())){
						//表明回滚错误
						pSubscriber.onNext(false);
						pSubscriber.onCompleted();
					}else {
						mData.setStatus(AlarmStatus.Rollback.getValue());
						//修改缓存 有可能变化了，需要重新更新缓存 更新后原来的 CreateRunningAlarm变为 BaseCreateAlarm
						CreateAlarmCache.getInstance().delete(CreateRunningAlarm.this);
						ICreateAlarm alarm = new BaseCreateAlarm(mData);
						CreateAlarmCache.getInstance().add(alarm);
						pSubscriber.onNext(true);
						pSubscriber.onCompleted();
					}
				} catch (DaoException pE) {
					pE.printStackTrace();
					pSubscriber.onError(pE);
				}
			}
		});
	}
}
