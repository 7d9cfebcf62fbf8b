package com.nd.android.sdp.netdisk.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's answer to a rename: the dentry's new name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchRename {
    @JsonProperty("id") private long id;
    @JsonProperty("name") private String name;

    public String getName() {
        return name;
    }
}
