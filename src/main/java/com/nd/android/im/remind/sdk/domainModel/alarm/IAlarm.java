package com.nd.android.im.remind.sdk.domainModel.alarm;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;

import java.io.Serializable;
import java.util.Date;

/**
 * An alarm: a remind at a set time from a sender to a receiver, within a business.
 */
public interface IAlarm extends Serializable {
    String getAlarmID();

    String getBizCode();

    String getTitle();

    String getStatus();

    Date getRemindTime();

    Date getUpdateTime();

    AlarmBean getData();
}
