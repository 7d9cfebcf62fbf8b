/*
 * Holds one comment as Jackson reads it from JSON. The fields marked JsonIgnore are filled in by
 * the app, not by the response. It is Serializable, but displayContent is transient, so it is
 * dropped when the object is serialized.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;

import java.io.Serializable;

/**
 * A comment on a microblog: the service's fields plus its author, its counters, its status on
 * this screen (0 shown, 1 deleted) and, for a comment written here, what was posted.
 */
public class MicroblogCommentExt implements Serializable {
    /**
     * Values of status; 0 is also the default. The adapter leaves STATUS_DELETED comments out.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DELETED = 1;

    @JsonProperty("id")
    private String id;
    /**
     * Stays 0 on a comment written here until the server copy replaces it. The adapter checks it
     * together with postParam.
     */
    @JsonProperty("cmt_id")
    private long cmtId;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("content")
    private String content;
    @JsonProperty("created_at")
    private long createdAt;
    @JsonProperty("user")
    private MicroblogUser user;
    /**
     * Set for comments written on this device; localCreateAt identifies the local copy.
     */
    @JsonIgnore
    private PostParam postParam;
    @JsonIgnore
    private int status;
    @JsonIgnore
    private CmtIrtObjectCounter counter;
    /**
     * When null, the adapter shows content instead.
     */
    @JsonIgnore
    private transient CharSequence displayContent;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getCmtId() { return cmtId; }
    public void setCmtId(long cmtId) { this.cmtId = cmtId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public MicroblogUser getUser() { return user; }
    /**
     * Also copies the user's uid into uid so the two agree. A null user leaves uid as it was.
     */
    public void setUser(MicroblogUser user) {
        this.user = user;
        if (user != null) {
            uid = user.getUid();
        }
    }
    public PostParam getPostParam() { return postParam; }
    public void setPostParam(PostParam postParam) { this.postParam = postParam; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public CmtIrtObjectCounter getCounter() { return counter; }
    public void setCounter(CmtIrtObjectCounter counter) { this.counter = counter; }
    public CharSequence getDisplayContent() { return displayContent; }
    public void setDisplayContent(CharSequence displayContent) { this.displayContent = displayContent; }
}
