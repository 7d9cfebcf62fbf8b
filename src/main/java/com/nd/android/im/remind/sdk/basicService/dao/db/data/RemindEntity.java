/*
 * Immutable row, since it has no setters. It holds a remind's lookup columns next to the remind's
 * full JSON. RemindDataConverter builds it from a RemindBean and reads the bean back from the JSON
 * alone.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db.data;

/**
 * A remind row of the local database: the columns it is looked up by and the remind as JSON.
 */
public class RemindEntity {
    private String mRemindID;
    private String mBizCode;
    private long mSender;
    private long mReceiver;
    private long mUpdateTime;
    /**
     * The whole bean as JSON. The other fields are copies of its values, kept for querying.
     */
    private String mData;

    public RemindEntity(String pRemindID, String pBizCode, long pSender, long pReceiver, long pUpdateTime, String pData) {
        mRemindID = pRemindID;
        mBizCode = pBizCode;
        mSender = pSender;
        mReceiver = pReceiver;
        mUpdateTime = pUpdateTime;
        mData = pData;
    }

    public String getRemindID() {
        return mRemindID;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public long getSender() {
        return mSender;
    }

    public long getReceiver() {
        return mReceiver;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public String getData() {
        return mData;
    }
}
