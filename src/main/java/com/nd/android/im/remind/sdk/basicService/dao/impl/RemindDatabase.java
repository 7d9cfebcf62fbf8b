package com.nd.android.im.remind.sdk.basicService.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;

/**
 * The remind SDK's database, one file per user (reopened when the user or the app context changes):
 * received alarms and reminds, each as JSON with the columns they are looked up by.
 */
class RemindDatabase extends SQLiteOpenHelper {
    private static RemindDatabase sInstance;
    private static long sUid;
    private static Context sContext;

    private RemindDatabase(long pUid) {
        super(BusinessConfig.getInstance().getContext(), "remind_" + pUid + ".db", null, 1);
    }

    static synchronized SQLiteDatabase get() {
        long uid = BusinessConfig.getInstance().getUserID();
        Context context = BusinessConfig.getInstance().getContext();
        if (sInstance == null || sUid != uid || sContext != context) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new RemindDatabase(uid);
            sUid = uid;
            sContext = context;
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarm (alarm_id TEXT PRIMARY KEY, biz_code TEXT, status TEXT, data TEXT)");
        db.execSQL("CREATE TABLE remind (remind_id TEXT PRIMARY KEY, biz_code TEXT, sender INTEGER, receiver INTEGER,"
                + " update_time INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
