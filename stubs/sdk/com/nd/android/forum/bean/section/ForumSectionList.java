// Stand-in for the forum SDK's page of sections.
package com.nd.android.forum.bean.section;

import java.util.ArrayList;
import java.util.List;

public class ForumSectionList {
    private List<ForumSectionInfo> items = new ArrayList<>();

    public List<ForumSectionInfo> getItems() { return items; }
    public void setItems(List<ForumSectionInfo> items) { this.items = items; }
}
