package com.nd.android.im.remind.sdk.domainModel.alarm;

import android.content.Context;

import rx.Observable;

/**
 * A received alarm that is still to fire.
 */
public interface IRecvRunningAlarm extends IReceiveAlarm {
    /** snoozes the alarm: it fires again pSeconds from now */
    Observable<Boolean> remindMeLater(Context pContext, int pSeconds);
}
