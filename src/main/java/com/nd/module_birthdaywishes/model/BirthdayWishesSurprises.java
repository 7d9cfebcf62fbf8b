/*
 * Binds a page of surprises from JSON together with the total count.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of surprises and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurprises {
    private java.util.ArrayList<BirthdayWishesSurprise> items;
    /**
     * total is read from JSON, not computed from items, which holds one page.
     */
    private int total;

    public java.util.ArrayList<BirthdayWishesSurprise> getItems() {
        return items;
    }

    public void setItems(java.util.ArrayList<BirthdayWishesSurprise> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
