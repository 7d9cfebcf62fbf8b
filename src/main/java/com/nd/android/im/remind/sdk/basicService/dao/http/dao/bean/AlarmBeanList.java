/*
 * One page from the alarms endpoint, read from its "items" array. When the response has no items
 * field the list stays null, which AlarmSynchronizer takes as the end of paging.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of alarms from the remind server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmBeanList {
    @JsonProperty("items")
    private List<AlarmBean> alarms;

    public List<AlarmBean> getAlarms() {
        return alarms;
    }
}
