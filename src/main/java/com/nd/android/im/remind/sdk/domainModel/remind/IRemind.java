/*
 * Declares the status changes every remind supports, namely pause, restart and finish, each as an
 * Observable and as a blocking variant, plus access to the remind's data bean.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;

/**
 * Description : 提醒定义
 */
public interface IRemind {
	Observable<Boolean> pause();

	RemindBean getData();

	Boolean pauseSync() throws DaoException;

	Observable<Boolean> restart();

	Boolean restartSync() throws DaoException;

	Observable<Boolean> finish();

	Boolean finishSync() throws DaoException;
}
