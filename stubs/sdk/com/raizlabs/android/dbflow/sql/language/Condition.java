// Stand-in for DBFlow 3's Condition: column, operator and value.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import java.util.List;

public class Condition implements SQLCondition {
    private final String column;
    private final String operation;
    private final Object value;

    public Condition(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append(column);
        if (value == null) {
            sql.append("=".equals(operation) ? " IS NULL" : " IS NOT NULL");
            return;
        }
        sql.append(operation);
        Object v = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
        // DBFlow writes values into the SQL text, so bind placeholders are this stub's own.
        if (args != null) {
            sql.append('?');
            args.add(String.valueOf(v));
        } else if (v instanceof Number) {
            sql.append(v);
        } else {
            sql.append(DatabaseUtils.sqlEscapeString(String.valueOf(v)));
        }
    }
}
