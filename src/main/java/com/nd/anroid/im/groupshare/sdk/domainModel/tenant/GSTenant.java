/*
 * Represents one group's share tenant and resolves it lazily. After construction, initTenantInfo
 * must run: it reads the tenant by bizID from the local database, or fetches it from the server
 * and stores it. Until then, and again after destory, getTenantID yields 0, so the entity operator
 * and the HTTP path both key on 0. The root folder, the HTTP operator and the entity rows hang off
 * the tenant id, while the content-service name depends only on the group type.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.tenant;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.impl.DirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.EntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.TenantInfo;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.smartcan.core.restful.ClientResource;

import android.net.Uri;

import java.util.List;

/**
 * A group's share: the tenant the group-share server keeps for the group (bizId = gid, with its
 * conversation), cached in the local database, and the content-service name its files live under
 * (department groups have their own).
 */
public class GSTenant implements ITenant {
    /**
     * Group type value that selects the department service name; every other value selects the
     * normal one.
     */
    public static final int GROUP_TYPE_DEPT = 1;

    private final Context mContext;
    private final ITenantDbService mTenantDbService;
    private final ITransmitDbService mTransmitDbService;
    private final IEntityDbService mEntityDbService;
    private final long mBizID;
    private final String mConvID;
    private final int mGroupType;
    private TenantInfo mTenantInfo;

    /**
     * Each call reads getTenantID() afresh, so the operator follows the current tenant info rather
     * than the info present when it was created.
     */
    private final IEntityDbOperator mDbOperator = new IEntityDbOperator() {
        @Override
        public void save(IEntityBean bean) {
            mEntityDbService.saveEntity(getTenantID(), bean);
        }

        @Override
        public void delete(long entityId) {
            mEntityDbService.deleteEntity(getTenantID(), entityId);
        }

        @Override
        public List<IEntityBean> getChildren(long dirId) {
            return mEntityDbService.getChildren(getTenantID(), dirId);
        }
    };

    public GSTenant(Context context, ITenantDbService tenantDbService, ITransmitDbService transmitDbService,
                    IEntityDbService entityDbService, long bizID, String convID, int groupType) {
        mContext = context;
        mTenantDbService = tenantDbService;
        mTransmitDbService = transmitDbService;
        mEntityDbService = entityDbService;
        mBizID = bizID;
        mConvID = convID;
        mGroupType = groupType;
    }

    /** the tenant from the local database, else from the server (then stored) */
    public void initTenantInfo() throws Exception {
        // Local lookup first, so the server is asked only when no tenant is stored for this bizID.
        TenantInfo info = mTenantDbService.getTenantByBizID(mBizID);
        if (info == null) {
            // Uri.encode escapes the conversation id so characters such as & or spaces cannot
            // break the query string.
            info = new ClientResource(GroupShareConfig.getInstance().getBaseUrl() + "tenants/" + mBizID
                    + "?conv_id=" + Uri.encode(mConvID)).get(TenantInfo.class);
            mTenantDbService.saveTenant(info);
        }
        mTenantInfo = info;
    }

    public String getCSServiceName() {
        // For example, group type 1 gives the department service name, while 0 or 2 give the
        // normal one.
        return mGroupType == GROUP_TYPE_DEPT ? GroupShareConfig.getInstance().getDeptGroupServiceName()
                : GroupShareConfig.getInstance().getNormalGroupServiceName();
    }

    public String getConvID() {
        return mConvID;
    }

    /** the share's root folder */
    public GroupShareDir getRootDir() {
        // Needs initTenantInfo to have run, since the root id comes from the tenant info; the bean
        // carries only the id, the folder flag and an empty name.
        EntityBean root = new EntityBean();
        root.id = mTenantInfo.getRootID();
        root.dir = true;
        root.name = "";
        return new GroupShareDir(mContext, null, root, this, mDbOperator);
    }

    @Override
    public IDirHttpOperator getDirHttpOperator() {
        // A new operator on each call, rooted at tenants/<tenantID>/ under the base URL, so before
        // initTenantInfo the path holds 0.
        return new DirHttpOperator(GroupShareConfig.getInstance().getBaseUrl() + "tenants/" + getTenantID() + "/");
    }

    @Override
    public IEntityDbOperator getEntityDbOperator() {
        return mDbOperator;
    }

    @Override
    public TenantInfo getTenantInfo() {
        return mTenantInfo;
    }

    @Override
    public long getTenantID() {
        return mTenantInfo == null ? 0 : mTenantInfo.getTenantID();
    }

    @Override
    public void clear() {
        // Removes only the stored tenant row; the in-memory info stays until destory.
        if (mTenantInfo != null) {
            mTenantDbService.deleteTenant(mTenantInfo.getTenantID());
        }
    }

    @Override
    public void destory() {
        mTenantInfo = null;
    }
}
