/*
 * Builds a folder node of a tenant's share. The HTTP operator comes from the tenant, while the
 * parent, database operator and entity data come from the caller; the callers shown pass a null
 * parent.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

/**
 * A folder of a group's share.
 */
public class GroupShareDir extends CSBaseDir {
    public GroupShareDir(Context context, CSBaseDir parentDir, IEntityBean entityBean, ITenant tenant, IEntityDbOperator dbOperator) {
        super(context, parentDir, tenant.getDirHttpOperator(), dbOperator, entityBean, tenant);
    }
}
