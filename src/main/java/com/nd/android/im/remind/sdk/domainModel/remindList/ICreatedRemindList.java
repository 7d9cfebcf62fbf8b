/*
 * Extends the remind list for reminds the current user made, adding createRemind, an Observable of
 * the new remind.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;

import rx.Observable;

/**
 * The reminds the current user created.
 */
public interface ICreatedRemindList extends IRemindList<ICreatedRemind> {
    Observable<ICreatedRemind> createRemind(CreateRemindParam pParam);
}
