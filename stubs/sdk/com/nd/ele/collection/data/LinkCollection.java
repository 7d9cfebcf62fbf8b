// Stand-in for the e-learning collection SDK's link collection: what is saved as a favourite.
package com.nd.ele.collection.data;

public class LinkCollection {
    private String title;
    private String icon;
    private String text;
    private String source;
    private String link;
    private String linkWeb;
    private String imgUrl;
    private String sourceId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getLinkWeb() { return linkWeb; }
    public void setLinkWeb(String linkWeb) { this.linkWeb = linkWeb; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
}
