/*
 * Jackson mapping of a remind authorisation request as the server sends it. The receiver answers
 * it through IRemindRequestHttpService's accept and refuse calls. Unlike RemindBean, it carries
 * the remind time, splits contents into text items and other items, and has auth_status in place
 * of status. Unknown JSON fields are ignored.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.io.Serializable;
import java.util.List;

/**
 * A request to authorise a remind: the receiver accepts or refuses it. Times are epoch milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindRequestBean implements Serializable {
    @JsonProperty("remind_id")
    private String remindID;
    @JsonProperty("biz_code")
    private String bizCode;
    @JsonProperty("title")
    private String title;
    @JsonProperty("sender")
    private long sender;
    @JsonProperty("receiver")
    private long receiver;
    @JsonProperty("create_time")
    private long createTime;
    @JsonProperty("update_time")
    private long updateTime;
    /**
     * Epoch milliseconds. By the rule documented on BusinessConfig.Alarm_EXPIRE_DELAY, a request
     * reminding at T counts as expired from T + 86,400,000 ms (24 × 60 × 60 × 1000).
     */
    @JsonProperty("remind_time")
    private long remindTime;
    @JsonProperty("remind_type")
    private List<String> remindType;
    /**
     * Text items are read as the concrete AlarmContentText. Items in contentOthers depend on how
     * BaseAlarmContent is mapped.
     */
    @JsonProperty("content_text")
    private List<AlarmContentText> contentText;
    @JsonProperty("content_others")
    private List<BaseAlarmContent> contentOthers;
    @JsonProperty("strategies")
    private List<BaseRemindStrategy> strategies;
    /**
     * Kept as the server's string. Nothing here checks its value.
     */
    @JsonProperty("auth_status")
    private String authStatus;

    public String getRemindID() {
        return remindID;
    }

    public void setRemindID(String remindID) {
        this.remindID = remindID;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public List<String> getRemindType() {
        return remindType;
    }

    public void setRemindType(List<String> remindType) {
        this.remindType = remindType;
    }

    public List<AlarmContentText> getContentText() {
        return contentText;
    }

    public void setContentText(List<AlarmContentText> contentText) {
        this.contentText = contentText;
    }

    public List<BaseAlarmContent> getContentOthers() {
        return contentOthers;
    }

    public void setContentOthers(List<BaseAlarmContent> contentOthers) {
        this.contentOthers = contentOthers;
    }

    public List<BaseRemindStrategy> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<BaseRemindStrategy> strategies) {
        this.strategies = strategies;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }
}
