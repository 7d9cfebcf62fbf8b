package com.nd.android.sdp.netdisk.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's answer to a move: the dentry and its new parent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchMove {
    @JsonProperty("id") private long id;
    @JsonProperty("parent_id") private long parent_id;

    public long getId() {
        return id;
    }

    public long getParent_id() {
        return parent_id;
    }
}
