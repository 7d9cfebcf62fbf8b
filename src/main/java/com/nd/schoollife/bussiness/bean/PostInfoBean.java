package com.nd.schoollife.bussiness.bean;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;

import java.io.Serializable;

/**
 * A post as the lists show it: the main post and the section it was posted in.
 */
public class PostInfoBean implements Serializable {
    private final ForumPostInfo mMainPost;
    private final ForumSectionInfo mSection;

    public PostInfoBean(ForumPostInfo mainPost, ForumSectionInfo section) {
        mMainPost = mainPost;
        mSection = section;
    }

    public ForumPostInfo getMainPost() {
        return mMainPost;
    }

    public ForumSectionInfo getSection() {
        return mSection;
    }
}
