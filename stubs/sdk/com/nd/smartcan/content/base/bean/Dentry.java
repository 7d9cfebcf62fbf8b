// Stand-in for the content-service SDK's dentry bean as the transfer calls (CSClient) return it:
// its id, name, path and inode (md5, size).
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

    /** the stored bytes behind a dentry */
    public static class INode {
        private final String md5;
        private final long size;

        INode(String md5, long size) {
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
}
