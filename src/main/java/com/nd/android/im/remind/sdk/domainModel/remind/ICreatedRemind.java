/*
 * Declares what only a remind's creator can do, modify and rollback. Each is offered as an
 * Observable and as a blocking call that throws DaoException.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;

/**
 * Description : 我创建的提醒定义
 */
public interface ICreatedRemind extends IRemind{
	/**
	 * In CreatedRemind, a null or empty argument leaves that field unchanged in the local copy.
	 */
	Observable<Boolean> modify(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies);

	Boolean modifySync(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies) throws DaoException;

	Observable<Boolean> rollback();

	Boolean rollbackSync() throws DaoException;
}
