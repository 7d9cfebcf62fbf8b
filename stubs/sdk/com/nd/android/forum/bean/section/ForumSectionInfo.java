// Stand-in for the forum SDK's section (community) bean.
package com.nd.android.forum.bean.section;

import java.io.Serializable;

public class ForumSectionInfo implements Serializable {
    private String id;
    private String imageId;
    private String name;
    private String intro;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImageId() { return imageId; }
    public void setImageId(String imageId) { this.imageId = imageId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
}
