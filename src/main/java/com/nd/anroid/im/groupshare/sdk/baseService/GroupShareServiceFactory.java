/*
 * Keeps one process-wide pair of group-share services and builds each lazily. A single
 * FileCollectionDbService, opened at the path GroupShareConfig gives, serves as the tenant,
 * transmit and entity database alike. The downloader is built on that same database. clear closes
 * and drops both, so the next getter call reopens them from the path that is current then.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.impl.FileCollectionDbService;
import com.nd.android.im.filecollection.sdk.transferer.download.FileDownloader;
import com.nd.android.im.filecollection.sdk.transferer.download.IFileDownloader;

/**
 * The group share's services: its database (group_share_<uid>.db: tenants, entries, downloads) and
 * its downloader, made on first use and dropped by clear (logout).
 */
public class GroupShareServiceFactory {
    private static final GroupShareServiceFactory INSTANCE = new GroupShareServiceFactory();

    private FileCollectionDbService mDb;
    private IFileDownloader mDownloader;

    public static GroupShareServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls share one database object rather than each
     * opening its own.
     */
    private synchronized FileCollectionDbService db() {
        if (mDb == null) {
            mDb = new FileCollectionDbService(GroupShareConfig.getInstance().getDbFilePath());
        }
        return mDb;
    }

    public ITenantDbService getTenantDbService(Context context) {
        return db();
    }

    public ITransmitDbService getTransmitDbService(Context context) {
        return db();
    }

    public IEntityDbService getEntityDbService(Context context) {
        return db();
    }

    /**
     * Built on db(), so it works against whichever database is open when it is first asked for.
     */
    public synchronized IFileDownloader getFileDownloader() {
        if (mDownloader == null) {
            mDownloader = new FileDownloader(db());
        }
        return mDownloader;
    }

    public synchronized void clear() {
        if (mDb != null) {
            mDb.close();
            mDb = null;
        }
        // Dropped as well, so a downloader bound to the closed database is never handed out again.
        mDownloader = null;
        GroupShareConfig.getInstance().logout();
    }
}
