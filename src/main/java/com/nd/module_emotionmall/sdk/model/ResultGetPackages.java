/*
 * Holds a JSON response of packages, mapped by Jackson from the total and items keys with any
 * other key ignored, and exposed through plain getters and setters. Unlike the category result, it
 * is not Parcelable.
 */
package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPackages {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private java.util.ArrayList<com.nd.module_emotionmall.sdk.bean.Package> items;

    public ResultGetPackages() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<com.nd.module_emotionmall.sdk.bean.Package> getItems() {
        return items;
    }

    public void setItems(ArrayList<com.nd.module_emotionmall.sdk.bean.Package> items) {
        this.items = items;
    }
}
