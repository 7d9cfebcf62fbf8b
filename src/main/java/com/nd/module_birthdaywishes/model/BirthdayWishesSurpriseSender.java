/*
 * Binds one surprise sender from JSON with Jackson: the user id and real name. Unknown keys are
 * skipped.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A user who sent surprises.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurpriseSender {
    /**
     * Both fields stay null when their keys are absent from the JSON.
     */
    private String user_id;
    private String real_name;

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
}
