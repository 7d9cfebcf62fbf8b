package com.nd.android.weiboui.bean;

import java.io.Serializable;

/**
 * A comment being written: its text, the microblog it is on, the comment it replies to (if any),
 * when it was made on this device (which names the local copy until the server's copy replaces
 * it) and whether it could not be sent.
 */
public class PostParam implements Serializable {
    private String content;
    private String objectId;
    private String replyId;
    private long localCreateAt;
    private boolean isFailToSend;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public String getReplyId() { return replyId; }
    public void setReplyId(String replyId) { this.replyId = replyId; }
    public long getLocalCreateAt() { return localCreateAt; }
    public void setLocalCreateAt(long localCreateAt) { this.localCreateAt = localCreateAt; }
    public boolean isFailToSend() { return isFailToSend; }
    public void setIsFailToSend(boolean isFailToSend) { this.isFailToSend = isFailToSend; }
}
