/*
 * Keeps transfer tasks in the transmit_task table of the user's database through one shared
 * service created when the class loads. Each method first gets the database and does nothing, or
 * returns an empty list, while it is null. Listeners write rows with update, init turns tasks left
 * running into failed ones, and getTasks reads every row back as strings.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.transmit.TransmitService;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the transfer service, which keeps its tasks in the net disk's database.
 */
public class TransmitServiceFactory {
    private static final TransmitService INSTANCE = new DbTransmitService();

    public static TransmitService getInstance() {
        return INSTANCE;
    }

    private static class DbTransmitService implements TransmitService {
        @Override
        public void init() {
            SQLiteDatabase db = UDataBase.getInstance().getDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("state", STATE_FAILED);
                // A task still RUNNING at start can no longer be in progress, so it is stored as
                // FAILED; rows in other states stay as they are.
                db.update("transmit_task", values, "state = ?", new String[]{STATE_RUNNING});
            }
        }

        @Override
        public void release() {
        }

        @Override
        public void update(String remote, String local, boolean download, long dentryId, String state, long current, long total) {
            SQLiteDatabase db = UDataBase.getInstance().getDatabase();
            if (db == null) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("remote", remote);
            values.put("local", local);
            values.put("is_download", download ? 1 : 0);
            values.put("dentry_id", dentryId);
            values.put("state", state);
            values.put("current", current);
            values.put("total", total);
            // CONFLICT_REPLACE makes a row that breaks a uniqueness rule of transmit_task delete
            // the clashing row and take its place instead of failing. Repeated calls for one task
            // can therefore keep a single row current.
            db.insertWithOnConflict("transmit_task", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        @Override
        public List<String[]> getTasks() {
            List<String[]> tasks = new ArrayList<>();
            SQLiteDatabase db = UDataBase.getInstance().getDatabase();
            if (db == null) {
                return tasks;
            }
            Cursor cursor = db.query("transmit_task", new String[]{"remote", "local", "state", "current", "total"},
                    null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    // current and total become decimal strings, so 1048576 bytes is returned as
                    // "1048576".
                    tasks.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            String.valueOf(cursor.getLong(3)), String.valueOf(cursor.getLong(4))});
                }
            } finally {
                cursor.close();
            }
            return tasks;
        }
    }
}
