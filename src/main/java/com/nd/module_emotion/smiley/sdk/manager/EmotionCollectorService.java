/*
 * Stores and reads a user's collected emotion codes in the table owned by SmileyManager, scoping
 * every row by user id and environment. Each method opens the database through the manager and
 * closes it in a finally block, which keeps the manager's open count balanced. Multi-row writes
 * run in one transaction. Order comes from a creation-time column, read newest first.
 */
package com.nd.module_emotion.smiley.sdk.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion codes a user has collected (favourites), kept in the emotion database per user and
 * environment, newest first.
 */
public class EmotionCollectorService {
    /**
     * Supplies the shared database and counts its opens and closes.
     */
    private final SmileyManager mManager;

    EmotionCollectorService(SmileyManager manager) {
        mManager = manager;
    }

    public boolean hasCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        SQLiteDatabase db = mManager.openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            // The user id is passed as text. SQLite's integer column affinity lets it match the
            // stored number.
            cursor = db.query(SmileyManager.TABLE_COLLECTED, new String[]{"code"}, "code=? AND _uid=? AND _env=?",
                    new String[]{emotCode, String.valueOf(uid), env}, null, null, null);
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mManager.closeEmotionDatabase();
        }
    }

    public void saveCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        // The existence check opens and closes the database on its own, so a code that is already
        // collected is not inserted a second time.
        if (hasCollectedEmotCode(context, emotCode, uid, env)) {
            return;
        }
        SQLiteDatabase db = mManager.openEmotionDatabase(context);
        try {
            insert(db, emotCode, uid, env, System.currentTimeMillis());
        } finally {
            mManager.closeEmotionDatabase();
        }
    }

    public void removeCollectedEmotCodes(Context context, List<String> emotCodes, long uid, String env) {
        SQLiteDatabase db = mManager.openEmotionDatabase(context);
        // All the deletions commit together, or none of them do if any step throws.
        db.beginTransaction();
        try {
            for (String code : emotCodes) {
                db.delete(SmileyManager.TABLE_COLLECTED, "code=? AND _uid=? AND _env=?",
                        new String[]{code, String.valueOf(uid), env});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            mManager.closeEmotionDatabase();
        }
    }

    /** Replaces the user's collected codes with the given list (in its order, first is newest). */
    public void flush(Context context, List<String> emotCodes, long uid, String env) {
        SQLiteDatabase db = mManager.openEmotionDatabase(context);
        db.beginTransaction();
        try {
            // Clearing the user's rows first makes the list the whole new set. A null list just
            // empties it.
            db.delete(SmileyManager.TABLE_COLLECTED, "_uid=? AND _env=?", new String[]{String.valueOf(uid), env});
            if (emotCodes != null) {
                long time = System.currentTimeMillis();
                for (int i = 0; i < emotCodes.size(); i++) {
                    // Times count down from now by one per position, so reading newest first
                    // returns the list's order; for example, [a, b, c] at time T stores T, T-1 and
                    // T-2.
                    insert(db, emotCodes.get(i), uid, env, time - i);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            mManager.closeEmotionDatabase();
        }
    }

    public List<String> resumeAllCollectedEmotCodes(Context context, long uid, String env) {
        List<String> codes = new ArrayList<>();
        SQLiteDatabase db = mManager.openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            cursor = db.query(SmileyManager.TABLE_COLLECTED, new String[]{"code"}, "_uid=? AND _env=?",
                    new String[]{String.valueOf(uid), env}, null, null, "_create_time DESC");
            // The list is empty when the user has no collected codes.
            while (cursor.moveToNext()) {
                codes.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mManager.closeEmotionDatabase();
        }
        return codes;
    }

    private static void insert(SQLiteDatabase db, String code, long uid, String env, long time) {
        ContentValues values = new ContentValues();
        values.put("_uid", uid);
        values.put("_env", env);
        values.put("code", code);
        // saveCollectedEmotCode passes the current time, so a newly collected code sorts first.
        values.put("_create_time", time);
        db.insert(SmileyManager.TABLE_COLLECTED, null, values);
    }
}
