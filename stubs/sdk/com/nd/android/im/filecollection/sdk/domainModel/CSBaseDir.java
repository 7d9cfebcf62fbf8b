// Stand-in for the file-collection SDK: a folder of a shared space. Its children come from the
// server and are kept in the local store.
package com.nd.android.im.filecollection.sdk.domainModel;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.List;

import rx.Observable;

public class CSBaseDir implements ICSEntity {
    protected final Context mContext;
    protected final CSBaseDir mParentDir;
    protected final IDirHttpOperator mDirHttpOperator;
    protected final IEntityDbOperator mDbOperator;
    protected final IEntityBean mEntityBean;
    protected final ITenant mTenant;

    public CSBaseDir(Context context, CSBaseDir parentDir, IDirHttpOperator dirHttpOperator, IEntityDbOperator dbOperator,
                     IEntityBean entityBean, ITenant tenant) {
        mContext = context;
        mParentDir = parentDir;
        mDirHttpOperator = dirHttpOperator;
        mDbOperator = dbOperator;
        mEntityBean = entityBean;
        mTenant = tenant;
    }

    @Override
    public long getID() {
        return mEntityBean.getEntityID();
    }

    @Override
    public String getName() {
        return mEntityBean.getName();
    }

    @Override
    public boolean isDir() {
        return true;
    }

    @Override
    public IEntityBean getEntityBean() {
        return mEntityBean;
    }

    public CSBaseDir getParentDir() {
        return mParentDir;
    }

    public ITenant getTenant() {
        return mTenant;
    }

    /** the folder's entries from the server (all pages), stored locally */
    public Observable<List<IEntityBean>> getChildren() {
        return Observable.fromCallable(() -> {
            List<IEntityBean> all = new java.util.ArrayList<>();
            for (List<IEntityBean> page; !(page = mDirHttpOperator.getChildren(getID(), all.size(), 50)).isEmpty(); ) {
                all.addAll(page);
                if (page.size() < 50) {
                    break;
                }
            }
            for (IEntityBean bean : all) {
                mDbOperator.save(bean);
            }
            return all;
        });
    }

    @Override
    public Observable<Boolean> delete() {
        return Observable.fromCallable(() -> {
            mDirHttpOperator.delete(getID());
            mDbOperator.delete(getID());
            return true;
        });
    }
}
