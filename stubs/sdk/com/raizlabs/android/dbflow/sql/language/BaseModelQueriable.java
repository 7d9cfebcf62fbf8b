// Stand-in for DBFlow 3's BaseModelQueriable: a SELECT on a model's table that can be run or
// handed on as SQL text.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {
    protected final Class<T> table;

    protected BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    /** writes the statement; values as placeholders into args, or as literals when args is null */
    protected abstract void appendTo(StringBuilder sql, List<String> args);

    /** the statement as SQL text with its values written as escaped literals */
    public String getQuery() {
        StringBuilder sql = new StringBuilder();
        appendTo(sql, null);
        return sql.toString();
    }

    /** runs the statement (a COUNT) and answers its first column */
    public long count(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendTo(sql, args);
        Cursor cursor = wrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
