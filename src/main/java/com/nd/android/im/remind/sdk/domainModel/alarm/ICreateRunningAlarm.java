package com.nd.android.im.remind.sdk.domainModel.alarm;

import rx.Observable;

/**
 * A created alarm that has not fired yet; its creator may take it back.
 */
public interface ICreateRunningAlarm extends ICreateAlarm {
    Observable<Boolean> rollback();
}
