/*
 * Jackson fills the list through setItems and ignores unknown fields; each entry has the type that
 * BirthdayWishesPortraitsView shows as one row.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The received-surprise counts per type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetSurpriseStats {
    private java.util.ArrayList<BirthdayWishesSurpriseStats> items;

    public java.util.ArrayList<BirthdayWishesSurpriseStats> getItems() {
        return items;
    }

    public void setItems(java.util.ArrayList<BirthdayWishesSurpriseStats> items) {
        this.items = items;
    }
}
