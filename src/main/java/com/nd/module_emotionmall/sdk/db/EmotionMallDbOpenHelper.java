/*
 * Defines the module's own database file, emotion_mall.db at schema version 1, and creates its one
 * download table when the file is first made. SQLiteOpenHelper calls onCreate lazily, on the first
 * getWritableDatabase from EmotionMallDbHelper.
 */
package com.nd.module_emotionmall.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 表情商城-数据库操作帮助类
 */
public class EmotionMallDbOpenHelper extends SQLiteOpenHelper {
    /** 数据库名称 */
    public static final String DB_NAME = "emotion_mall";
    /** 数据库版本 */
    public static final int DB_VERSION = 1;

    public EmotionMallDbOpenHelper(Context context) {
        // The name passed here is the file name, so the ".db" suffix is added to DB_NAME here
        // rather than stored in the constant.
        super(context, DB_NAME + ".db", null, DB_VERSION);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * _id is a text primary key filled with generated GUIDs by EmotionDownloadDao, which finds
     * rows by url, _uid and _env instead of by _id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 表情下载表
        db.execSQL("CREATE TABLE IF NOT EXISTS t_emotion_download ("
                + " _id VARCHAR PRIMARY KEY NOT NULL,"
                + " _uid INTEGER,"
                + " _create_time INTEGER,"
                + " _modify_time INTEGER,"
                + " _env VARCHAR,"
                + " url VARCHAR,"
                + " file_path VARCHAR,"
                + " addition_info VARCHAR,"
                + " total_size INTEGER"
                + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
