/*
 * Holds one remind's data bean with its HTTP and database services, and carries out the status
 * changes shared by all reminds: pause, restart and finish. Each sync method calls the server
 * first, sets the bean's status, converts the bean to an entity and saves it, returning the
 * database result. The Observable versions run the sync ones on subscription. Since the bean is
 * changed in place, any holder of getData sees the new status.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

public abstract class BaseRemind implements IRemind{
	protected RemindBean 			mData 			= null;
	protected IRemindHttpService 	mHttpService 	= null;
	protected IRemindDbService		mDbService		= null;

	/**
	 * Rejecting null arguments lets the methods below use the three fields without null checks.
	 */
	public BaseRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService){
		if (pData == null || pHttpService == null || pDbService == null){
			throw new IllegalArgumentException("argument error, data:" + pData + " httpService:" + pHttpService + " dbService:" + pDbService);
		}

		mData 		 = pData;
		mHttpService = pHttpService;
		mDbService	 = pDbService;
	}

	/**
	 * 暂停当前待办
	 *
	 * @return
	 */
	@Override
	public Observable<Boolean> pause() {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					// Only a DaoException is routed to onError here; other exceptions are not
					// caught.
					Boolean bResult = pauseSync();
					pSubscriber.onNext(bResult);
					pSubscriber.onCompleted();
				} catch (DaoException pE) {
					pE.printStackTrace();
					pSubscriber.onError(pE);
				}
			}
		});
	}

	/**
	 * 获取提醒数据实体类
	 * @return
	 */
	@Override
	public RemindBean getData() {
		return mData;
	}

	@Override
	public Boolean pauseSync() throws DaoException {
		// The server call comes first, so if it throws, the bean's status and the local row stay
		// unchanged.
		mHttpService.pause(mData.getRemindID());
		mData.setStatus(RemindStatus.PAUSED.getValue());

		RemindEntity entity = RemindDataConverter.getFromBean(mData);
		return mDbService.saveOrUpdate(entity);
	}

	/**
	 * 重启提醒
	 *
	 * @return
	 */
	@Override
	public Observable<Boolean> restart() {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					boolean bResult = restartSync();
					pSubscriber.onNext(bResult);
					pSubscriber.onCompleted();
				} catch (DaoException pE) {
					pE.printStackTrace();
					pSubscriber.onError(pE);
				}
			}
		});
	}

	@Override
	public Boolean restartSync() throws DaoException {
		// Same order as pauseSync, setting RESTARTED after the server accepts the restart.
		mHttpService.restart(mData.getRemindID());
		mData.setStatus(RemindStatus.RESTARTED.getValue());

		RemindEntity entity = RemindDataConverter.getFromBean(mData);
		return mDbService.saveOrUpdate(entity);
	}


	/**
	 * 完成当前待办
	 *
	 * @return
	 */
	@Override
	public Observable<Boolean> finish() {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					Boolean bResult = finishSync();
					pSubscriber.onNext(bResult);
					pSubscriber.onCompleted();
				} catch (DaoException pE) {
					pE.printStackTrace();
					pSubscriber.onError(pE);
				}
			}
		});
	}

	@Override
	public Boolean finishSync() throws DaoException {
		// Same order again, marking the bean FINISHED only after the server call returns.
		mHttpService.finish(mData.getRemindID());
		mData.setStatus(RemindStatus.FINISHED.getValue());

		RemindEntity entity = RemindDataConverter.getFromBean(mData);
		return mDbService.saveOrUpdate(entity);
	}

}
