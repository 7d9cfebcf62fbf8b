/*
 * Binds one received blessing from JSON with Jackson: the sender's id and name, and the time as
 * text. Unknown keys are skipped.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One blessing received: who sent it and when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesBlessLog {
    private String user_id;
    private String real_name;
    /**
     * bless_time stays a string; no date parsing happens here.
     */
    private String bless_time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getBless_time() {
        return bless_time;
    }

    public void setBless_time(String bless_time) {
        this.bless_time = bless_time;
    }
}
