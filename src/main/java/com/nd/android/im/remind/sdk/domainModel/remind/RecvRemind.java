/*
 * A remind the user received. It offers only the pause, restart and finish operations inherited
 * from BaseRemind.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;

/**
 * Description : 我接收的提醒
 */
public class RecvRemind extends BaseRemind implements IRecvRemind {
	/**
	 * Null arguments are rejected by the base constructor.
	 */
	public RecvRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService){
		super(pData, pHttpService, pDbService);
	}

}
