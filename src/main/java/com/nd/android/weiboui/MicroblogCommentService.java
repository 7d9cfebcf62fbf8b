package com.nd.android.weiboui;

import android.net.Uri;

import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Comments on the weibo service: a microblog's comments by time, writing, deleting and reporting.
 */
public class MicroblogCommentService {

    /**
     * a page of comments by time ("desc" newest first, "asc" oldest first) after the comment with
     * cmtId maxId; their ids and authors go into the option
     */
    public MicroblogCommentExtList getCommentList(String id, long maxId, String sequence, int pageSize,
                                                  MicroblogExtOption option) throws DaoException {
        MicroblogCommentExtList list = WeiboRest.get("v0.1/microblogs/" + Uri.encode(id) + "/comments?"
                + WeiboRest.page(maxId, pageSize) + "&sequence=" + Uri.encode(sequence), MicroblogCommentExtList.class);
        MicroblogExtOption.collect(option, list);
        return list;
    }

    /** posts the comment; answers the server's copy */
    public MicroblogCommentExt createComment(PostParam param) throws DaoException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", param.getContent());
        body.put("reply_id", param.getReplyId());
        return WeiboRest.post("v0.1/microblogs/" + Uri.encode(param.getObjectId()) + "/comments", body,
                MicroblogCommentExt.class);
    }

    public void deleteComment(String commentId) throws DaoException {
        WeiboRest.delete("v0.1/comments/" + Uri.encode(commentId), Void.class);
    }

    public void reportComment(CmtIrtPostReportComment report) throws DaoException {
        WeiboRest.post("v0.1/comments/" + Uri.encode(report.getCommentId()) + "/reports", report, Void.class);
    }
}
