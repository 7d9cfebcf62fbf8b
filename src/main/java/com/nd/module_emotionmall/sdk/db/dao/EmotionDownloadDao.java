/*
 * Stores which emotion archives have been downloaded in t_emotion_download, one row per url, user
 * id and environment. Each method opens the module database through EmotionMallDbHelper and
 * releases it in finally, so the reference count stays balanced even when SQLite throws. Writes
 * are update-then-insert: the update's row count decides whether a new row is needed.
 */
package com.nd.module_emotionmall.sdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.sdk.db.EmotionMallDbHelper;
import com.nd.module_emotionmall.utils.IDGenerator;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 下载的表情数据Dao类
 */
public class EmotionDownloadDao {

	private EmotionDownloadDao() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private static final String LOG_TAG = "EmotionDownloadDao";

	private static final String TABLE_EMOTION_DOWNLOAD = "t_emotion_download";

	/**
	 * 插入或更新下载的表情数据
	 *
	 * @param context 上下文对象
	 * @param url 表情的下载URL
	 * @param path 表情下压缩包的本地路径
	 * @param additionInformation 附加信息
	 * @param totalSize 表情大小（单位：byte）
	 * @param uid 用户uid
	 * @param env 环境变量
	 */
	public static void insertOrUpdateEmotionDownload(Context context, String url, String path,
													 String additionInformation, long totalSize, long uid, String env) {
		// Rejects an empty url or env, or a zero uid, before the database is opened, so no close
		// is owed on this path.
		if (TextUtils.isEmpty(url) || uid == 0 || TextUtils.isEmpty(env)) {
			return;
		}

		SQLiteDatabase database = EmotionMallDbHelper.getInstance().openDatabase(context);
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("file_path", path);
		values.put("addition_info", additionInformation);
		values.put("total_size", totalSize);
		long now = System.currentTimeMillis();
		values.put("_modify_time", now);

		try {
			// The update values hold only url, path, info, size and modify time, so an existing
			// row keeps its _id, owner and create time. For example, downloading the same url
			// again for uid 42 in env "dev" rewrites that row's path and size instead of adding a
			// second row.
			int updateCount = database.update(TABLE_EMOTION_DOWNLOAD, values,
                    "url=? AND _uid=? AND _env=?", new String[]{url, String.valueOf(uid), env});

			// No row matched, so the same values get a new GUID, owner, env and create time and
			// are inserted; create and modify time then share the same now value.
			if (updateCount <= 0) {
				values.put("_id", IDGenerator.generateGUID());
				values.put("_uid", uid);
				if (!TextUtils.isEmpty(env)) {
				    values.put("_env", env);
                }
				values.put("_create_time", now);
				database.insert(TABLE_EMOTION_DOWNLOAD, null, values);
			}
		} catch (SQLiteException exception) {
			Log.e(LOG_TAG, "insertOrUpdateEmotionDownload error --> ", exception);
		} finally {
			// Runs on success and after a logged exception, releasing this method's open.
			EmotionMallDbHelper.getInstance().closeDatabase();
		}
	}

	/**
	 * 删除指定下载的表情
	 *
	 * @param context 上下文对象
	 * @param url 表情的下载URL
     * @param uid 用户uid
	 * @param env 环境变量
	 *
	 * @return 如果删除成功返回true, 否则返回false
	 */
	public static boolean deleteEmotionDownload(Context context, String url, long uid, String env) {
		if (TextUtils.isEmpty(url) || uid == 0 || TextUtils.isEmpty(env)) {
			return false;
		}

		SQLiteDatabase database = EmotionMallDbHelper.getInstance().openDatabase(context);
		try {
            // delete returns the number of rows removed; any count above zero reports success.
            return database.delete(TABLE_EMOTION_DOWNLOAD,
                    "url=? AND _uid=? AND _env=?", new String[]{url, String.valueOf(uid), env}) > 0;
		} catch (SQLiteException exception) {
			Log.e(LOG_TAG, "deleteEmotionDownload error --> ", exception);
		} finally {
			EmotionMallDbHelper.getInstance().closeDatabase();
		}

		// Reached only after a logged SQLiteException.
		return false;
	}

}
