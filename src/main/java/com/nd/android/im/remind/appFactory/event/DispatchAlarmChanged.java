package com.nd.android.im.remind.appFactory.event;

import java.io.Serializable;

/**
 * Notice that an alarm changed on the server: its id and its new status (an AlarmStatus value).
 */
public class DispatchAlarmChanged implements Serializable {
    private String mAlarmID;
    private String mStatus;

    public DispatchAlarmChanged(String pAlarmID, String pStatus) {
        mAlarmID = pAlarmID;
        mStatus = pStatus;
    }

    public String getAlarmID() {
        return mAlarmID;
    }

    public String getStatus() {
        return mStatus;
    }
}
