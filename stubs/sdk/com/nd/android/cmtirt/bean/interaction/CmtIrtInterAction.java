// Stand-in for the comment/interaction SDK's interaction record (a praise, a tread): who and when.
package com.nd.android.cmtirt.bean.interaction;

import java.util.Date;

public class CmtIrtInterAction {
    private long uid;
    private Date opTime;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public Date getOpTime() { return opTime; }
    public void setOpTime(Date opTime) { this.opTime = opTime; }
}
