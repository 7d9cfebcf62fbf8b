package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The remind server's answer to an alarm action: the alarm's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmResult implements Serializable {
    @JsonProperty("alarm_id")
    private String alarmID;

    public String getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }
}
