/*
 * One page of a paged list as the note service returns it: the page's items, which default to
 * empty, and count, which is the size of the whole list rather than of this page.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list and the total count of the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResult<T> {
    @JsonProperty("items")
    private List<T> items = new ArrayList<>();
    @JsonProperty("count")
    private int count;

    public List<T> getItems() { return items; }
    public void setItems(List<T> items) { this.items = items; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
