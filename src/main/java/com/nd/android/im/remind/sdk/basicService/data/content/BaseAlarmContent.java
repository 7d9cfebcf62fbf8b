/*
 * Base of a remind's content pieces, read and written as JSON through Jackson. The existing "type"
 * property chooses the subclass: "text" gives AlarmContentText, and any other or missing type
 * falls back to this base class. Because unknown fields are ignored, that fallback keeps only the
 * type.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * One piece of a remind's content; its type tells which kind (text, or another the business uses).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = BaseAlarmContent.class)
@JsonSubTypes({@JsonSubTypes.Type(value = AlarmContentText.class, name = AlarmContentText.TYPE)})
public class BaseAlarmContent implements Serializable {
    @JsonProperty("type")
    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
