/*
 * Serves the created alarms for one business code, reading from the shared CreateAlarmCache and
 * filling it from the server on first use. getAllCreated is the single source: it returns the
 * cached list when there is one, and otherwise it pages through the server, converts the beans and
 * stores the result. getRunning, getFinished and get each map that list, filtering by the runtime
 * type of each alarm or by ID. add, delete and clear change only the cache and make no server
 * call.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.utils.AlarmSorterRemindTime;
import com.nd.android.im.remind.sdk.utils.AlarmSorterUpdateTime;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * <pre>
 *     功能：ICreatedAlarmList 的具体实现类
 * </pre>
 */

public class MyCreatedAlarmList extends BaseAlarmList implements ICreatedAlarmList {
	private AlarmSorterRemindTime mSortRemindTime = new AlarmSorterRemindTime();
	private AlarmSorterUpdateTime mSortUpdateTime = new AlarmSorterUpdateTime();

	public MyCreatedAlarmList() {
	}

	public MyCreatedAlarmList(String pBizCode) {
		super(pBizCode);
		// never executed; keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 获得进行中的列表
	 *
	 * @return
	 */
	@Override
	public Observable<List<ICreateRunningAlarm>> getRunning() {
		return this.getAllCreated().map(new Func1<List<ICreateAlarm>, List<ICreateRunningAlarm>>() {
			{
				// never executed; keeps a reference to Hack
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public List<ICreateRunningAlarm> call(List<ICreateAlarm> pAlarms) {
				// The first load emits the converter's result as it is, which may be null even
				// though the cache then holds an empty list; null is passed on unchanged.
				if (pAlarms == null) {
					return null;
				}
				List<ICreateRunningAlarm> list = new ArrayList<>();
				for (ICreateAlarm alarm : pAlarms) {
					// Running or finished is decided only by the concrete type of each entry; a
					// rolled-back alarm replaced by a plain BaseCreateAlarm matches neither
					// filter.
					if (alarm instanceof ICreateRunningAlarm) {
						list.add((ICreateRunningAlarm) alarm);
					}
				}
				//进行排序
				Collections.sort(list, mSortRemindTime);
				return list;
			}
		});
	}

	/**
	 * 获得已经完成的列表
	 *
	 * @return
	 */
	@Override
	public Observable<List<ICreateFinishedAlarm>> getFinished() {
		return this.getAllCreated().map(new Func1<List<ICreateAlarm>, List<ICreateFinishedAlarm>>() {
			{
				// never executed; keeps a reference to Hack
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public List<ICreateFinishedAlarm> call(List<ICreateAlarm> pAlarms) {
				if (pAlarms == null) {
					return null;
				}
				List<ICreateFinishedAlarm> list = new ArrayList<>();
				for (ICreateAlarm alarm : pAlarms) {
					if (alarm instanceof ICreateFinishedAlarm) {
						list.add((ICreateFinishedAlarm) alarm);
					}
				}
				//进行排序
				Collections.sort(list, mSortUpdateTime);
				return list;
			}
		});
	}

	/**
	 * 根据id 来获得ICreatedAlarm
	 *
	 * @param pAlarmID
	 * @return
	 */
	@Override
	public Observable<ICreateAlarm> get(final String pAlarmID) {
		return this.getAllCreated().map(new Func1<List<ICreateAlarm>, ICreateAlarm>() {
			{
				// never executed; keeps a reference to Hack
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public ICreateAlarm call(List<ICreateAlarm> pICreateAlarms) {
				if (pICreateAlarms == null || pICreateAlarms.size() <= 0) {
					return null;
				}
				Iterator<ICreateAlarm> iterator = pICreateAlarms.iterator();
				while (iterator.hasNext()) {
					ICreateAlarm alarm = iterator.next();
					// IDs are compared without case, as in CreateAlarmCache; the first match wins,
					// and no match emits null rather than an error.
					if (alarm.getAlarmID().equalsIgnoreCase(pAlarmID)) {
						return alarm;
					}
				}
				return null;
			}
		});
	}

	/********PRIVATE********/

	/**
	 * 获得所有创建的Alarm，优先使用缓存
	 *
	 * @return 返回结果
	 */
	private Observable<List<ICreateAlarm>> getAllCreated() {
		// A non-null cache, even an empty one, is returned without a server call; only clear()
		// forces a reload.
		if (CreateAlarmCache.getInstance().getAllCreatedList() != null) {
			return Observable.just(CreateAlarmCache.getInstance().getAllCreatedList());
		}

		return Observable.create(new Observable.OnSubscribe<List<ICreateAlarm>>() {
			{
				// never executed; keeps a reference to Hack
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super List<ICreateAlarm>> pSubscriber) {
				try {
					//1.从服务器得到Alarm列表数据
					List<AlarmBean> serverData = getAllCreateAlarmFromServer();
					// A null from the pager means some page failed, so nothing is cached and the
					// subscriber gets an error; the next subscribe tries the server again.
					if (serverData == null) {
						pSubscriber.onError(new Exception("get Alarm data from server error"));
					} else {
						//2.转换成实体类
						List<ICreateAlarm> list = DataConverter.getCreateAlarmListFromBean(serverData, MyCreatedAlarmList.this);
						// Caching an empty list instead of null marks the load as done, so an
						// account with no alarms does not reach the server on every read.
						if (list == null) {
							CreateAlarmCache.getInstance().setAllCreatedList(new ArrayList<ICreateAlarm>());
						} else {
							CreateAlarmCache.getInstance().setAllCreatedList(list);
						}
						pSubscriber.onNext(list);
						pSubscriber.onCompleted();
					}
				} catch (Exception e) {
					// Errors thrown by the HTTP call or the converter go to onError and leave the
					// cache unchanged.
					pSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * 删除ICreatedAlarm
	 *
	 * @param pAlarm
	 * @return true or flase
	 */
	@Override
	public Boolean delete(ICreateAlarm pAlarm) {
		if (pAlarm == null) {
			return false;
		}
		CreateAlarmCache.getInstance().delete(pAlarm);
		return true;
	}

	/**
	 * 向列表中，添加一个数据
	 *
	 * @param pAlarm
	 * @return
	 */
	@Override
	public Boolean add(ICreateAlarm pAlarm) {
		if (pAlarm == null || TextUtils.isEmpty(pAlarm.getAlarmID())) {
			return false;
		}
		CreateAlarmCache.getInstance().add(pAlarm);
		return true;
	}

	/**
	 * 清除所有的Cache
	 */
	@Override
	public void clear() {
		CreateAlarmCache.getInstance().clear();
	}


	/**
	 * 分页获得当前创建的所有
	 * @return 出错时返回null
	 */
	private List<AlarmBean> getAllCreateAlarmFromServer() throws Exception {
		// Requests pages of BusinessConfig.PageSize by offset until a short or empty page arrives.
		// If the page size were 20 and there were 45 alarms, pages at offsets 0, 20 and 40 would
		// return 20, 20 and 5 items, and the loop would stop after the third. With exactly 40
		// alarms, a third request at offset 40 returns zero items and ends the loop.
		List<AlarmBean> tempList = new ArrayList<>();
		int offset = 0;
		while (true) {
			AlarmBeanList resp = getHttpService().getCreatedList(mBizCode, offset, BusinessConfig.PageSize);
			// A missing response or alarm list on any page discards the pages already read and
			// returns null.
			if (resp == null || resp.getAlarms() == null) {
				return null;
			}
			if (resp.getAlarms().size() <= 0) {
				return tempList;
			}
			tempList.addAll(resp.getAlarms());
			offset += resp.getAlarms().size();
			if (resp.getAlarms().size() < BusinessConfig.PageSize) {
				break;
			}
		}
		return tempList;
	}
}
