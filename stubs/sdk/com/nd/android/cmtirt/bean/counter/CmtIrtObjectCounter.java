// Stand-in for the comment/interaction SDK's counter of an object (a microblog, a comment): its
// praises (and whether the user praised it, how many praises the user gave and has left), comments,
// treads and shares, as the interaction service answers them.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CmtIrtObjectCounter implements Serializable {
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("praise")
    private int praise;
    @JsonProperty("praised")
    private boolean praised;
    @JsonProperty("praised_already")
    private int praisedAlready;
    @JsonProperty("praised_remain")
    private int praisedRemain;
    @JsonProperty("comment")
    private int comment;
    @JsonProperty("tread")
    private int tread;
    @JsonProperty("shared")
    private int shared;

    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public int getPraise() { return praise; }
    public void setPraise(int praise) { this.praise = praise; }
    public boolean isPraised() { return praised; }
    public void setPraised(boolean praised) { this.praised = praised; }
    public int getPraisedAlready() { return praisedAlready; }
    public void setPraisedAlready(int praisedAlready) { this.praisedAlready = praisedAlready; }
    public int getPraisedRemain() { return praisedRemain; }
    public void setPraisedRemain(int praisedRemain) { this.praisedRemain = praisedRemain; }
    public int getComment() { return comment; }
    public void setComment(int comment) { this.comment = comment; }
    public int getTread() { return tread; }
    public void setTread(int tread) { this.tread = tread; }
    public int getShared() { return shared; }
    public void setShared(int shared) { this.shared = shared; }
}
