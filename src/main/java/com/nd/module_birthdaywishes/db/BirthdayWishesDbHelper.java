/*
 * Opens the module's SQLite database, birthdaywishes.db, at schema version 3. It creates the
 * avatar info, quick blessing and preload info tables on first open and hands version changes to
 * DatabaseUpgrader. One shared instance is handed out by getInstance and closed by closeDatabase.
 */
package com.nd.module_birthdaywishes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库帮助类
 */
public class BirthdayWishesDbHelper extends SQLiteOpenHelper {

    /** 日志标签 */
    private static String TAG = "SQLiteOpenHelperWrap";

    /** 数据库操作帮助类唯一实例 */
    private static BirthdayWishesDbHelper sInstance;

    /**
     * 构造函数
     *
     * @param context
     */
    public BirthdayWishesDbHelper(Context context) {
        // Raising the version number 3 makes the framework call onUpgrade on existing databases
        // the next time one is opened.
        super(context,"birthdaywishes.db",null,3);
    }

    /**
     * 获取数据库帮助类实例
     *
     * @param context
     * @return
     */
    public static BirthdayWishesDbHelper getInstance(Context context) {
        // Double-checked creation: only the context from the first call is kept, and contexts
        // passed on later calls are ignored.
        if (sInstance == null) {
            synchronized (BirthdayWishesDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new BirthdayWishesDbHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 关闭数据库连接
     *
     * @param context
     */
    public static void closeDatabase(Context context) {
        // If no instance exists yet, this creates one just to close it.
        getInstance(context).close();
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     * .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // IF NOT EXISTS lets each statement run when the table is already present.
        // DatabaseUpgrader repeats these same definitions, so a change here must be made there
        // too.
        String sql = "CREATE TABLE IF NOT EXISTS birthdaywishes_avatar_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, avatar_url TEXT, download_state INTEGER, update_time TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS birthdaywishes_quick_blessing ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _index INTEGER, uid VARCHAR, text TEXT, resid INTEGER)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS birthdaywishes_preload_info ( time_stamp INTEGER, info VARCHAR, type VARCHAR, _uid VARCHAR, _create_time INTEGER, _modify_time INTEGER, _env VARCHAR )";
        db.execSQL(sql);

        Log.i(TAG, "创建数据库 数据库版本" + "(这里并没有真正创建，只有在调用getWritableDatabase时才会创建)");
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        DatabaseUpgrader.upgrade(db,oldVersion,newVersion);

        Log.i(TAG, "升级数据库 " + "旧数据库版本:" + oldVersion + ";新数据库版本：" + newVersion);
    }
}
