package com.nd.android.im.remind.sdk.utils;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.Comparator;

/**
 * Orders alarms by remind time, the soonest first.
 */
public class AlarmSorterRemindTime implements Comparator<IAlarm> {
    @Override
    public int compare(IAlarm pLeft, IAlarm pRight) {
        return pLeft.getRemindTime().compareTo(pRight.getRemindTime());
    }
}
