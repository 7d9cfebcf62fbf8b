package com.nd.android.im.remind.sdk.domainModel.alarm;

/**
 * A received alarm that is over.
 */
public interface IRecvFinishedAlarm extends IReceiveAlarm {
}
