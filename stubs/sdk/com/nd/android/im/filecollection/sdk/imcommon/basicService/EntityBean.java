// Stand-in for the file-collection SDK: the JSON entry bean of the shared-space server.
package com.nd.android.im.filecollection.sdk.imcommon.basicService;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityBean implements IEntityBean, Serializable {
    @JsonProperty("id") public long id;
    @JsonProperty("parent_id") public long parentId;
    @JsonProperty("name") public String name;
    @JsonProperty("dentry_id") public String dentryId;
    @JsonProperty("is_dir") public boolean dir;
    @JsonProperty("size") public long size;
    @JsonProperty("update_time") public long updateTime;

    @Override public long getEntityID() { return id; }
    @Override public long getParentID() { return parentId; }
    @Override public String getName() { return name; }
    @Override public String getDentryID() { return dentryId; }
    @Override public boolean isDir() { return dir; }
    @Override public long getSize() { return size; }
    @Override public long getUpdateTime() { return updateTime; }
}
