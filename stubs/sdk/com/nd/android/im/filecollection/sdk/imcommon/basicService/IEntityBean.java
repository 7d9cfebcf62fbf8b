// Stand-in for the file-collection SDK: an entry (folder or file) of a shared space as the server keeps it.
package com.nd.android.im.filecollection.sdk.imcommon.basicService;

public interface IEntityBean {
    long getEntityID();

    long getParentID();

    String getName();

    /** the content-service dentry of a file, null for a folder */
    String getDentryID();

    boolean isDir();

    long getSize();

    long getUpdateTime();
}
