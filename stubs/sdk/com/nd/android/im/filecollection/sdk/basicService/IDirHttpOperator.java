// Stand-in for the file-collection SDK: a shared space's server calls on its entries.
package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.util.List;

public interface IDirHttpOperator {
    List<IEntityBean> getChildren(long dirId, int offset, int limit) throws Exception;

    /** entries whose name holds the text, or (name null) files of a type (their extension) */
    List<IEntityBean> search(String name, String type) throws Exception;

    /** adds a file (a content-service dentry) to a folder; replaces one of that name when override */
    IEntityBean addFile(long parentId, String name, String dentryId, long size, boolean override) throws Exception;

    void delete(long entityId) throws Exception;
}
