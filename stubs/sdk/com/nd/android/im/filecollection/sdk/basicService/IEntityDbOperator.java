// Stand-in for the file-collection SDK: the local store of one shared space's entries.
package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.util.List;

public interface IEntityDbOperator {
    void save(IEntityBean bean);

    void delete(long entityId);

    List<IEntityBean> getChildren(long dirId);
}
