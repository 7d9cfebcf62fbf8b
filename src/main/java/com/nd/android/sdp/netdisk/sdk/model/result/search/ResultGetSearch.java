/*
 * Maps a search response onto a list of ResultGetFile entries. Jackson reads the items array and
 * ignores every other key.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFile;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetSearch {

    /**
     * Stays null when the response has no items key, because no default list is assigned.
     */
    @JsonProperty("items") private List<ResultGetFile> items;

    public ResultGetSearch() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ResultGetFile> getItems() {
        return items;
    }

    public void setItems(List<ResultGetFile> items) {
        this.items = items;
    }


}
