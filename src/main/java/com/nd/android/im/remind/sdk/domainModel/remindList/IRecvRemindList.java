package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;

/**
 * The reminds the current user received.
 */
public interface IRecvRemindList extends IRemindList<IRecvRemind> {
}
