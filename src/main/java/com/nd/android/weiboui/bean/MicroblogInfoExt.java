/*
 * Holds one microblog as Jackson reads it from JSON, plus fields marked JsonIgnore that the app
 * fills in. The list fields and objectCount start non-null, so a response without them reads as
 * empty. A setter or an explicit JSON null can still make them null, and AttachInfo checks for
 * that. The object is Serializable, but displayContent is transient and is dropped.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.CollectUtils;

/**
 * A microblog as the weibo screens use it: the service's fields (id, mid, author, text, counts,
 * publish type, enciphered part, attachments, rewarders) plus what the screens add (the deciphered
 * part, the favourite state, the text prepared for display).
 */
public class MicroblogInfoExt implements Serializable {
    /**
     * This String id is what the home page sends as "tweet_id" and what addForward compares for
     * duplicates; mid is a separate number.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("mid")
    private long mid;
    @JsonProperty("uid")
    private long uid;
    /**
     * The home page list shows article when it is non-empty, and content otherwise.
     */
    @JsonProperty("content")
    private String content;
    @JsonProperty("article")
    private String article;
    @JsonProperty("user")
    private MicroblogUser user;
    @JsonProperty("truncated")
    private boolean truncated;
    @JsonProperty("retweet_num")
    private int retweetNum;
    /**
     * Starts as an empty counter, so reading it needs no null check unless it is later set to
     * null.
     */
    @JsonProperty("object_count")
    private CmtIrtObjectCounter objectCount = new CmtIrtObjectCounter();
    @JsonProperty("publish_type")
    private int publishType;
    /**
     * The enciphered part as text from JSON "cipher". decriptedCipher holds the deciphered form,
     * whose images AttachInfo adds to the picture list.
     */
    @JsonProperty("cipher")
    private String microBlogCipher;
    /**
     * Dentry ids; AttachInfo makes an image entry from each entry here and a video entry from each
     * entry in videos.
     */
    @JsonProperty("images")
    private List<String> images = new ArrayList<>();
    @JsonProperty("videos")
    private List<String> videos = new ArrayList<>();
    @JsonProperty("created_at")
    private long createdAt;
    /**
     * Ids of users who gave rewards, boxed as Long.
     */
    @JsonProperty("reward_uids")
    private List<Long> rewardUids = new ArrayList<>();
    /**
     * Not read from JSON; null until it is set.
     */
    @JsonIgnore
    private MicroBlogCipher decriptedCipher;
    /**
     * Favourite state, not read from JSON; null until it is set.
     */
    @JsonIgnore
    private CollectUtils.FavoriteInfo favoriteInfo;
    /**
     * When null, list rows fall back to content.
     */
    @JsonIgnore
    private transient CharSequence displayContent;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getMid() { return mid; }
    public void setMid(long mid) { this.mid = mid; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getArticle() { return article; }
    public void setArticle(String article) { this.article = article; }
    public MicroblogUser getUser() { return user; }
    public void setUser(MicroblogUser user) { this.user = user; }
    public boolean isTruncated() { return truncated; }
    public void setTruncated(boolean truncated) { this.truncated = truncated; }
    public int getRetweetNum() { return retweetNum; }
    public void setRetweetNum(int retweetNum) { this.retweetNum = retweetNum; }
    public CmtIrtObjectCounter getObjectCount() { return objectCount; }
    public void setObjectCount(CmtIrtObjectCounter objectCount) { this.objectCount = objectCount; }
    public int getPublishType() { return publishType; }
    public void setPublishType(int publishType) { this.publishType = publishType; }
    public String getMicroBlogCipher() { return microBlogCipher; }
    public void setMicroBlogCipher(String microBlogCipher) { this.microBlogCipher = microBlogCipher; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public List<String> getVideos() { return videos; }
    public void setVideos(List<String> videos) { this.videos = videos; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public List<Long> getRewardUids() { return rewardUids; }
    public void setRewardUids(List<Long> rewardUids) { this.rewardUids = rewardUids; }
    public MicroBlogCipher getDecriptedCipher() { return decriptedCipher; }
    public void setDecriptedCipher(MicroBlogCipher decriptedCipher) { this.decriptedCipher = decriptedCipher; }
    public CollectUtils.FavoriteInfo getFavoriteInfo() { return favoriteInfo; }
    public void setFavoriteInfo(CollectUtils.FavoriteInfo favoriteInfo) { this.favoriteInfo = favoriteInfo; }
    public CharSequence getDisplayContent() { return displayContent; }
    public void setDisplayContent(CharSequence displayContent) { this.displayContent = displayContent; }
}
