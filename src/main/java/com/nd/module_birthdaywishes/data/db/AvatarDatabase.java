/*
 * Writes birthday users' avatar rows through the shared BirthdayWishesDbHelper database. One
 * method inserts a batch, replacing each user's row; two others update the download state, either
 * alone or together with the URL. Every write matches rows on user_id, and nothing here reads rows
 * back.
 */
package com.nd.module_birthdaywishes.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_birthdaywishes.db.BirthdayWishesDbHelper;
import com.nd.module_birthdaywishes.model.BirthdayWishesAvatar;

import java.util.List;

/**
 * The birthday users' avatars (table birthdaywishes_avatar_info): their URL and whether the image
 * was downloaded (download_state 1).
 */
public final class AvatarDatabase {
    private static final String TABLE = "birthdaywishes_avatar_info";

    private AvatarDatabase() {
    }

    /** keeps the avatars, one row per user (a user's earlier row is replaced) */
    public static void insertAvatars(Context context, List<BirthdayWishesAvatar> avatars) {
        SQLiteDatabase db = BirthdayWishesDbHelper.getInstance(context).getWritableDatabase();
        // One transaction covers the whole batch: if any step throws, endTransaction runs without
        // setTransactionSuccessful and every row of the batch is rolled back.
        db.beginTransaction();
        try {
            for (BirthdayWishesAvatar avatar : avatars) {
                // Deleting first keeps one row per user even without a unique constraint, so a
                // user listed twice keeps only their last entry.
                db.delete(TABLE, "user_id = ?", new String[]{avatar.getUser_id()});
                ContentValues values = new ContentValues();
                values.put("user_id", avatar.getUser_id());
                values.put("avatar_url", avatar.getAvatar_url());
                values.put("download_state", avatar.getDownload_state());
                values.put("update_time", avatar.getUpdate_time());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Changes only rows already stored; an unknown userId updates nothing and no row is inserted.
     */
    public static void updateDownloadState(Context context, String userId, int state) {
        ContentValues values = new ContentValues();
        values.put("download_state", state);
        BirthdayWishesDbHelper.getInstance(context).getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{userId});
    }

    public static void updateAvatarUrl(Context context, String userId, String url, int state) {
        ContentValues values = new ContentValues();
        values.put("avatar_url", url);
        values.put("download_state", state);
        BirthdayWishesDbHelper.getInstance(context).getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{userId});
    }
}
