// Stand-in for the file-collection SDK: the local store of tenants, by business id.
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.TenantInfo;

public interface ITenantDbService {
    void saveTenant(TenantInfo info);

    TenantInfo getTenantByBizID(long bizId);

    void deleteTenant(long tenantId);
}
