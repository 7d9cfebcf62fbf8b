/*
 * Binds one user's bless information from JSON, and isBlessed turns the numeric is_blessed flag
 * into a boolean.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * How a birthday user was blessed: the count, the birthday it counts for and whether I blessed them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesBlessInfo {
    private long bless_count;
    private String bless_day;
    /**
     * Any value above zero counts as blessed; zero or a negative number does not.
     */
    private int is_blessed;

    public long getBless_count() {
        return bless_count;
    }

    public void setBless_count(long bless_count) {
        this.bless_count = bless_count;
    }

    public String getBless_day() {
        return bless_day;
    }

    public void setBless_day(String bless_day) {
        this.bless_day = bless_day;
    }

    public int getIs_blessed() {
        return is_blessed;
    }

    public void setIs_blessed(int is_blessed) {
        this.is_blessed = is_blessed;
    }

    @JsonIgnore
    public boolean isBlessed() {
        return is_blessed > 0;
    }
}
