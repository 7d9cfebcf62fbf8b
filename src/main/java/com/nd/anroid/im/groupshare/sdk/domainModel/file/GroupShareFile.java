/*
 * Represents one file in a group share, extending CommonFile with TokenInfo as the download
 * authorisation type. The constructor hands the base class the tenant's directory HTTP operator
 * and the shared downloader from GroupShareServiceFactory. The overrides route downloads and
 * progress through that downloader and fetch a download token with GroupTokenTaker. They build a
 * direct URL with CSClient and place the local copy by FilePathManager. Token and URL code casts
 * mTenant to GSTenant, so the tenant must be one.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.file;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.io.Serializable;

import nd.sdp.android.im.core.im.imUtils.FilePathManager;

import rx.Observable;
import rx.Subscriber;

public class GroupShareFile extends CommonFile<TokenInfo> implements Serializable {

    private static final String TAG = "GroupShareFile";

    public GroupShareFile(Context pContext, CSBaseDir pParentDir, IEntityBean pEntityBean, ITenant pTenant,
                          IEntityDbOperator pEntityDbOperator) {
        // pTenant must be non-null, since getDirHttpOperator is called on it while the super
        // arguments are evaluated.
        super(pContext, pParentDir, pTenant.getDirHttpOperator(), pEntityDbOperator,
                GroupShareServiceFactory.getInstance().getFileDownloader(), pEntityBean, pTenant);
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isNeedStore() {
        // Local persistence is enabled only when a database operator was supplied.
        return mDbOperator != null;
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context pContext) {
        return mFileDownloader.download(pContext, this);
    }

    @Override
    public Observable<TokenInfo> getDownloadAuthInfoObservable() {
        // The token is fetched anew on each subscription, on the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<TokenInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super TokenInfo> pSubscriber) {
                try {
                    // The parameter string has the form "serviceName=" followed by the tenant's
                    // content service name.
                    String tokenParams = "serviceName=" + ((GSTenant) mTenant).getCSServiceName();
                    GroupTokenTaker tt = new GroupTokenTaker(mTenant.getTenantID());
                    // A DOWNLOAD_ID token for this file's dentry; the path argument is left empty
                    // and the dentry ID identifies the file.
                    TokenInfo tokenInfo = tt.getToken(IGetToken.TokenType.DOWNLOAD_ID, "", getDentryID(), tokenParams);

                    pSubscriber.onNext(tokenInfo);
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public DownloadProgress getDownloadProgress(Context pContext) {
        return mFileDownloader.getProgress(pContext, this);
    }

    @Override
    public String getDownloadUrl() {
        // Stays "" when building the URL throws, so callers must handle an empty URL.
        String downloadUrl = "";
        try {
            downloadUrl = CSClient.getDownloadUrlByDentryId(((GSTenant) mTenant).getCSServiceName(), this.getDentryID(), 0, null, null);
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        return downloadUrl;
    }

    @Override
    public String getStoreFolder() {
        // The folder is the parent of the path FilePathManager gives for the store name, which
        // ties it to getStoreName.
        File dirFile = FilePathManager.getDownloadFile(mContext, getStoreName(), false);
        return dirFile.getParentFile().getAbsolutePath();
    }

    @Override
    public String getStoreName() {
        // Files are stored under their display name, so two files with the same name map to the
        // same local path.
        return getName();
    }

    @Override
    public int getLoadFlag() {
        return 0;
    }
}
