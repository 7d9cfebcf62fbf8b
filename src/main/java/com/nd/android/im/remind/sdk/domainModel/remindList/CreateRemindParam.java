/*
 * Mutable holder for a new remind's fields, filled through setters with no checks. Every field
 * starts as null or zero until set, and each list setter keeps the caller's own list, so later
 * changes to that list show here.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.util.List;

/**
 * What a new remind needs: business and order, sender and receiver, how it reaches the receiver
 * (RemindType values), title, contents and when it fires.
 */
public class CreateRemindParam {
    private String mBizCode;
    private String mBizOrderNo;
    /**
     * Sender's user ID, 0 until set.
     */
    private long mSender;
    /**
     * Receiver's user ID, 0 until set.
     */
    private long mRecver;
    /**
     * How the remind reaches the receiver, as RemindType values in string form.
     */
    private List<String> mModalities;
    private String mTitle;
    /**
     * Content pieces, each written to JSON under its type so it is read back as the matching
     * subclass.
     */
    private List<BaseAlarmContent> mContents;
    /**
     * Firing rules, each a strategy type with its first remind time in epoch milliseconds.
     */
    private List<BaseRemindStrategy> mStrategies;

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    public void setBizOrderNo(String pBizOrderNo) {
        mBizOrderNo = pBizOrderNo;
    }

    public long getSender() {
        return mSender;
    }

    public void setSender(long pSender) {
        mSender = pSender;
    }

    public long getRecver() {
        return mRecver;
    }

    public void setRecver(long pRecver) {
        mRecver = pRecver;
    }

    public List<String> getModalities() {
        return mModalities;
    }

    public void setModalities(List<String> pModalities) {
        mModalities = pModalities;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    public void setContents(List<BaseAlarmContent> pContents) {
        mContents = pContents;
    }

    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    public void setStrategies(List<BaseRemindStrategy> pStrategies) {
        mStrategies = pStrategies;
    }
}
