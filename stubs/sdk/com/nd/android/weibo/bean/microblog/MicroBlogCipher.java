// Stand-in for the weibo SDK's decrypted microblog cipher: the part of a microblog the service
// sends enciphered (the text and pictures shown only to those allowed to see it).
package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class MicroBlogCipher implements Serializable {
    @JsonProperty("content")
    private String content;
    @JsonProperty("images")
    private List<String> images;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
}
