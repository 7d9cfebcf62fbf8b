// Stand-in for the file-collection SDK's storage: tenants, entries and downloads in one SQLite file.
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.EntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.TenantInfo;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;

import java.util.ArrayList;
import java.util.List;

public class FileCollectionDbService implements ITenantDbService, ITransmitDbService, IEntityDbService {
    private final SQLiteDatabase db;

    public FileCollectionDbService(String dbFilePath) {
        db = SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tenant (tenant_id INTEGER PRIMARY KEY, biz_id INTEGER, root_id INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS entity (tenant_id INTEGER, id INTEGER, parent_id INTEGER, name TEXT,"
                + " dentry_id TEXT, is_dir INTEGER, size INTEGER, update_time INTEGER, PRIMARY KEY (tenant_id, id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS download (dentry_id TEXT PRIMARY KEY, state INTEGER, current INTEGER,"
                + " total INTEGER, local_path TEXT)");
    }

    public void close() {
        db.close();
    }

    @Override
    public void saveTenant(TenantInfo info) {
        ContentValues v = new ContentValues();
        v.put("tenant_id", info.tenantID);
        v.put("biz_id", info.bizID);
        v.put("root_id", info.rootID);
        db.insertWithOnConflict("tenant", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public TenantInfo getTenantByBizID(long bizId) {
        Cursor c = db.rawQuery("SELECT tenant_id, root_id FROM tenant WHERE biz_id = ?", new String[]{String.valueOf(bizId)});
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            TenantInfo info = new TenantInfo();
            info.tenantID = c.getLong(0);
            info.bizID = bizId;
            info.rootID = c.getLong(1);
            return info;
        } finally {
            c.close();
        }
    }

    @Override
    public void deleteTenant(long tenantId) {
        db.delete("tenant", "tenant_id = ?", new String[]{String.valueOf(tenantId)});
        deleteTenantEntities(tenantId);
    }

    @Override
    public void saveEntity(long tenantId, IEntityBean bean) {
        ContentValues v = new ContentValues();
        v.put("tenant_id", tenantId);
        v.put("id", bean.getEntityID());
        v.put("parent_id", bean.getParentID());
        v.put("name", bean.getName());
        v.put("dentry_id", bean.getDentryID());
        v.put("is_dir", bean.isDir() ? 1 : 0);
        v.put("size", bean.getSize());
        v.put("update_time", bean.getUpdateTime());
        db.insertWithOnConflict("entity", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void deleteEntity(long tenantId, long entityId) {
        db.delete("entity", "tenant_id = ? AND id = ?", new String[]{String.valueOf(tenantId), String.valueOf(entityId)});
    }

    @Override
    public void deleteTenantEntities(long tenantId) {
        db.delete("entity", "tenant_id = ?", new String[]{String.valueOf(tenantId)});
    }

    @Override
    public List<IEntityBean> getChildren(long tenantId, long dirId) {
        List<IEntityBean> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT id, parent_id, name, dentry_id, is_dir, size, update_time FROM entity"
                + " WHERE tenant_id = ? AND parent_id = ? ORDER BY is_dir DESC, name", new String[]{String.valueOf(tenantId), String.valueOf(dirId)});
        try {
            while (c.moveToNext()) {
                EntityBean b = new EntityBean();
                b.id = c.getLong(0);
                b.parentId = c.getLong(1);
                b.name = c.getString(2);
                b.dentryId = c.getString(3);
                b.dir = c.getInt(4) == 1;
                b.size = c.getLong(5);
                b.updateTime = c.getLong(6);
                list.add(b);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void saveProgress(String dentryId, DownloadProgress progress) {
        ContentValues v = new ContentValues();
        v.put("dentry_id", dentryId);
        v.put("state", progress.getState());
        v.put("current", progress.getCurrent());
        v.put("total", progress.getTotal());
        v.put("local_path", progress.getLocalPath());
        db.insertWithOnConflict("download", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public DownloadProgress getProgress(String dentryId) {
        Cursor c = db.rawQuery("SELECT state, current, total, local_path FROM download WHERE dentry_id = ?", new String[]{dentryId});
        try {
            return c.moveToFirst() ? new DownloadProgress(c.getInt(0), c.getLong(1), c.getLong(2), c.getString(3)) : null;
        } finally {
            c.close();
        }
    }
}
