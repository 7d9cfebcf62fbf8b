package com.nd.module_birthdaywishes.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.module_birthdaywishes.data.cache.CacheSettings;
import com.nd.module_birthdaywishes.db.BirthdayWishesDbHelper;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.io.IOException;

/**
 * The birthday users kept in the database (table birthdaywishes_preload_info): one row per day
 * stamp, user and environment, holding the users as JSON and the bless day they were saved for.
 */
public final class BlessRecordChecker {
    private static final String TABLE = "birthdaywishes_preload_info";
    private static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private BlessRecordChecker() {
    }

    /** drops the rows of the user and environment kept for other days */
    public static void clearOldRecords(Context context, long timeStamp, String userKey, String env) {
        SQLiteDatabase db = BirthdayWishesDbHelper.getInstance(context).getWritableDatabase();
        db.delete(TABLE, "time_stamp <> ? AND _uid = ? AND _env = ?", new String[]{String.valueOf(timeStamp), userKey, env});
    }

    /** the users kept for the day stamp, user and environment, or null */
    public static BirthdayWishesUsers queryRecord(Context context, long timeStamp, String userKey, String env) {
        SQLiteDatabase db = BirthdayWishesDbHelper.getInstance(context).getReadableDatabase();
        try (Cursor c = db.query(TABLE, new String[]{"info"}, "time_stamp = ? AND _uid = ? AND _env = ?",
                new String[]{String.valueOf(timeStamp), userKey, env}, null, null, "_modify_time DESC", "1")) {
            if (c.moveToFirst()) {
                return MAPPER.readValue(c.getString(0), BirthdayWishesUsers.class);
            }
        } catch (IOException e) {
            Log.w("BlessRecordChecker", "queryRecord: " + e);
        }
        return null;
    }

    /** the users kept for the day stamp under the cache settings (user@environment), or null */
    public static BirthdayWishesUsers getCachedBirthdayUsers(Context context, long timeStamp, String cacheSettings, String blessDay) {
        return queryRecord(context, timeStamp, CacheSettings.userKeyOf(cacheSettings), CacheSettings.environmentOf(cacheSettings));
    }

    /** keeps the users for the day stamp under the cache settings, replacing the row kept before */
    public static void saveBirthdayUsers(Context context, long timeStamp, BirthdayWishesUsers users, String cacheSettings, String blessDay) throws ResourceException {
        String info;
        try {
            info = MAPPER.writeValueAsString(users);
        } catch (IOException e) {
            throw new ResourceException(new Status(0), e.getMessage(), null);
        }
        String userKey = CacheSettings.userKeyOf(cacheSettings);
        String env = CacheSettings.environmentOf(cacheSettings);
        long now = System.currentTimeMillis();
        SQLiteDatabase db = BirthdayWishesDbHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, "time_stamp = ? AND _uid = ? AND _env = ?", new String[]{String.valueOf(timeStamp), userKey, env});
            ContentValues values = new ContentValues();
            values.put("time_stamp", timeStamp);
            values.put("info", info);
            values.put("type", blessDay);
            values.put("_uid", userKey);
            values.put("_create_time", now);
            values.put("_modify_time", now);
            values.put("_env", env);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
