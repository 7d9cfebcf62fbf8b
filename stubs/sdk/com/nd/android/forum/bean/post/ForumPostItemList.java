// Stand-in for the forum SDK's page of post items.
package com.nd.android.forum.bean.post;

import java.util.ArrayList;
import java.util.List;

public class ForumPostItemList {
    private List<ForumPost> items = new ArrayList<>();

    public List<ForumPost> getItems() { return items; }
    public void setItems(List<ForumPost> items) { this.items = items; }
}
