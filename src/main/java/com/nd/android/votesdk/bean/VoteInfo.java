package com.nd.android.votesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A vote as the vote service answers it: id, title, content (HTML) and the dentry ids of its cover
 * images. The page shows the other fields of the answer (items, counts, times) itself.
 */
public class VoteInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("cover_images")
    private List<String> coverImages;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }
}
