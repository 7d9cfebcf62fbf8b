package com.nd.android.im.remind.sdk.enumConst;

/**
 * Status of an alarm as the remind server writes it.
 */
public enum AlarmStatus {
    Created("CREATED"),
    Finished("FINISHED"),
    Rollback("ROLLBACK"),
    Deleted("DELETED");

    private final String mValue;

    AlarmStatus(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
