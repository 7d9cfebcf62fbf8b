/*
 * Stores and reads the current user's quick-blessing texts in a SQLite table through the module's
 * database helper, with each read and insert scoped to CacheSettings.getCurrentUserId().
 * getQuickBlessings is the entry point: it reads the rows in _index then _id order and, when the
 * user has none, seeds them from a string-array resource before reading again. Updates and deletes
 * match a row by its _id only, so a blessing must carry the id set by addQuickBlessing or by a
 * query. The public methods are synchronized on the single shared instance, so seeding and edits
 * from different threads run one at a time.
 */
package com.nd.module_birthdaywishes.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.data.cache.CacheSettings;
import com.nd.module_birthdaywishes.db.BirthdayWishesDbHelper;
import com.nd.module_birthdaywishes.model.BirthdayWishesQuickBlessing;

import java.util.ArrayList;

/**
 * The signed-in user's quick-blessing texts (table birthdaywishes_quick_blessing), in their order
 * (_index). A user who has none yet starts with the default texts.
 */
public final class QuickBlessingRepository {
    private static final String TABLE = "birthdaywishes_quick_blessing";
    /**
     * The one shared instance; its monitor is the lock the synchronized methods take.
     */
    private static final QuickBlessingRepository INSTANCE = new QuickBlessingRepository();

    private QuickBlessingRepository() {
    }

    public static QuickBlessingRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Defaults are seeded only when the first query comes back empty, and each gets its array
     * position as order, so a three-item array becomes rows with _index 0, 1 and 2. The second
     * query returns the stored rows with their ids rather than the objects built here. If an
     * insert fails, the result just has fewer rows; with an empty resource array the empty list is
     * returned.
     */
    public synchronized ArrayList<BirthdayWishesQuickBlessing> getQuickBlessings(Context context) {
        ArrayList<BirthdayWishesQuickBlessing> list = query(context);
        if (list.isEmpty()) {
            String[] defaults = context.getResources().getStringArray(R.array.birthdaywishes_default_quick_blessings);
            for (int i = 0; i < defaults.length; i++) {
                BirthdayWishesQuickBlessing blessing = new BirthdayWishesQuickBlessing(defaults[i]);
                blessing.setOrder(i);
                addQuickBlessing(context, blessing);
            }
            list = query(context);
        }
        return list;
    }

    private ArrayList<BirthdayWishesQuickBlessing> query(Context context) {
        ArrayList<BirthdayWishesQuickBlessing> list = new ArrayList<>();
        SQLiteDatabase db = BirthdayWishesDbHelper.getInstance(context).getReadableDatabase();
        // _id breaks ties between rows with the same _index, so equal orders come out by ascending
        // id.
        try (Cursor c = db.query(TABLE, new String[]{"_id", "_index", "text"}, "uid = ?",
                new String[]{CacheSettings.getCurrentUserId()}, null, null, "_index ASC, _id ASC")) {
            while (c.moveToNext()) {
                BirthdayWishesQuickBlessing blessing = new BirthdayWishesQuickBlessing(c.getString(2));
                blessing.setId(c.getLong(0));
                blessing.setOrder(c.getInt(1));
                list.add(blessing);
            }
        }
        return list;
    }

    /**
     * Inserts under the current user id with resid 0 and writes the new row id back into the
     * blessing. SQLiteDatabase.insert returns -1 on failure, which leaves the id unchanged and
     * yields false.
     */
    public synchronized boolean addQuickBlessing(Context context, BirthdayWishesQuickBlessing blessing) {
        ContentValues values = new ContentValues();
        values.put("_index", blessing.getOrder());
        values.put("uid", CacheSettings.getCurrentUserId());
        values.put("text", blessing.getText());
        values.put("resid", 0);
        long id = BirthdayWishesDbHelper.getInstance(context).getWritableDatabase().insert(TABLE, null, values);
        if (id >= 0) {
            blessing.setId(id);
        }
        return id >= 0;
    }

    /**
     * Changes only _index and text of the row with the blessing's id; returns false when no row
     * matched that id.
     */
    public synchronized boolean updateQuickBlessing(Context context, BirthdayWishesQuickBlessing blessing) {
        ContentValues values = new ContentValues();
        values.put("_index", blessing.getOrder());
        values.put("text", blessing.getText());
        return BirthdayWishesDbHelper.getInstance(context).getWritableDatabase()
                .update(TABLE, values, "_id = ?", new String[]{String.valueOf(blessing.getId())}) > 0;
    }

    /**
     * Deletes by _id alone; returns true only if a row was removed.
     */
    public synchronized boolean deleteQuickBlessing(Context context, BirthdayWishesQuickBlessing blessing) {
        return BirthdayWishesDbHelper.getInstance(context).getWritableDatabase()
                .delete(TABLE, "_id = ?", new String[]{String.valueOf(blessing.getId())}) > 0;
    }
}
