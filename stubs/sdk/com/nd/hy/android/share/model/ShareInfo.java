// Stand-in for the hy share library's share content.
package com.nd.hy.android.share.model;

public class ShareInfo {
    private String shareTitle;
    private String shareContent;
    private String imgUrl;
    private String component_url;
    private String shareWeblink;
    private String source;

    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getShareContent() { return shareContent; }
    public void setShareContent(String shareContent) { this.shareContent = shareContent; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getComponent_url() { return component_url; }
    public void setComponent_url(String component_url) { this.component_url = component_url; }
    public String getShareWeblink() { return shareWeblink; }
    public void setShareWeblink(String shareWeblink) { this.shareWeblink = shareWeblink; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
}
