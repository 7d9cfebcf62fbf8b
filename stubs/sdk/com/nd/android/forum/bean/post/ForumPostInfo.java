// Stand-in for the forum SDK's post bean (as the forum server sends it).
package com.nd.android.forum.bean.post;

import java.io.Serializable;
import java.util.Date;

public class ForumPostInfo implements Serializable {
    private String id;
    private String sectionId;
    private long uid;
    private String article;
    private String imageList;
    private Date createdAt;
    private boolean top;
    private boolean recommend;
    private int praiseCount;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSectionId() { return sectionId; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getArticle() { return article; }
    public void setArticle(String article) { this.article = article; }
    /** comma-separated image dentry ids */
    public String getImageList() { return imageList; }
    public void setImageList(String imageList) { this.imageList = imageList; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public boolean isRecommend() { return recommend; }
    public void setRecommend(boolean recommend) { this.recommend = recommend; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
}
