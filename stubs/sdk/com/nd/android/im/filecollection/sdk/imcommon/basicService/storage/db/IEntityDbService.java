// Stand-in for the file-collection SDK: the local store of the entries of all tenants.
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.util.List;

public interface IEntityDbService {
    void saveEntity(long tenantId, IEntityBean bean);

    void deleteEntity(long tenantId, long entityId);

    void deleteTenantEntities(long tenantId);

    List<IEntityBean> getChildren(long tenantId, long dirId);
}
