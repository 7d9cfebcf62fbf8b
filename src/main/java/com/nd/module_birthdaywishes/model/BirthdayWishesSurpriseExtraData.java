package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Extra data of a surprise task: the flowers the birthday user received or sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurpriseExtraData {
    private String flower_count;

    public String getFlower_count() {
        return flower_count;
    }

    public void setFlower_count(String flower_count) {
        this.flower_count = flower_count;
    }
}
