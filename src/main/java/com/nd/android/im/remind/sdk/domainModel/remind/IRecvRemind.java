package com.nd.android.im.remind.sdk.domainModel.remind;

/**
 * Description : 我接收的提醒定义
 */
public interface IRecvRemind extends IRemind {
}
