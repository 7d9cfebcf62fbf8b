/*
 * Serves the current user's received alarms, keeping the local alarm store in step with the
 * server. Each read method first subscribes to the shared synchronizer's syncData stream and only
 * then queries the local store, so results reflect the store after a sync. The running and
 * finished lists are filtered by the business code and sorted. The by-ID lookups reuse those
 * lists. onAlarmChanged applies a pushed change to the store and to the reminder scheduler. delete
 * and add do their work only when subscribed to.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.text.TextUtils;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.sdk.utils.AlarmSorterRemindTime;
import com.nd.android.im.remind.sdk.utils.AlarmSorterUpdateTime;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Description :我的接收的提醒列表定义实现
 */
public class MyReceivedAlarmList extends BaseAlarmList implements IReceivedAlarmList {
	/**
	 * Comparator for the running list. It is shared by every call and sorts the store's list in
	 * place.
	 */
	private AlarmSorterRemindTime mSortRemindTime = new AlarmSorterRemindTime();
	/**
	 * Comparator for the finished list, ordering by update time.
	 */
	private AlarmSorterUpdateTime mSortUpdateTime = new AlarmSorterUpdateTime();

	public MyReceivedAlarmList() {

	}

	public MyReceivedAlarmList(String pBizCode) {
		super(pBizCode);
	}


	/**
	 * 获取本地数据库存储服务
	 *
	 * @return
	 */
	private IAlarmStoreService getStoreService() {
		// Fetched from the factory singleton on every call rather than cached in a field.
		return RemindServiceFactory.getInstance().getAlarmStorageService();
	}

	@Override
	public Observable<List<IRecvRunningAlarm>> getRunning() {
		// Each subscription triggers a sync. The store is read once per list the sync emits. If
		// the sync errors, the error passes straight through and the store is not read.
		return AlarmSynchronizer.getInstance().syncData().flatMap(new Func1<List<IReceiveAlarm>, Observable<List<IRecvRunningAlarm>>>() {
			@Override
			public Observable<List<IRecvRunningAlarm>> call(List<IReceiveAlarm> pAlarms) {
				List<IRecvRunningAlarm> result = getStoreService().getRunnings( mBizCode);
				Observable observale;
				// A null from the store is emitted as one null item, not as an empty list, so
				// subscribers must check for null.
				if (result == null) {
					observale = Observable.just(null);
				} else {
					Collections.sort(result, mSortRemindTime);
					observale = Observable.just(result);
				}

				return observale;
			}
		});
	}

	/**
	 * 获取提醒历史列表
	 *
	 * @return
	 */
	@Override
	public Observable<List<IRecvFinishedAlarm>> getFinished() {
		// Same sync-then-read flow as getRunning, but for finished alarms.
		return AlarmSynchronizer.getInstance().syncData().flatMap(new Func1<List<IReceiveAlarm>, Observable<List<IRecvFinishedAlarm>>>() {
			@Override
			public Observable<List<IRecvFinishedAlarm>> call(List<IReceiveAlarm> pAlarms) {
				List<IRecvFinishedAlarm> result = getStoreService().getFinished( mBizCode);
				Observable observale;
				if (result == null) {
					observale = Observable.just(null);
				} else {
					Collections.sort(result, mSortUpdateTime);
					observale = Observable.just(result);
				}

				return observale;
			}
		});
	}

	/**
	 * 根据Id 在监控中的提醒列表中获取提醒
	 *
	 * @param pAlarmID 要获取的提醒ID
	 * @return
	 */
	@Override
	public Observable<IRecvRunningAlarm> getRunningByID(final String pAlarmID) {
		// Built on getRunning, so every lookup runs a full sync and a sorted read. The first
		// case-insensitive ID match in remind-time order wins. A null pAlarmID matches nothing,
		// because equalsIgnoreCase(null) is false.
		return getRunning().flatMap(new Func1<List<IRecvRunningAlarm>, Observable<IRecvRunningAlarm>>() {
			@Override
			public Observable<IRecvRunningAlarm> call(List<IRecvRunningAlarm> pRunnings) {
				if (pRunnings != null && pRunnings.size() > 0){
					for (IRecvRunningAlarm running : pRunnings){
						// The call is made on each stored alarm's ID, so stored alarms are
						// expected to carry a non-null ID.
						if (running.getAlarmID().equalsIgnoreCase(pAlarmID)){
							return Observable.just(running);
						}
					}
				}

				// Emits one null item when the list is null, empty or has no match, instead of
				// completing empty.
				return Observable.just(null);
			}
		});
	}

	@Override
	public Observable<IRecvFinishedAlarm> getFinishByID(final String pAlarmID) {
		// Same lookup as getRunningByID, over the finished list ordered by update time.
		return getFinished().flatMap(new Func1<List<IRecvFinishedAlarm>, Observable<IRecvFinishedAlarm>>() {
			@Override
			public Observable<IRecvFinishedAlarm> call(List<IRecvFinishedAlarm> pFinishes) {
				if (pFinishes != null && pFinishes.size() > 0){
					for (IRecvFinishedAlarm finish : pFinishes){
						if (finish.getAlarmID().equalsIgnoreCase(pAlarmID)){
							return Observable.just(finish);
						}
					}
				}

				return Observable.just(null);
			}
		});
	}

	@Override
	public Observable<IReceiveAlarm> get(final String pAlarmID) {
		// Syncs first, then looks the ID up in the store without the business-code filter used by
		// the list methods. Whatever getByAlarmID returns, null included, is emitted.
		return AlarmSynchronizer.getInstance().syncData().flatMap(new Func1<List<IReceiveAlarm>, Observable<IReceiveAlarm>>() {
			@Override
			public Observable<IReceiveAlarm> call(List<IReceiveAlarm> pIReceiveAlarms) {
				IReceiveAlarm alarm = getStoreService().getByAlarmID(pAlarmID);
				return Observable.just(alarm);
			}
		});
	}

	@Override
	public Observable<IReceiveAlarm> onAlarmChanged(final String pAlarmID, final DispatchAlarmChanged pChanged) {
		// Runs on subscription. The change's status picks the branch: Deleted removes the local
		// copy, and any other status refetches the alarm's detail from the server.
		return Observable.create(new Observable.OnSubscribe<IReceiveAlarm>() {
			@Override
			public void call(Subscriber<? super IReceiveAlarm> pSubscriber) {
				// delete it in local db
				if (pChanged.getStatus().equalsIgnoreCase(AlarmStatus.Deleted.getValue())) {
					// If the alarm is not stored, the subscriber still gets one null item and a
					// completion.
					IReceiveAlarm alarm = getStoreService().getByAlarmID(pAlarmID);
					if (alarm == null) {
						pSubscriber.onNext(null);
						pSubscriber.onCompleted();
					} else {
						// The alarm is removed from the store before its reminder is unregistered.
						// The cast requires the stored alarm to be a BaseReceiveAlarm.
						getStoreService().delete(alarm);
						// unRegister alarm reminder 取消提醒
						AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), (BaseReceiveAlarm)alarm);

						pSubscriber.onNext(alarm);
						pSubscriber.onCompleted();
					}

				} else {
					// updated or created it
					try {
						// A DaoException thrown anywhere in this block goes to onError, and no
						// item is emitted.
						AlarmBean bean = getHttpService().getDetail(pAlarmID);
						// When the receiver check fails, no item is emitted and the stream simply
						// completes.
						if (bean.getReceiver() == BusinessConfig.getInstance().getUserID()) {
							// Stays null for any status other than Created, Finished or Rollback.
							// In that case nothing is stored and null is emitted.
							BaseReceiveAlarm alarm = null;
							if (bean.getStatus().equalsIgnoreCase(AlarmStatus.Created.getValue())) {
								// Created: stored as a running alarm. Its reminder is unregistered
								// and then registered again from the fetched detail.
								alarm = new ReceiveRunningAlarm(bean);
								getStoreService().add(alarm);

								// unRegister alarm reminder 取消提醒
								AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), alarm);

								// register alarm reminder 注册提醒
								AlarmEventFactory.INSTANCE.registerAlarm(BusinessConfig.getInstance().getContext(), alarm);
							} else if (bean.getStatus().equalsIgnoreCase(AlarmStatus.Finished.getValue())) {
								// Finished: stored as a finished alarm, and its reminder is
								// unregistered without a new one being set.
								alarm = new ReceiveFinishedAlarm(bean);
								getStoreService().add(alarm);

								// unRegister alarm reminder 取消提醒
								AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), alarm);
							} else if (bean.getStatus().equalsIgnoreCase(AlarmStatus.Rollback.getValue())) {
								// Rollback: stored as a base receive alarm, and its reminder is
								// unregistered.
								alarm = new BaseReceiveAlarm(bean);
								getStoreService().add(alarm);

								// unRegister alarm reminder 取消提醒
								AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), alarm);
							}

							pSubscriber.onNext(alarm);
						}

						pSubscriber.onCompleted();

					} catch (DaoException pE) {
						pE.printStackTrace();
						pSubscriber.onError(pE);
					}
				}
			}
		});
	}

	/**
	 * 删除数据，直接从Service端删除
	 *
	 * @param pAlarm
	 * @return
	 */
	@Override
	public Observable<Boolean> delete(final IReceiveAlarm pAlarm) {
		// A null alarm yields false without any server or store call. Failures after that point go
		// to onError, not to false.
		if (pAlarm == null) {
			return Observable.just(false);
		}

		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					// The server delete runs first. If it throws, the local copy is kept, so the
					// store only changes after the server call returns normally.
					getHttpService().delete(pAlarm.getAlarmID());
					getStoreService().delete(pAlarm);
					pSubscriber.onNext(true);
					pSubscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					pSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * 添加提醒到本地缓存中
	 *
	 * @param pAlarm 要添加的提醒
	 * @return
	 */
	@Override
	public Observable<Boolean> add(final IReceiveAlarm pAlarm) {
		// TextUtils.isEmpty treats a null ID and an empty ID alike, so both yield false.
		if (pAlarm == null || TextUtils.isEmpty(pAlarm.getAlarmID())) {
			return Observable.just(false);
		}

		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					// Writes only to the local store; the server is not contacted.
					getStoreService().add(pAlarm);
					pSubscriber.onNext(true);
					pSubscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					pSubscriber.onError(e);
				}
			}
		});
	}

}
