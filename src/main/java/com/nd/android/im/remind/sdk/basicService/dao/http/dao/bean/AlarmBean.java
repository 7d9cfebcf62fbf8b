/*
 * Jackson mapping of one alarm from the remind server, with a plain getter and setter per field.
 * Unknown JSON fields are ignored, and numeric fields missing from the JSON stay 0.
 * AlarmSynchronizer reads these from paged lists and may raise remindDelay to a larger locally
 * stored value before converting the bean.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An alarm as the remind server sends it. Times are epoch milliseconds; remind_delay is the
 * time the receiver asked to be reminded again (0 when not snoozed).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmBean implements Serializable {
    /**
     * Key of the local store, and the id AlarmSynchronizer compares to decide which stored alarms
     * to remove.
     */
    @JsonProperty("alarm_id")
    private String alarmID;
    @JsonProperty("biz_code")
    private String bizCode;
    @JsonProperty("sender")
    private long sender;
    @JsonProperty("receiver")
    private long receiver;
    @JsonProperty("title")
    private String title;
    @JsonProperty("status")
    private String status;
    @JsonProperty("remind_time")
    private long remindTime;
    /**
     * A value of 0 means not snoozed. During sync the larger of the local and server values wins.
     */
    @JsonProperty("remind_delay")
    private long remindDelay;
    @JsonProperty("update_time")
    private long updateTime;

    public String getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public long getSender() {
        return sender;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public long getReceiver() {
        return receiver;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getRemindDelay() {
        return remindDelay;
    }

    /**
     * AlarmSynchronizer calls this to carry a local snooze over a smaller server value.
     */
    public void setRemindDelay(long remindDelay) {
        this.remindDelay = remindDelay;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
