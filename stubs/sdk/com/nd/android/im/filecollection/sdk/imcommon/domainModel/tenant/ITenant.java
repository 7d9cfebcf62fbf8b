// Stand-in for the file-collection SDK: a shared space and the services it works through.
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;

public interface ITenant {
    IDirHttpOperator getDirHttpOperator();

    IEntityDbOperator getEntityDbOperator();

    /** null until the tenant is initialised */
    TenantInfo getTenantInfo();

    long getTenantID();

    /** drops the tenant's local data */
    void clear();

    /** releases the tenant */
    void destory();
}
