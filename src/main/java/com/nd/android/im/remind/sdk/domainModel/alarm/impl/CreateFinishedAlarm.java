/*
 * Models a finished created alarm whose only operation is deletion. delete() returns a lazy
 * Observable: on subscribe it deletes the alarm on the server by ID, then removes it from the
 * shared CreateAlarmCache and emits true. A server error carrying the event-not-found code also
 * counts as success, so the cache entry is still dropped.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCache;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * <pre>
 *     描述：已完成的 Create ICreateAlarm的实体
 * </pre>
 */

public class CreateFinishedAlarm extends BaseCreateAlarm implements ICreateFinishedAlarm {
	public CreateFinishedAlarm(AlarmBean pAlarmBean) {
		super(pAlarmBean);
		// never executed; keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public CreateFinishedAlarm(){
		super();
	}

    /**
     * 删除闹钟
     *
     * @return 成功与否，bool类型
     */
    @Override
    public Observable<Boolean> delete() {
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
                    //删除服务器的数据
                    getHttpService().delete(getAlarmID());
                    //清理缓存
                    CreateAlarmCache.getInstance().delete(CreateFinishedAlarm.this);
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                } catch (DaoException e) {
					// An alarm already gone on the server counts as deleted, so the local copy is
					// removed and true is emitted; any other DaoException reaches onError.
					if (e.getExtraErrorInfo().getCode().equalsIgnoreCase("REMIND/EVENT_NOT_FOUND")) {
						CreateAlarmCache.getInstance().delete(CreateFinishedAlarm.this);
						pSubscriber.onNext(true);
						pSubscriber.onCompleted();
					} else {
						e.printStackTrace();
						pSubscriber.onError(e);
					}
                }
            }
        });
    }
}
