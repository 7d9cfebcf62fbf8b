package com.nd.android.im.remind.sdk.enumConst;

/**
 * Ways a remind reaches its receiver.
 */
public enum RemindType {
    IM("IM"),
    SMS("SMS"),
    PHONE("PHONE"),
    APP("APP");

    private final String mValue;

    RemindType(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }

    /** the type whose value matches, ignoring case, or null */
    public static RemindType getType(String pValue) {
        for (RemindType type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
