/*
 * Binds a surprise task from JSON with Jackson: its reason type, the bless day, the expiry and
 * extra data.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What a birthday user's surprise task is (by flowers, friend or chat), for which birthday and until when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurpriseTask {
    /**
     * type is parsed through BirthdayWishesSurpriseTaskType, which accepts either the string value
     * or the enum name in any case and gives null for anything else.
     */
    private BirthdayWishesSurpriseTaskType type;
    private String bless_day;
    /**
     * expiry stays a string; this class does not compare it with the clock.
     */
    private String expiry;
    /**
     * extra_data is a nested object and stays null when the JSON omits it.
     */
    private BirthdayWishesSurpriseExtraData extra_data;

    public BirthdayWishesSurpriseTaskType getType() {
        return type;
    }

    public void setType(BirthdayWishesSurpriseTaskType type) {
        this.type = type;
    }

    public String getBless_day() {
        return bless_day;
    }

    public void setBless_day(String bless_day) {
        this.bless_day = bless_day;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public BirthdayWishesSurpriseExtraData getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(BirthdayWishesSurpriseExtraData extra_data) {
        this.extra_data = extra_data;
    }
}
