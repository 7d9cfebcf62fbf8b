// Stand-in for the forum SDK's praise record: who praised a post and when.
package com.nd.android.forum.bean.post;

import java.util.Date;

public class ForumPraiseInfo {
    private long uid;
    private Date opTime;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public Date getOpTime() { return opTime; }
    public void setOpTime(Date opTime) { this.opTime = opTime; }
}
