// Stand-in for the content-service SDK: a stored file (dentry) as the content service answers an
// upload: {dentry_id, name, path, md5, size}.
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry {
    @JsonProperty("dentry_id")
    private UUID dentryId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("path")
    private String path;
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("size")
    private long size;

    public UUID getDentryId() {
        return dentryId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public INode getINode() {
        return new INode(md5, size);
    }
}
