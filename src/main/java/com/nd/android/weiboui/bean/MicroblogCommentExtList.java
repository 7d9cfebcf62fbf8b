package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments: its items, the total count and whether it is the last page.
 */
public class MicroblogCommentExtList {
    @JsonProperty("items")
    private List<MicroblogCommentExt> items = new ArrayList<>();
    @JsonProperty("count")
    private int count;
    @JsonProperty("finished")
    private boolean finished;

    public List<MicroblogCommentExt> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean isFinished() {
        return finished;
    }
}
