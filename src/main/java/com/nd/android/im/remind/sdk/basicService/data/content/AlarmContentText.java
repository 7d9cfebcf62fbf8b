/*
 * Text content whose constructors set its type to "text", the name under which BaseAlarmContent
 * maps JSON to this class.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Text content of a remind.
 */
public class AlarmContentText extends BaseAlarmContent {
    public static final String TYPE = "text";

    @JsonProperty("text")
    private String text;

    public AlarmContentText() {
        type = TYPE;
    }

    public AlarmContentText(String pText) {
        this();
        text = pText;
    }

    public String getText() {
        return text;
    }
}
