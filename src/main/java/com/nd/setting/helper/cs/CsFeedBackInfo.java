/*
 * Holds the JSON body that CsFbCommand posts to the feedback endpoint and the reply it reads back.
 * Jackson binds each field by its snake_case key and skips unknown keys.
 */
package com.nd.setting.helper.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Class about CS Feedback.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class CsFeedBackInfo {

    @JsonProperty("msg_id")
    public String msg_id;

    @JsonProperty("dentry_id")
    public String dentry_id;

    @JsonProperty("success")
    public boolean success;

    @JsonProperty("msg")
    public String msg;

    public CsFeedBackInfo() {
    }

}
