package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * When a remind fires: a strategy type (once, daily, ...) and its first remind time (epoch ms).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseRemindStrategy implements Serializable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("remind_time")
    private long remindTime;

    public BaseRemindStrategy() {
    }

    public BaseRemindStrategy(String pType, long pRemindTime) {
        type = pType;
        remindTime = pRemindTime;
    }

    public String getType() {
        return type;
    }

    public long getRemindTime() {
        return remindTime;
    }
}
