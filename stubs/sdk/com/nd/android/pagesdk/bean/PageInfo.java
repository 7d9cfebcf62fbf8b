// Stand-in for the maker's page SDK: a configured page as the page server answers it.
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInfo {
    @JsonProperty("page_title")
    private String pageTitle;
    @JsonProperty("create_at")
    private String createAt;
    @JsonProperty("update_at")
    private String updateAt;
    @JsonProperty("description")
    private String description;
    @JsonProperty("locale")
    private String locale;
    @JsonProperty("categories")
    private List<PageCategory> categories = new ArrayList<>();

    public String getPageTitle() {
        return pageTitle;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getDescription() {
        return description;
    }

    public String getLocale() {
        return locale;
    }

    public List<PageCategory> getCategories() {
        return categories;
    }
}
