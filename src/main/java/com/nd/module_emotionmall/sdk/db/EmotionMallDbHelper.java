/*
 * Hands out one shared writable SQLite connection to the module's download database and counts how
 * many callers hold it. The first openDatabase creates the open helper and opens the connection;
 * each closeDatabase lowers the count, and the connection closes when it reaches zero. Every open
 * must therefore be matched by exactly one close, as the DAOs do in finally blocks.
 */
package com.nd.module_emotionmall.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 表情商城-数据库帮助类
 */
public final class EmotionMallDbHelper {
    private static EmotionMallDbHelper sInstance;

    /**
     * Number of callers holding the connection; goes 0→1 on the first open and 1→0 on the last
     * close.
     */
    private final AtomicInteger mDbOpenCounter = new AtomicInteger();

    private EmotionMallDbOpenHelper mDbOpenHelper;
    private SQLiteDatabase mEmotionDatabase;

    private EmotionMallDbHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static EmotionMallDbHelper getInstance() {
        if (sInstance == null) {
            sInstance = new EmotionMallDbHelper();
        }
        return sInstance;
    }

    private EmotionMallDbOpenHelper getDbOpenHelper(Context context) {
        if (mDbOpenHelper == null) {
            mDbOpenHelper = new EmotionMallDbOpenHelper(context);
        }
        return mDbOpenHelper;
    }

    /**
     * 获取可写的数据库实例
     *
     * @param context 上下文对象
     */
    public synchronized SQLiteDatabase openDatabase(Context context) {
        // Only the caller that lifts the count from 0 to 1 opens the database; later callers get
        // the same instance. After a full close, the next open reopens it.
        if (mDbOpenCounter.incrementAndGet() == 1) {
            mEmotionDatabase = getDbOpenHelper(context).getWritableDatabase();
        }
        return mEmotionDatabase;
    }

    /**
     * 关闭与表情商城有关的数据库连接对象
     */
    public synchronized void closeDatabase() {
        // Inner callers leave the connection open; only the close that returns the count to zero
        // really closes it.
        if (mDbOpenCounter.decrementAndGet() == 0) {
            if (mEmotionDatabase != null) {
                mEmotionDatabase.close();
            }
        }
    }
}
