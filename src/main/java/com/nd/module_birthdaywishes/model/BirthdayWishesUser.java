/*
 * Binds one birthday user from JSON with Jackson, including the department as node id and name and
 * a nested bless info object. Unknown keys are skipped.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A user whose birthday it is, with the department, merit, years with the company and bless info.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesUser {
    private String user_id;
    private String real_name;
    private String node_id;
    private String node_name;
    /**
     * merit is kept as a string, not a number.
     */
    private String merit;
    /**
     * join_anniversary is an int and reads as 0 when the key is missing.
     */
    private int join_anniversary;
    /**
     * bless_info stays null when the JSON has no such key, so check it for null before calling
     * isBlessed.
     */
    private BirthdayWishesBlessInfo bless_info;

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

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getMerit() {
        return merit;
    }

    public void setMerit(String merit) {
        this.merit = merit;
    }

    public int getJoin_anniversary() {
        return join_anniversary;
    }

    public void setJoin_anniversary(int join_anniversary) {
        this.join_anniversary = join_anniversary;
    }

    public BirthdayWishesBlessInfo getBless_info() {
        return bless_info;
    }

    public void setBless_info(BirthdayWishesBlessInfo bless_info) {
        this.bless_info = bless_info;
    }
}
