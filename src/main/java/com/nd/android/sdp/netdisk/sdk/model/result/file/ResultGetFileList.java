package com.nd.android.sdp.netdisk.sdk.model.result.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a folder's files, with the number of files in the folder.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFileList {
    @JsonProperty("total") private int total;
    @JsonProperty("items") private List<ResultGetFile> items;

    public int getTotal() {
        return total;
    }

    public List<ResultGetFile> getItems() {
        return items;
    }
}
