/*
 * Pairs each authorisation state with a fixed upper-case string returned by getValue, such as
 * Accept with "ACCEPT".
 */
package com.nd.android.im.remind.sdk.enumConst;

/**
 * Answer to a remind authorisation request.
 */
public enum RemindAuthStatus {
    Waiting("WAITING"),
    Accept("ACCEPT"),
    Refuse("REFUSE");

    private final String mValue;

    RemindAuthStatus(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
