/*
 * Binds a page of received blessings from JSON: the items of this page, the total, the bless day
 * and an available flag.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of the blessings a user received for a birthday, with the total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesBlessLogs {
    private boolean available;
    /**
     * total is read from JSON on its own and can exceed items.size(), since items holds only one
     * page.
     */
    private int total;
    /**
     * items stays null when the JSON has no items key; it is not defaulted to an empty list.
     */
    private java.util.ArrayList<BirthdayWishesBlessLog> items;
    private String bless_day;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public java.util.ArrayList<BirthdayWishesBlessLog> getItems() {
        return items;
    }

    public void setItems(java.util.ArrayList<BirthdayWishesBlessLog> items) {
        this.items = items;
    }

    public String getBless_day() {
        return bless_day;
    }

    public void setBless_day(String bless_day) {
        this.bless_day = bless_day;
    }
}
