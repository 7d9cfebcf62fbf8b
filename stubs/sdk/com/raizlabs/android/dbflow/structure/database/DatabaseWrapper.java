// Stand-in for DBFlow 3's DatabaseWrapper: the open database the adapters work on.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;

public interface DatabaseWrapper {
    void execSQL(String sql);

    Cursor rawQuery(String sql, String[] args);

    DatabaseStatement compileStatement(String sql);

    int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm);
}
