package com.nd.android.sdp.netdisk.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.sdp.netdisk.sdk.common.util.UserSession;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The net disk's database of the signed-in user: its transfer tasks. Opened on first use (or by
 * open for a user; again when the user or the app context changed), closed by release.
 */
public class UDataBase {
    private static final UDataBase INSTANCE = new UDataBase();

    private Helper mHelper;
    private String mUserId;
    private Context mContext;

    public static UDataBase getInstance() {
        return INSTANCE;
    }

    public synchronized void open(Context context, String userId) {
        Context app = context.getApplicationContext();
        if (mHelper != null && userId.equals(mUserId) && app == mContext) {
            return;
        }
        release();
        mHelper = new Helper(app, "netdisk_" + userId + ".db");
        mUserId = userId;
        mContext = app;
    }

    /** the signed-in user's database, or null when nobody is signed in */
    public synchronized SQLiteDatabase getDatabase() {
        if ((mHelper == null || mContext != AppFactory.instance().getApplicationContext()) && !UserSession.getUserId().isEmpty()) {
            open(AppFactory.instance().getApplicationContext(), UserSession.getUserId());
        }
        return mHelper == null ? null : mHelper.getWritableDatabase();
    }

    public synchronized void release() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
            mUserId = null;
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
