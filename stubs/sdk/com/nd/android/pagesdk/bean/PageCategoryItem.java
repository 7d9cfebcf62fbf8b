// Stand-in for the maker's page SDK: one item of a configured page (type 1 web, 2 redirection,
// 3 sub page, 4 switch, 5 event; addition is a JSON text).
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageCategoryItem {
    @JsonProperty("item_id")
    private String itemId;
    @JsonProperty("item_name")
    private String itemName;
    @JsonProperty("item_icon")
    private String itemIcon;
    @JsonProperty("type")
    private int type;
    @JsonProperty("target_uri")
    private String targetUri;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("version")
    private int version;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public int getType() {
        return type;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public String getAddition() {
        return addition;
    }

    public int getVersion() {
        return version;
    }
}
