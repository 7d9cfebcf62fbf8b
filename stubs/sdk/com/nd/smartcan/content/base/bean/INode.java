// Stand-in for the content-service SDK: the stored bytes of a dentry (md5 and size).
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class INode {
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("size")
    private long size;

    public INode() {
    }

    public INode(String md5, long size) {
        this.md5 = md5;
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }
}
