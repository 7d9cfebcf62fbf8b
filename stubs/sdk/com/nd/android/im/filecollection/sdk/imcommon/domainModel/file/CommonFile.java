// Stand-in for the file-collection SDK: a file of a shared space, stored on the content service;
// T is what its downloads are authorised with. Subclasses give the download token, URL and place.
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.file;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.sdk.transferer.download.IFileDownloader;

import rx.Observable;

public abstract class CommonFile<T> implements ICSEntity {
    protected final Context mContext;
    protected final CSBaseDir mParentDir;
    protected final IDirHttpOperator mDirHttpOperator;
    protected final IEntityDbOperator mDbOperator;
    protected final IFileDownloader mFileDownloader;
    protected final IEntityBean mEntityBean;
    protected final ITenant mTenant;

    public CommonFile(Context context, CSBaseDir parentDir, IDirHttpOperator dirHttpOperator, IEntityDbOperator dbOperator,
                      IFileDownloader fileDownloader, IEntityBean entityBean, ITenant tenant) {
        mContext = context;
        mParentDir = parentDir;
        mDirHttpOperator = dirHttpOperator;
        mDbOperator = dbOperator;
        mFileDownloader = fileDownloader;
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
        return false;
    }

    @Override
    public IEntityBean getEntityBean() {
        return mEntityBean;
    }

    public String getDentryID() {
        return mEntityBean.getDentryID();
    }

    @Override
    public Observable<Boolean> delete() {
        return Observable.fromCallable(() -> {
            mDirHttpOperator.delete(getID());
            if (isNeedStore()) {
                mDbOperator.delete(getID());
            }
            return true;
        });
    }

    public abstract boolean isNeedStore();

    public abstract Observable<DownloadProgress> getDownloadObservable(Context context);

    public abstract Observable<T> getDownloadAuthInfoObservable();

    public abstract DownloadProgress getDownloadProgress(Context context);

    public abstract String getDownloadUrl();

    public abstract String getStoreFolder();

    public abstract String getStoreName();

    public abstract int getLoadFlag();
}
