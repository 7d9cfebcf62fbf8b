/*
 * Fields are mapped through @JsonProperty on each field, so Jackson fills even the ones without
 * setters, such as targetId, createTime and excerptNoteId; unknown keys are ignored. It is
 * Serializable, so it can be put into a Bundle.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A note as the note service sends it, with the asking user's praise and excerpt state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("target_id")
    private String targetId;
    /**
     * Compared with the signed-in user's uid to decide whether a note is the user's own.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("content")
    private String content;
    /**
     * Read as epoch milliseconds: the row view model passes it to new Date and formats it as
     * yyyy-MM-dd HH:mm.
     */
    @JsonProperty("create_time")
    private long createTime;
    @JsonProperty("praise_count")
    private int praiseCount;
    /**
     * Belongs to the asking user, not to the note as a whole. The row's praise toggle flips it and
     * moves praiseCount by one, never below 0.
     */
    @JsonProperty("i_praised")
    private boolean iPraised;
    @JsonProperty("i_excerpted")
    private boolean iExcerpted;
    @JsonProperty("excerpt_note_id")
    private String excerptNoteId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTargetId() { return targetId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreateTime() { return createTime; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    public boolean getiPraised() { return iPraised; }
    public void setiPraised(boolean iPraised) { this.iPraised = iPraised; }
    public boolean getiExcerpted() { return iExcerpted; }
    public void setiExcerpted(boolean iExcerpted) { this.iExcerpted = iExcerpted; }
    /** the note this one was excerpted from, or null */
    public String getExcerptNoteId() { return excerptNoteId; }
}
