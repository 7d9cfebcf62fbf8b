package com.nd.android.weiboui.business;

import com.nd.weibo.WeiboComponent;

/**
 * What the comment list offers: sorting by heat or time when the component's
 * weibo_comment_sort_enable is set.
 */
public enum CommentMenuManager {
    INSTANCE;

    public boolean isWeiboCommentSortEnable() {
        return WeiboComponent.PROPERTY_COMMENT_SORT_ENABLE;
    }
}
