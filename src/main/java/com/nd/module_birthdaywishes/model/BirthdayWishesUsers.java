/*
 * Holds one server answer about today's birthday users, filled by Jackson through its setters;
 * fields the class does not declare are skipped instead of failing the parse. Besides the user
 * list it carries an availability flag, an int named is_vip, a tip text and update_time as a long.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Today's birthday users and when the list was last updated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesUsers {
    private boolean available;
    private int is_vip;
    /**
     * Stays null when the answer has no items, so readers such as the users screen check for null
     * before using it.
     */
    private java.util.ArrayList<BirthdayWishesUser> items;
    private String tip;
    private long update_time;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public java.util.ArrayList<BirthdayWishesUser> getItems() {
        return items;
    }

    public void setItems(java.util.ArrayList<BirthdayWishesUser> items) {
        this.items = items;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
