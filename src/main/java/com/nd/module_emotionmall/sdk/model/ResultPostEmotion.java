package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 收藏表情的结果：收藏后的表情 code
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostEmotion {
    @JsonProperty("code")
    private String code;

    public String getCode() {
        return code;
    }
}
