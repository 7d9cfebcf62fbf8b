/*
 * Jackson fills items and total through the setters and skips unknown fields; items stays null if
 * the answer carries none, so readers must check it.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of surprise senders and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetSurpriseSenders {
    private java.util.ArrayList<BirthdayWishesSurpriseSender> items;
    private int total;

    public java.util.ArrayList<BirthdayWishesSurpriseSender> getItems() {
        return items;
    }

    public void setItems(java.util.ArrayList<BirthdayWishesSurpriseSender> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
