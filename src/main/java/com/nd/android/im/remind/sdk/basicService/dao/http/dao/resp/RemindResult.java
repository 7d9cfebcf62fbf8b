package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The remind server's answer to a remind action: the remind's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindResult implements Serializable {
    @JsonProperty("remind_id")
    private String remindID;

    public String getRemindID() {
        return remindID;
    }

    public void setRemindID(String remindID) {
        this.remindID = remindID;
    }
}
