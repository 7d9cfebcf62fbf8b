package com.nd.android.im.remind.sdk.domainModel.alarm;

/**
 * An alarm addressed to the current user.
 */
public interface IReceiveAlarm extends IAlarm {
    /** the time (epoch ms) the user asked to be reminded again, 0 when not snoozed */
    long getRemindDelay();
}
