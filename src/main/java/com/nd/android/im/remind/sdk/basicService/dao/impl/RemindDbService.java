/*
 * Stores reminds in the "remind" table of the per-user database: one row per remind ID, with biz
 * code, sender, receiver and update time as lookup columns and the remind itself as an opaque data
 * string. Saving replaces any row with the same ID. The sender and receiver lookups share one
 * paged query that returns the newest update first.
 */
package com.nd.android.im.remind.sdk.basicService.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reminds in the SQLite database.
 */
public class RemindDbService implements IRemindDbService {
    @Override
    public Boolean saveOrUpdate(RemindEntity pEntity) {
        // A null entity is refused with false and writes nothing.
        if (pEntity == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("remind_id", pEntity.getRemindID());
        values.put("biz_code", pEntity.getBizCode());
        values.put("sender", pEntity.getSender());
        values.put("receiver", pEntity.getReceiver());
        values.put("update_time", pEntity.getUpdateTime());
        values.put("data", pEntity.getData());
        // insertWithOnConflict returns -1 on failure, so true means the row was inserted or
        // replaced.
        return RemindDatabase.get().insertWithOnConflict("remind", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public Boolean delete(String pRemindID) {
        // True only when a row with that ID existed and was removed.
        return RemindDatabase.get().delete("remind", "remind_id = ?", new String[]{pRemindID}) > 0;
    }

    @Override
    public List<RemindEntity> getBySender(String pBizCode, long pSender, int pOffset, int pLimit) {
        return query("sender", pBizCode, pSender, pOffset, pLimit);
    }

    @Override
    public List<RemindEntity> getByReceiver(String pBizCode, long pReceiver, int pOffset, int pLimit) {
        return query("receiver", pBizCode, pReceiver, pOffset, pLimit);
    }

    private List<RemindEntity> query(String pColumn, String pBizCode, long pUid, int pOffset, int pLimit) {
        List<RemindEntity> list = new ArrayList<>();
        // The column name is joined into the SQL, so it must be "sender" or "receiver" as the two
        // callers pass. The user ID is bound as text, and the column's INTEGER affinity lets it
        // match the stored number. LIMIT "offset,limit" with offset 20 and limit 10 gives "20,10",
        // which returns the 21st to 30th newest reminds.
        Cursor cursor = RemindDatabase.get().query("remind", null, "biz_code = ? AND " + pColumn + " = ?",
                new String[]{pBizCode, String.valueOf(pUid)}, null, null, "update_time DESC", pOffset + "," + pLimit);
        try {
            while (cursor.moveToNext()) {
                // Columns are found by name, so their order in the table does not matter.
                list.add(new RemindEntity(cursor.getString(cursor.getColumnIndex("remind_id")),
                        cursor.getString(cursor.getColumnIndex("biz_code")),
                        cursor.getLong(cursor.getColumnIndex("sender")),
                        cursor.getLong(cursor.getColumnIndex("receiver")),
                        cursor.getLong(cursor.getColumnIndex("update_time")),
                        cursor.getString(cursor.getColumnIndex("data"))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
