package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 表情 code 列表（表情包下的表情、收藏的表情）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPackageEmotion {
    @JsonProperty("items")
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
