package com.nd.android.weiboui;

import android.net.Uri;

import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Hot content on the weibo service: a microblog's comments by heat (most praised first).
 */
public class MicroblogHotServiceExt {

    /** a page of the hottest comments after the comment with cmtId maxId (Long.MAX_VALUE: the first page) */
    public MicroblogCommentExtList getHotCommentList(String id, long maxId, int pageSize, MicroblogExtOption option)
            throws DaoException {
        MicroblogCommentExtList list = WeiboRest.get("v0.1/microblogs/" + Uri.encode(id) + "/comments/hot?"
                + WeiboRest.page(maxId, pageSize), MicroblogCommentExtList.class);
        MicroblogExtOption.collect(option, list);
        return list;
    }
}
