package com.nd.android.im.remind.sdk.domainModel.alarm;

import rx.Observable;

/**
 * A created alarm that is over; its creator may delete it.
 */
public interface ICreateFinishedAlarm extends ICreateAlarm {
    Observable<Boolean> delete();
}
