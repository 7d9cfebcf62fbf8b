// Stand-in for the forum SDK's post item of a list: the post and its extras.
package com.nd.android.forum.bean.post;

import java.io.Serializable;

public class ForumPost implements Serializable {
    private ForumPostInfo post;

    public ForumPostInfo getPost() { return post; }
    public void setPost(ForumPostInfo post) { this.post = post; }
}
