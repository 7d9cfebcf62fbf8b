/*
 * Reads and writes installed emotion package rows in t_Installed_emotion, using the shared emotion
 * database that AbstractEmotionDao gets from SmileyManager rather than the download database.
 * Every public method is static synchronized on this class, so the calls run one at a time. Each
 * method opens the database, does its work, and closes it in finally so opens and closes stay
 * paired. Rows are scoped by user id and environment. Writes update and then insert inside a
 * transaction, reads turn cursor rows into InstalledEmotionRecord objects through one shared
 * builder, and SQLite errors are logged and turned into a fixed fallback return value.
 */
package com.nd.module_emotionmall.sdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.db.tables.InstalledEmotionTable;
import com.nd.module_emotionmall.sdk.model.mall_record.InstalledEmotionRecord;
import com.nd.module_emotionmall.utils.IDGenerator;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装表情Dao类
 */
public final class InstalledEmotionDao extends AbstractEmotionDao {

    private static final String TAG = "InstalledEmotionDao";

    protected static final String TABLE_INSTALLED_EMOTION = "t_Installed_emotion";

    private InstalledEmotionDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 根据表情包ID获取关联的表情条数
     *
     * @param context 上下文对象
     * @param pkgId 表情包ID
     * @param env 环境变量
     *
     * @return 关联的表情条数，如果出现异常，将返回-1
     */
    public synchronized static int getEmotionRelevanceCountByPkgId(Context context, String pkgId, String env) {
        SQLiteDatabase database = openEmotionDatabase(context);

        Cursor cursor = null;
        try {
            // Filters on package and environment only, so rows from every user are counted: two
            // users each holding package p in env e give 2.
            String selection = InstalledEmotionTable.PKG_ID + "=? AND _env=?";
            String[] selectionArgs = {pkgId, env};
            cursor = database.query(TABLE_INSTALLED_EMOTION, null, selection, selectionArgs,
                    null, null, null);
            // Returning inside try still runs finally, so the cursor and database are closed
            // before the count reaches the caller.
            return cursor.getCount();
        } catch (SQLiteException exception) {
            Log.e(TAG, "getEmotionRelevanceCountByPkgId: ", exception);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeEmotionDatabase();
        }

        // Reached only after a logged SQLiteException, which is why -1 means failure rather than
        // zero rows.
        return -1;
    }

    /**
     * 插入或更新已安装的表情信息
     *
     * @param context 上下文对象
     * @param pkgId 表情包ID
     * @param categoryId 表情所属的类别ID
     * @param version 版本
     * @param path 表情压缩包的本地路径
     * @param uid 用户uid
     * @param env 环境变量
     */
    public synchronized static void insertOrUpdateInstalledEmotion(Context context, String pkgId, String categoryId,
                                                                   String version, String path, long uid, String env) {
        // Passes position -1, which the full overload skips because it writes position only when
        // it is 0 or more, so a stored position is left unchanged.
        insertOrUpdateInstalledEmotion(context, pkgId, categoryId, version, path, -1, uid, env);
    }

    /**
     * 插入或更新已安装的表情信息
     *
     * @param context 上下文对象
     * @param pkgId 表情包ID
     * @param categoryId 表情所属的类别ID
     * @param version 版本
     * @param path 表情压缩包的本地路径
     * @param position 表情的位置
     * @param uid 用户uid
     * @param env 环境变量
     */
    public synchronized static void insertOrUpdateInstalledEmotion(Context context, String pkgId, String categoryId,
                                                                   String version, String path, int position, long uid, String env) {
        // Only an empty pkgId or a zero uid returns early; env is not checked here.
        if (TextUtils.isEmpty(pkgId) || uid == 0) {
            return;
        }

        SQLiteDatabase database = openEmotionDatabase(context);
        ContentValues values = new ContentValues();
        values.put(InstalledEmotionTable.PKG_ID, pkgId);
        // Empty optional fields are left out of the values, so an update keeps their stored values
        // instead of blanking them; re-installing with a null path keeps the old path.
        if (!TextUtils.isEmpty(version)) {
            values.put(InstalledEmotionTable.VERSION, version);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            values.put(InstalledEmotionTable.CATEGORY_ID, categoryId);
        }
        if (!TextUtils.isEmpty(path)) {
            values.put(InstalledEmotionTable.PATH, path);
        }
        if (position >= 0) {
            values.put("position", position);
        }
        values.put("_uid", uid);
        // An empty env is not written, so a row inserted by this call has no _env value set.
        if (!TextUtils.isEmpty(env)) {
            values.put("_env", env);
        }
        long now = System.currentTimeMillis();
        values.put("_modify_time", now);

        // The update and a possible insert share one transaction, so they commit together or not
        // at all.
        database.beginTransaction();
        try {
            // The values never include _id or _create_time, so a matched row keeps its identity
            // and creation time while its other fields and modify time change.
            int updateCount = database.update(TABLE_INSTALLED_EMOTION, values,
                    InstalledEmotionTable.PKG_ID + "=? AND _uid=? AND _env=?",
                    new String[]{pkgId, String.valueOf(uid), env});
            // No row matched the package, user and env, so a GUID _id and the same now value as
            // create time are added and the row is inserted.
            if (updateCount <= 0) {
                values.put("_id", IDGenerator.generateGUID());
                values.put("_create_time", now);
                database.insert(TABLE_INSTALLED_EMOTION, null, values);
            }
            // Marks the transaction for commit; an exception thrown earlier skips this line, and
            // endTransaction then rolls back.
            database.setTransactionSuccessful();
        } catch (SQLiteException exception) {
            Log.e(TAG, "insertOrUpdateInstalledEmotion: ", exception);
        } finally {
            // Ends the transaction before releasing the connection, because the transaction
            // belongs to that connection.
            database.endTransaction();
            closeEmotionDatabase();
        }
    }

    /**
     * 更新已安装的表情包位置
     *
     * @param context 上下文对象
     * @param pkgId 表情包ID
     * @param position 表情包位置
     * @param uid 用户uid
     * @param env 环境变量
     */
    public synchronized static void updateInstalledEmotionPosition(Context context, String pkgId, int position,
                                                                   long uid, String env) {
        if (TextUtils.isEmpty(pkgId) || uid == 0) {
            return;
        }

        SQLiteDatabase database = openEmotionDatabase(context);
        ContentValues values = new ContentValues();
        // Only position and modify time change. Nothing is inserted, so an unknown package leaves
        // the table unchanged, and the update count is not checked.
        values.put("_modify_time", System.currentTimeMillis());
        values.put("position", position);

        database.beginTransaction();
        try {
            database.update(TABLE_INSTALLED_EMOTION, values,
                    InstalledEmotionTable.PKG_ID + "=? AND _uid=? AND _env=?",
                    new String[]{pkgId, String.valueOf(uid), env});
            database.setTransactionSuccessful();
        } catch (SQLiteException exception) {
            Log.e(TAG, "updateInstalledEmotionPosition: ", exception);
        } finally {
            database.endTransaction();
            closeEmotionDatabase();
        }
    }

    /**
     * 根据表情包ID获取对应的已安装表情信息
     *
     * @param context 上下文对象
     * @param pkgId 表情包ID
     * @param uid 用户uid
     * @param env 环境变量
     *
     * @return 已安装表情信息, 如果没有找到将返回null
     */
    public synchronized static InstalledEmotionRecord getInstalledEmotion(Context context, String pkgId, long uid, String env) {
        // Stays null for an empty pkgId, a zero uid, no matching row or a logged error.
        InstalledEmotionRecord record = null;
        if (!TextUtils.isEmpty(pkgId) && uid != 0) {
            SQLiteDatabase database = openEmotionDatabase(context);
            Cursor cursor = null;
            try {
                String selection = InstalledEmotionTable.PKG_ID + "=? AND _uid=? AND _env=?";
                String[] selectionArgs = {pkgId, String.valueOf(uid), env};
                cursor = database.query(TABLE_INSTALLED_EMOTION, null, selection, selectionArgs, null, null, null);
                // Only the first matching row is turned into a record; any further matches are
                // ignored.
                if (cursor.moveToFirst()) {
                    record = buildInstalledEmotionRecord(cursor);
                }
            } catch (SQLiteException exception) {
                Log.e(TAG, "getInstalledEmotion: ", exception);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                closeEmotionDatabase();
            }
        }

        return record;
    }

    /**
     * 根据表情所属的类别ID获取该类别下已安装的表情信息列表
     *
     * @param context 上下文对象
     * @param categoryId 类别ID
     * @param uid 用户uid
     * @param env 环境变量
     *
     * @return 对应类别的已安装表情信息列表, 如果没有找到将返回null
     */
    public synchronized static List<InstalledEmotionRecord> getInstalledEmotionByCategory(Context context, String categoryId,
                                                                                          long uid, String env) {
        // Only a zero uid is rejected early; categoryId and env go straight into the selection
        // arguments.
        if (uid == 0) {
            return null;
        }

        SQLiteDatabase database = openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            String selection = InstalledEmotionTable.CATEGORY_ID + "=? AND _uid=? AND _env=?";
            String[] selectionArgs = {categoryId, String.valueOf(uid), env};
            cursor = database.query(TABLE_INSTALLED_EMOTION, null, selection, selectionArgs, null, null, null);
            // An empty result returns null, not an empty list, so a category with no rows gives
            // null to the caller.
            if (cursor.moveToFirst()) {
                List<InstalledEmotionRecord> emotionRecordList = new ArrayList<InstalledEmotionRecord>();
                do {
                    InstalledEmotionRecord record = buildInstalledEmotionRecord(cursor);
                    // The builder returns null only for a closed cursor, so this check guards the
                    // list against nulls.
                    if (record != null) {
                        emotionRecordList.add(record);
                    }
                } while (cursor.moveToNext());
                // The finally block closes the cursor and database before the list is returned.
                return emotionRecordList;
            }
        } catch (SQLiteException exception) {
            Log.e(TAG, "getInstalledEmotionByCategory: ", exception);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeEmotionDatabase();
        }

        return null;
    }

    /**
     * 删除已安装的表情信息
     *
     * @param context 上下文对象
     * @param pkgId 表情包ID
     * @param uid 用户uid
     * @param env 环境变量
     *
     * @return 删除成功返回true, 否则返回false
     */
    public synchronized static boolean deleteInstalledEmotion(Context context, String pkgId, long uid, String env) {
        if (TextUtils.isEmpty(pkgId) || uid == 0) {
            return false;
        }

        // Stays false if the delete throws, so a logged error reads the same as no matching row.
        boolean success = false;
        SQLiteDatabase database = openEmotionDatabase(context);
        try {
            database.beginTransaction();
            int deleteCount = database.delete(TABLE_INSTALLED_EMOTION,
                    InstalledEmotionTable.PKG_ID + "=? AND _uid=? AND _env=?",
                    new String[]{pkgId, String.valueOf(uid), env});
            // Counts every matching row, so true means one or more rows were removed.
            success = deleteCount > 0;
            database.setTransactionSuccessful();
        } catch (SQLiteException exception) {
            Log.e(TAG, "deleteInstalledEmotion: ", exception);
        } finally {
            database.endTransaction();
            closeEmotionDatabase();
        }

        return success;
    }

    /**
     * 获取已安装的表情包总数
     *
     * @param context 上下文对象
     * @param uid 用户uid
     * @param env 环境变量
     *
     * @return 如果有异常，将返回0
     */
    public synchronized static int getAllInstalledEmotionCount(Context context, long uid, String env) {
        // Has no uid guard; uid 0 simply queries rows whose _uid is 0.
        SQLiteDatabase database = openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            String[] selectionArgs = {String.valueOf(uid), env};
            // Counts rows rather than distinct packages; the two match while
            // insertOrUpdateInstalledEmotion keeps one row per package, user and env.
            cursor = database.query(TABLE_INSTALLED_EMOTION, null, "_uid=? AND _env=?",
                    selectionArgs, null, null, null);
            return cursor.getCount();
        } catch (SQLiteException exception) {
            Log.e(TAG, "getAllInstalledEmotionCount: ", exception);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeEmotionDatabase();
        }

        // Returns 0 after a logged error, which cannot be told apart from having no installed
        // packages.
        return 0;
    }

    /**
     * 构造一个已安装的表情信息实例
     *
     * @param cursor 指向一条表情数据的Cursor对象
     */
    private synchronized static InstalledEmotionRecord buildInstalledEmotionRecord(Cursor cursor) {
        // Returns null instead of reading from a closed cursor; callers skip null records.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        // getColumnIndexOrThrow throws IllegalArgumentException, not SQLiteException, if a column
        // is absent from the query.
        long createTime = cursor.getLong(cursor.getColumnIndexOrThrow("_create_time"));
        long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("_modify_time"));
        String env = cursor.getString(cursor.getColumnIndexOrThrow("_env"));

        String pkgId = cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.PKG_ID));
        // The category id is held in a local named type and stored as categoryId; the version
        // column is not read, so records carry no version.
        String type = cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.CATEGORY_ID));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.PATH));
        // A NULL position, such as a row inserted with position -1, normally reads back as 0 here.
        int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));

        InstalledEmotionRecord record = new InstalledEmotionRecord();
        // The record id is the package id, not the row's GUID _id.
        record.id = pkgId;
        record.categoryId = type;
        record.createTime = createTime;
        record.modifyTime = modifyTime;
        record.env = env;
        record.path = path;
        record.position = position;

        return record;
    }

}
