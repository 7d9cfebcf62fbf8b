// Stand-in for the forum SDK's page of praise records.
package com.nd.android.forum.bean.post;

import java.util.ArrayList;
import java.util.List;

public class ForumPraiseList {
    private List<ForumPraiseInfo> items = new ArrayList<>();

    public List<ForumPraiseInfo> getItems() { return items; }
    public void setItems(List<ForumPraiseInfo> items) { this.items = items; }
}
