/*
 * Adds the creator-only operations to a remind: editing its title, contents and strategies, and
 * rolling it back. Both follow the base pattern of calling the server, updating the shared bean
 * and saving the converted entity, with Observable wrappers that report DaoException through
 * onError.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Description : 我创建的提醒
 */
public class CreatedRemind extends BaseRemind implements ICreatedRemind {

	public CreatedRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService){
		super(pData, pHttpService, pDbService);
	}

	/**
	 * 修改当前待办
	 *
	 * @param pTitle 待办主题
	 * @param pContents	待办提醒内容列表
	 * @param pStrategies 待办提醒策略列表
	 * @return
	 */
	@Override
	public Observable<Boolean> modify(final String pTitle, final List<BaseAlarmContent> pContents, final List<BaseRemindStrategy> pStrategies) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					Boolean bResult = modifySync(pTitle, pContents, pStrategies);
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
	public Boolean modifySync(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies) throws DaoException {
		// All three arguments go to the server as given. Only the non-empty ones are then copied
		// into the local bean. For example, modifySync(null, contents, emptyList) updates only the
		// contents locally and keeps the cached title and strategies.
		mHttpService.modify(mData.getRemindID(), pTitle, pContents, pStrategies);

		if (!TextUtils.isEmpty(pTitle)){
			mData.setTitle(pTitle);
		}
		if (pContents != null && pContents.size() > 0){
			mData.setContents(pContents);
		}
		if (pStrategies != null && pStrategies.size() > 0){
			mData.setStrategies(pStrategies);
		}

		RemindEntity entity = RemindDataConverter.getFromBean(mData);
		return mDbService.saveOrUpdate(entity);
	}

	/**
	 * 撤回当前待办
	 *
	 * @return
	 */
	@Override
	public Observable<Boolean> rollback() {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					Boolean bResult = rollbackSync();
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
	public Boolean rollbackSync() throws DaoException {
		// The server rollback comes first. Only if it returns is the status set to ROLLBACK and
		// the row saved.
		mHttpService.rollback(mData.getRemindID());
		mData.setStatus(RemindStatus.ROLLBACK.getValue());

		RemindEntity entity = RemindDataConverter.getFromBean(mData);
		return mDbService.saveOrUpdate(entity);
	}

}
