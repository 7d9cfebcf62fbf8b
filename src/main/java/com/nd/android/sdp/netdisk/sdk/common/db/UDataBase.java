package com.nd.android.sdp.netdisk.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The net disk's database of the signed-in user: its transfer tasks.
 */
public class UDataBase {
    private static final UDataBase INSTANCE = new UDataBase();

    private Helper mHelper;

    public static UDataBase getInstance() {
        return INSTANCE;
    }

    public synchronized void open(Context context, String userId) {
        release();
        mHelper = new Helper(context.getApplicationContext(), "netdisk_" + userId + ".db");
    }

    /** the open database, or null before open / after release */
    public synchronized SQLiteDatabase getDatabase() {
        return mHelper == null ? null : mHelper.getWritableDatabase();
    }

    public synchronized void release() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE transmit_task (remote TEXT, local TEXT, is_download INTEGER, dentry_id INTEGER,"
                    + " state TEXT, current INTEGER, total INTEGER, PRIMARY KEY (remote, local))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
