/*
 * Jackson mapping of a remind as the server returns it. It has the same fields as a create
 * request, plus the server's remind id, status and create/update times. RemindDataConverter stores
 * the whole bean as JSON in a RemindEntity and reads it back, so a field added here is kept
 * locally with no new column. The entity's separate columns (id, biz code, sender, receiver,
 * update time) are copied from it and must be changed there to be queryable.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.io.Serializable;
import java.util.List;

/**
 * A remind as the remind server keeps it. Times are epoch milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindBean implements Serializable {
    /**
     * A null or empty id makes RemindDataConverter.getFromBean return null, so a bean without an
     * id is never stored.
     */
    @JsonProperty("remind_id")
    private String remindID;
    @JsonProperty("biz_code")
    private String bizCode;
    @JsonProperty("biz_order_no")
    private String bizOrderNo;
    /**
     * Copied into the entity columns that getBySender and getByReceiver filter on.
     */
    @JsonProperty("sender")
    private long sender;
    @JsonProperty("receiver")
    private long receiver;
    @JsonProperty("remind_type")
    private List<String> remindType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("contents")
    private List<BaseAlarmContent> contents;
    @JsonProperty("strategies")
    private List<BaseRemindStrategy> strategies;
    @JsonProperty("status")
    private String status;
    @JsonProperty("create_time")
    private long createTime;
    /**
     * Copied into the entity's update-time column, which the database pages are documented to
     * order by, latest first.
     */
    @JsonProperty("update_time")
    private long updateTime;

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

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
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

    public List<String> getRemindType() {
        return remindType;
    }

    public void setRemindType(List<String> remindType) {
        this.remindType = remindType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BaseAlarmContent> getContents() {
        return contents;
    }

    public void setContents(List<BaseAlarmContent> contents) {
        this.contents = contents;
    }

    public List<BaseRemindStrategy> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<BaseRemindStrategy> strategies) {
        this.strategies = strategies;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
