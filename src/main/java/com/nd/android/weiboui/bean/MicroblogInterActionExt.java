/*
 * Holds one praise as Jackson reads it from JSON: who gave it (uid, user), on which object, and
 * when.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A praise of a microblog: who praised it and when.
 */
public class MicroblogInterActionExt implements Serializable {
    @JsonProperty("irt_id")
    private long irtId;
    /**
     * updatePraise in the adapter matches praises by this uid, not by irtId.
     */
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("object_id")
    private String objectId;
    /**
     * Read from JSON "timestamp". The adapter formats it as milliseconds and shows nothing when it
     * is 0 or less.
     */
    @JsonProperty("timestamp")
    private long lTimestamp;
    @JsonProperty("user")
    private MicroblogUser user;

    public long getIrtId() { return irtId; }
    public void setIrtId(long irtId) { this.irtId = irtId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public long getLTimestamp() { return lTimestamp; }
    public void setLTimestamp(long lTimestamp) { this.lTimestamp = lTimestamp; }
    public MicroblogUser getUser() { return user; }
    public void setUser(MicroblogUser user) { this.user = user; }
}
