/*
 * Holds one quick-blessing row: the database id, the text and its position in the user's list.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A quick-blessing text kept in the local database, in the user's order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesQuickBlessing {
    /**
     * id stays 0 until the repository sets it from an insert or a query; update and delete match
     * rows by it.
     */
    private long id;
    private String text;
    private int order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The no-argument constructor lets Jackson build the object.
     */
    public BirthdayWishesQuickBlessing() {
    }

    public BirthdayWishesQuickBlessing(String text) {
        this.text = text;
    }
}
