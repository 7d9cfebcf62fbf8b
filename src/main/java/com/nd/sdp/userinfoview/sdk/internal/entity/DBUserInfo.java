/*
 * Holds one stored user-info row as immutable values that are set once in the constructor and read
 * back through getters. Two of these getters, type and text, answer the UserInfoItem interface.
 * Nothing is computed or checked, so nulls and any numbers pass through unchanged.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;

/**
 * One user-info item as stored: which component and user it belongs to, how it is shown.
 */
public class DBUserInfo implements UserInfoItem {
    private final String mMangoId;
    private final String mErrorCode;
    private final int mOrder;
    private final String mComponentKey;
    /**
     * The numeric user id, kept apart from the string ids around it.
     */
    private final long mUid;
    private final String mType;
    private final String mText;
    private final String mDentryId;
    private final int mFontSize;
    private final int mIconSize;
    /**
     * The colors are kept as strings, not as parsed integers.
     */
    private final String mFgColor;
    private final String mBgColor;
    private final String mMask;
    private final boolean mMono;
    private final boolean mAuto;
    private final long mUpdatedTime;
    /**
     * Extra parameters, kept as one unparsed string.
     */
    private final String mExtParamsString;

    /**
     * Takes seventeen parameters in field order. Many of them are Strings next to each other, so
     * swapping two of them still compiles; callers must keep this order.
     */
    public DBUserInfo(String mangoId, String errorCode, int order, String componentKey, long uid, String type,
                      String text, String dentryId, int fontSize, int iconSize, String fgColor, String bgColor,
                      String mask, boolean mono, boolean auto, long updatedTime, String extParamsString) {
        mMangoId = mangoId;
        mErrorCode = errorCode;
        mOrder = order;
        mComponentKey = componentKey;
        mUid = uid;
        mType = type;
        mText = text;
        mDentryId = dentryId;
        mFontSize = fontSize;
        mIconSize = iconSize;
        mFgColor = fgColor;
        mBgColor = bgColor;
        mMask = mask;
        mMono = mono;
        mAuto = auto;
        mUpdatedTime = updatedTime;
        mExtParamsString = extParamsString;
    }

    public String getMangoId() { return mMangoId; }
    public String getErrorCode() { return mErrorCode; }
    public int getOrder() { return mOrder; }
    public String getComponentKey() { return mComponentKey; }
    public long getUid() { return mUid; }
    /**
     * Only these two getters implement UserInfoItem; the others belong to the stored row alone.
     */
    @Override public String getType() { return mType; }
    @Override public String getText() { return mText; }
    public String getDentryId() { return mDentryId; }
    public int getFontSize() { return mFontSize; }
    public int getIconSize() { return mIconSize; }
    public String getFgColor() { return mFgColor; }
    public String getBgColor() { return mBgColor; }
    public String getMask() { return mMask; }
    public boolean isMono() { return mMono; }
    public boolean isAuto() { return mAuto; }
    public long getUpdatedTime() { return mUpdatedTime; }
    public String getExtParamsString() { return mExtParamsString; }
}
