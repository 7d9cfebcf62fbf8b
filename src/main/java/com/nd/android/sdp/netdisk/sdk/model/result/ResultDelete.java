package com.nd.android.sdp.netdisk.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's answer to a delete: the deleted dentry's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDelete {
    @JsonProperty("id") private long id;

    public long getId() {
        return id;
    }
}
