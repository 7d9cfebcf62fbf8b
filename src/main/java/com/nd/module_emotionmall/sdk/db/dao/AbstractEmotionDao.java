/*
 * Gives DAO subclasses static helpers that open and close the shared emotion database through the
 * SmileyManager singleton, not through EmotionMallDbHelper. The callers shown always pair the two
 * in try/finally.
 */
package com.nd.module_emotionmall.sdk.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 表情相关Dao抽象类
 */
public abstract class AbstractEmotionDao {

    public AbstractEmotionDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /** 打开数据库 */
    public static SQLiteDatabase openEmotionDatabase(Context context) {
        return SmileyManager.getInstance().openEmotionDatabase(context);
    }

    /** 关闭数据库 */
    public static void closeEmotionDatabase() {
        SmileyManager.getInstance().closeEmotionDatabase();
    }

}
